/*
 * Holds one immutable snapshot of the screen's state as a flat value object: text input, spell and
 * mandala targets, engine and sensor snapshots, simulation tuning, view transform, panel toggles,
 * mood and correspondence data, clause and glyph selections, and pending events. Fields are final,
 * so a change means building a new instance, either directly through the constructor or through
 * copyWith. copyWith takes new values plus three bit masks that say which arguments to ignore in
 * favour of the source state's fields. equals and hashCode walk every field in declaration order,
 * so two snapshots with the same content compare and hash alike, and toString lists the fields in
 * that same order.
 */
package unnamed;

import com.brimerix.godskin.core.ClauseTabletEvent;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.CorrespondenceProfile;
import com.brimerix.godskin.core.GlyphTensorEntry;
import com.brimerix.godskin.core.KeystrokeCarveEvent;
import com.brimerix.godskin.core.MappedCorrespondenceState;
import com.brimerix.godskin.core.MoodToneProfile;
import com.brimerix.godskin.core.NativeEngineSnapshot;
import com.brimerix.godskin.core.OmnidermisV15Research;
import com.brimerix.godskin.core.PhotonQrngSnapshot;
import com.brimerix.godskin.core.QrngPoolTelemetry;
import com.brimerix.godskin.core.ScriptMode;
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is public and final and is set once by the constructor. Reference fields point at
 * whatever objects the caller passed, so a later change inside one of those objects, such as a
 * list, shows up in this state and in its equals and hashCode results.
 */
public final class GodSkinUiState {
    /**
     * queryInput, engine, imu, mic, photonQrng, fboMode, coherence, clauseHistory,
     * correspondenceStatusBanner and ogdoadStatusLabel are dereferenced directly by equals and
     * hashCode, so each must be non-null whenever those methods run; a null there throws
     * NullPointerException.
     */
    public final String queryInput;
    public final CompiledSpellInvocation activeSpell;
    public final long mandalaGeneration;
    public final float mandalaTargetU;
    public final float mandalaTargetV;
    public final NativeEngineSnapshot engine;
    public final QrngPoolTelemetry qrng;
    public final ImuSnapshot imu;
    public final ActiveFlag mic;
    public final PhotonQrngSnapshot photonQrng;
    public final boolean nativeLoaded;
    public final String nativeK2Badge;
    /**
     * Stored as a short although the constructor and copyWith take an int; the narrowing happens
     * in the constructor.
     */
    public final short simResolution;
    public final float chemotaxis;
    public final float tBridge;
    public final float waveSpeed;
    public final int substeps;
    public final ScriptMode scriptMode;
    public final float zoom;
    public final float panX;
    public final float panY;
    public final boolean planchetteEnabled;
    public final float planchetteU;
    public final float planchetteV;
    public final boolean soundEnabled;
    public final boolean pllSweepEnabled;
    public final float looseness;
    public final float neologismRate;
    public final float fps;
    public final float frameMs;
    public final String fboMode;
    public final boolean dockExpanded;
    public final boolean leftTelemetryOpen;
    public final boolean rightSystemsOpen;
    public final boolean premiseModalOpen;
    public final boolean cleanScryingMode;
    public final boolean telemetryEnabled;
    public final MoodToneProfile moodTone;
    public final float moodStrength;
    public final float moodHoldRemainingSec;
    public final TriLayerCoherenceSnapshot coherence;
    public final CorrespondenceProfile correspondenceProfile;
    public final MappedCorrespondenceState mappedCorrespondence;
    public final String correspondenceStatusBanner;
    public final boolean moodKeyDialogOpen;
    public final boolean studioSheetOpen;
    public final boolean airGapOfflineMode;
    public final boolean securityAuditOpen;
    /**
     * One of six fields that hashCode treats as nullable, adding 0 in place of a hash when it is
     * null; the others are selectedClause, selectedGlyph, pendingMandala, pendingClause and
     * pendingCarve.
     */
    public final String pendingPermissionExplain;
    /**
     * Raw list whose equality is List.equals, so element order matters; it is hashed through
     * ListHashing.combine rather than its own hashCode.
     */
    public final List clauseHistory;
    public final ClauseTabletEvent selectedClause;
    public final GlyphTensorEntry selectedGlyph;
    public final float lastDwellMs;
    public final float lastFlightMs;
    public final boolean shemCovenantShield;
    /**
     * Compared through Intrinsics.areEqual in equals, but hashCode calls activeRenProof.hashCode()
     * directly, so it must be non-null before a state is hashed; covenantPacket and
     * activeScripture follow the same pattern.
     */
    public final OmnidermisV15Research.QuinanceTrueRenProof activeRenProof;
    public final OmnidermisV15Research.ConjurationCompileResult covenantPacket;
    public final int activeOduByte;
    public final OmnidermisV15Research.PrecedentScripture activeScripture;
    /**
     * Raw list compared through Intrinsics.areEqual and hashed through ListHashing.combine, the
     * same helper used for clauseHistory.
     */
    public final List parleyChips;
    public final float touchZenoObsHz;
    public final float zenoDriftProb;
    public final float zenoPinning01;
    public final float ogdoadCoherenceCl1;
    public final float ogdoadZxAlignment01;
    public final boolean ogdoadPeekDecohered;
    public final String ogdoadStatusLabel;
    /**
     * The three pending fields follow ogdoadStatusLabel; hashCode and toString handle them after the
     * fixed fdnFeedback entry that has no backing field.
     */
    public final CompiledSpellInvocation pendingMandala;
    public final ClauseTabletEvent pendingClause;
    public final KeystrokeCarveEvent pendingCarve;
    /**
     * The studio's glyph controls and the vault's research switch. copyWith's masks cover only the
     * fields above, so it carries these over from source.
     */
    public final float notchDepth;
    public final float centralSpike;
    public final int peripheralRays;
    public final float newLayerIntensity;
    public final float mapScatterIntensity;
    public final float interBlockGlowIntensity;
    public final boolean ogdoadResearchMode;

    /**
     * Assigns each argument to its field in declaration order with no validation, copying or
     * clamping; the only conversion is the int-to-short cast of simResolution. copyWith also ends
     * here, so that cast applies to every state however it is built.
     */
    public GodSkinUiState(String queryInput, CompiledSpellInvocation activeSpell, long mandalaGeneration, float mandalaTargetU, float mandalaTargetV, NativeEngineSnapshot engine, QrngPoolTelemetry qrng, ImuSnapshot imu, ActiveFlag mic, PhotonQrngSnapshot photonQrng, boolean nativeLoaded, String nativeK2Badge, int simResolution, float chemotaxis, float tBridge, float waveSpeed, int substeps, ScriptMode scriptMode, float zoom, float panX, float panY, boolean planchetteEnabled, float planchetteU, float planchetteV, boolean soundEnabled, boolean pllSweepEnabled, float looseness, float neologismRate, float fps, float frameMs, String fboMode, boolean dockExpanded, boolean leftTelemetryOpen, boolean rightSystemsOpen, boolean premiseModalOpen, boolean cleanScryingMode, boolean telemetryEnabled, MoodToneProfile moodTone, float moodStrength, float moodHoldRemainingSec, TriLayerCoherenceSnapshot coherence, CorrespondenceProfile correspondenceProfile, MappedCorrespondenceState mappedCorrespondence, String correspondenceStatusBanner, boolean moodKeyDialogOpen, boolean studioSheetOpen, boolean airGapOfflineMode, boolean securityAuditOpen, String pendingPermissionExplain, List clauseHistory, ClauseTabletEvent selectedClause, GlyphTensorEntry selectedGlyph, float lastDwellMs, float lastFlightMs, boolean shemCovenantShield, OmnidermisV15Research.QuinanceTrueRenProof activeRenProof, OmnidermisV15Research.ConjurationCompileResult covenantPacket, int activeOduByte, OmnidermisV15Research.PrecedentScripture activeScripture, List parleyChips, float touchZenoObsHz, float zenoDriftProb, float zenoPinning01, float ogdoadCoherenceCl1, float ogdoadZxAlignment01, boolean ogdoadPeekDecohered, String ogdoadStatusLabel, CompiledSpellInvocation pendingMandala, ClauseTabletEvent pendingClause, KeystrokeCarveEvent pendingCarve, float notchDepth, float centralSpike, int peripheralRays, float newLayerIntensity, float mapScatterIntensity, float interBlockGlowIntensity, boolean ogdoadResearchMode) {
        this.queryInput = queryInput;
        this.activeSpell = activeSpell;
        this.mandalaGeneration = mandalaGeneration;
        this.mandalaTargetU = mandalaTargetU;
        this.mandalaTargetV = mandalaTargetV;
        this.engine = engine;
        this.qrng = qrng;
        this.imu = imu;
        this.mic = mic;
        this.photonQrng = photonQrng;
        this.nativeLoaded = nativeLoaded;
        this.nativeK2Badge = nativeK2Badge;
        // The cast keeps the low 16 bits: 1024 stays 1024, but 40000 becomes -25536 and 65536
        // becomes 0, with no error raised.
        this.simResolution = (short)simResolution;
        this.chemotaxis = chemotaxis;
        this.tBridge = tBridge;
        this.waveSpeed = waveSpeed;
        this.substeps = substeps;
        this.scriptMode = scriptMode;
        this.zoom = zoom;
        this.panX = panX;
        this.panY = panY;
        this.planchetteEnabled = planchetteEnabled;
        this.planchetteU = planchetteU;
        this.planchetteV = planchetteV;
        this.soundEnabled = soundEnabled;
        this.pllSweepEnabled = pllSweepEnabled;
        this.looseness = looseness;
        this.neologismRate = neologismRate;
        this.fps = fps;
        this.frameMs = frameMs;
        this.fboMode = fboMode;
        this.dockExpanded = dockExpanded;
        this.leftTelemetryOpen = leftTelemetryOpen;
        this.rightSystemsOpen = rightSystemsOpen;
        this.premiseModalOpen = premiseModalOpen;
        this.cleanScryingMode = cleanScryingMode;
        this.telemetryEnabled = telemetryEnabled;
        this.moodTone = moodTone;
        this.moodStrength = moodStrength;
        this.moodHoldRemainingSec = moodHoldRemainingSec;
        this.coherence = coherence;
        this.correspondenceProfile = correspondenceProfile;
        this.mappedCorrespondence = mappedCorrespondence;
        this.correspondenceStatusBanner = correspondenceStatusBanner;
        this.moodKeyDialogOpen = moodKeyDialogOpen;
        this.studioSheetOpen = studioSheetOpen;
        this.airGapOfflineMode = airGapOfflineMode;
        this.securityAuditOpen = securityAuditOpen;
        this.pendingPermissionExplain = pendingPermissionExplain;
        // Stores the caller's list reference as is; equals and hashCode read the list's current
        // contents each time they run.
        this.clauseHistory = clauseHistory;
        this.selectedClause = selectedClause;
        this.selectedGlyph = selectedGlyph;
        this.lastDwellMs = lastDwellMs;
        this.lastFlightMs = lastFlightMs;
        this.shemCovenantShield = shemCovenantShield;
        this.activeRenProof = activeRenProof;
        this.covenantPacket = covenantPacket;
        this.activeOduByte = activeOduByte;
        this.activeScripture = activeScripture;
        this.parleyChips = parleyChips;
        this.touchZenoObsHz = touchZenoObsHz;
        this.zenoDriftProb = zenoDriftProb;
        this.zenoPinning01 = zenoPinning01;
        this.ogdoadCoherenceCl1 = ogdoadCoherenceCl1;
        this.ogdoadZxAlignment01 = ogdoadZxAlignment01;
        this.ogdoadPeekDecohered = ogdoadPeekDecohered;
        this.ogdoadStatusLabel = ogdoadStatusLabel;
        this.pendingMandala = pendingMandala;
        this.pendingClause = pendingClause;
        this.pendingCarve = pendingCarve;
        this.notchDepth = notchDepth;
        this.centralSpike = centralSpike;
        this.peripheralRays = peripheralRays;
        this.newLayerIntensity = newLayerIntensity;
        this.mapScatterIntensity = mapScatterIntensity;
        this.interBlockGlowIntensity = interBlockGlowIntensity;
        this.ogdoadResearchMode = ogdoadResearchMode;
    }

    // A set bit in defaultMask1..3 takes that value from source instead of the argument;
    // nativeLoaded and nativeK2Badge are always taken from source.
    public static GodSkinUiState copyWith(GodSkinUiState source, String queryInput, CompiledSpellInvocation activeSpell, long mandalaGeneration, float mandalaTargetU, float mandalaTargetV, NativeEngineSnapshot engine, QrngPoolTelemetry qrng, ImuSnapshot imu, ActiveFlag mic, PhotonQrngSnapshot photonQrng, int simResolution, float chemotaxis, float tBridge, float waveSpeed, int substeps, ScriptMode scriptMode, float zoom, float panX, float panY, boolean planchetteEnabled, float planchetteU, float planchetteV, boolean soundEnabled, boolean pllSweepEnabled, float looseness, float neologismRate, float fps, float frameMs, String fboMode, boolean dockExpanded, boolean leftTelemetryOpen, boolean rightSystemsOpen, boolean premiseModalOpen, boolean cleanScryingMode, boolean telemetryEnabled, MoodToneProfile moodTone, float moodStrength, float moodHoldRemainingSec, TriLayerCoherenceSnapshot coherence, CorrespondenceProfile correspondenceProfile, MappedCorrespondenceState mappedCorrespondence, String correspondenceStatusBanner, boolean moodKeyDialogOpen, boolean studioSheetOpen, boolean airGapOfflineMode, boolean securityAuditOpen, String pendingPermissionExplain, List clauseHistory, ClauseTabletEvent selectedClause, GlyphTensorEntry selectedGlyph, float lastDwellMs, float lastFlightMs, boolean shemCovenantShield, OmnidermisV15Research.QuinanceTrueRenProof activeRenProof, OmnidermisV15Research.ConjurationCompileResult covenantPacket, int activeOduByte, OmnidermisV15Research.PrecedentScripture activeScripture, List parleyChips, float touchZenoObsHz, float zenoDriftProb, float zenoPinning01, float ogdoadCoherenceCl1, float ogdoadZxAlignment01, boolean ogdoadPeekDecohered, String ogdoadStatusLabel, CompiledSpellInvocation pendingMandala, ClauseTabletEvent pendingClause, KeystrokeCarveEvent pendingCarve, int defaultMask1, int defaultMask2, int defaultMask3) {
        // Each test checks one bit and, if it is set, overwrites the parameter with the source's
        // value before the constructor call. Bits in defaultMask1 follow field declaration order
        // from 1 upward, so 1 is queryInput and 0x20000 is scriptMode. Example: to change only
        // zoom, pass defaultMask1 = 0xFFFBFFFF (every bit but 0x40000), defaultMask2 = 0xFFFFFFFF
        // and defaultMask3 = 0x77; every other field then comes from source and zoom takes the
        // argument.
        if((defaultMask1 & 1) != 0) {
            queryInput = source.queryInput;
        }

        if((defaultMask1 & 2) != 0) {
            activeSpell = source.activeSpell;
        }

        if((defaultMask1 & 4) != 0) {
            mandalaGeneration = source.mandalaGeneration;
        }

        if((defaultMask1 & 8) != 0) {
            mandalaTargetU = source.mandalaTargetU;
        }

        if((defaultMask1 & 16) != 0) {
            mandalaTargetV = source.mandalaTargetV;
        }

        if((defaultMask1 & 32) != 0) {
            engine = source.engine;
        }

        if((defaultMask1 & 64) != 0) {
            qrng = source.qrng;
        }

        if((defaultMask1 & 128) != 0) {
            imu = source.imu;
        }

        if((defaultMask1 & 256) != 0) {
            mic = source.mic;
        }

        if((defaultMask1 & 512) != 0) {
            photonQrng = source.photonQrng;
        }

        // These two have no mask bits, so 0x400 and 0x800 of defaultMask1 are never tested;
        // simResolution still uses 0x1000, which keeps bit positions matching field positions.
        boolean nativeLoaded = source.nativeLoaded;
        String nativeK2Badge = source.nativeK2Badge;

        if((defaultMask1 & 0x1000) != 0) {
            // source.simResolution is a short widened to the int parameter; the constructor
            // narrows it back, so keeping the source value round-trips without change.
            simResolution = source.simResolution;
        }

        if((defaultMask1 & 0x2000) != 0) {
            chemotaxis = source.chemotaxis;
        }

        if((defaultMask1 & 0x4000) != 0) {
            tBridge = source.tBridge;
        }

        if((defaultMask1 & 0x8000) != 0) {
            waveSpeed = source.waveSpeed;
        }

        if((defaultMask1 & 0x10000) != 0) {
            substeps = source.substeps;
        }

        if((defaultMask1 & 0x20000) != 0) {
            scriptMode = source.scriptMode;
        }

        if((defaultMask1 & 0x40000) != 0) {
            zoom = source.zoom;
        }

        if((defaultMask1 & 0x80000) != 0) {
            panX = source.panX;
        }

        if((defaultMask1 & 0x100000) != 0) {
            panY = source.panY;
        }

        if((defaultMask1 & 0x200000) != 0) {
            planchetteEnabled = source.planchetteEnabled;
        }

        if((defaultMask1 & 0x400000) != 0) {
            planchetteU = source.planchetteU;
        }

        if((defaultMask1 & 0x800000) != 0) {
            planchetteV = source.planchetteV;
        }

        if((defaultMask1 & 0x1000000) != 0) {
            soundEnabled = source.soundEnabled;
        }

        if((defaultMask1 & 0x2000000) != 0) {
            pllSweepEnabled = source.pllSweepEnabled;
        }

        if((defaultMask1 & 0x4000000) != 0) {
            looseness = source.looseness;
        }

        if((defaultMask1 & 0x8000000) != 0) {
            neologismRate = source.neologismRate;
        }

        if((defaultMask1 & 0x10000000) != 0) {
            fps = source.fps;
        }

        if((defaultMask1 & 0x20000000) != 0) {
            frameMs = source.frameMs;
        }

        if((defaultMask1 & 0x40000000) != 0) {
            fboMode = source.fboMode;
        }

        // 0x80000000 is the int sign bit (Integer.MIN_VALUE); the masked result is negative when
        // the bit is set, which is why the test is != 0 rather than > 0.
        if((defaultMask1 & 0x80000000) != 0) {
            dockExpanded = source.dockExpanded;
        }

        // defaultMask2 restarts at bit 1 with leftTelemetryOpen, the 33rd field in declaration
        // order when the two skipped slots are counted, and runs through ogdoadCoherenceCl1 at
        // 0x80000000.
        if((defaultMask2 & 1) != 0) {
            leftTelemetryOpen = source.leftTelemetryOpen;
        }

        if((defaultMask2 & 2) != 0) {
            rightSystemsOpen = source.rightSystemsOpen;
        }

        if((defaultMask2 & 4) != 0) {
            premiseModalOpen = source.premiseModalOpen;
        }

        if((defaultMask2 & 8) != 0) {
            cleanScryingMode = source.cleanScryingMode;
        }

        if((defaultMask2 & 16) != 0) {
            telemetryEnabled = source.telemetryEnabled;
        }

        if((defaultMask2 & 32) != 0) {
            moodTone = source.moodTone;
        }

        if((defaultMask2 & 64) != 0) {
            moodStrength = source.moodStrength;
        }

        if((defaultMask2 & 0x80) != 0) {
            moodHoldRemainingSec = source.moodHoldRemainingSec;
        }

        if((defaultMask2 & 256) != 0) {
            coherence = source.coherence;
        }

        if((defaultMask2 & 512) != 0) {
            correspondenceProfile = source.correspondenceProfile;
        }

        if((defaultMask2 & 1024) != 0) {
            mappedCorrespondence = source.mappedCorrespondence;
        }

        if((defaultMask2 & 2048) != 0) {
            correspondenceStatusBanner = source.correspondenceStatusBanner;
        }

        if((defaultMask2 & 4096) != 0) {
            moodKeyDialogOpen = source.moodKeyDialogOpen;
        }

        if((defaultMask2 & 8192) != 0) {
            studioSheetOpen = source.studioSheetOpen;
        }

        if((defaultMask2 & 16384) != 0) {
            airGapOfflineMode = source.airGapOfflineMode;
        }

        if((defaultMask2 & 32768) != 0) {
            securityAuditOpen = source.securityAuditOpen;
        }

        if((defaultMask2 & 65536) != 0) {
            pendingPermissionExplain = source.pendingPermissionExplain;
        }

        // Keeping the source list passes the same reference on, so the old and new states share
        // one list object.
        if((defaultMask2 & 131072) != 0) {
            clauseHistory = source.clauseHistory;
        }

        if((defaultMask2 & 262144) != 0) {
            selectedClause = source.selectedClause;
        }

        if((defaultMask2 & 524288) != 0) {
            selectedGlyph = source.selectedGlyph;
        }

        if((defaultMask2 & 1048576) != 0) {
            lastDwellMs = source.lastDwellMs;
        }

        if((defaultMask2 & 2097152) != 0) {
            lastFlightMs = source.lastFlightMs;
        }

        if((defaultMask2 & 4194304) != 0) {
            shemCovenantShield = source.shemCovenantShield;
        }

        if((defaultMask2 & 8388608) != 0) {
            activeRenProof = source.activeRenProof;
        }

        if((defaultMask2 & 16777216) != 0) {
            covenantPacket = source.covenantPacket;
        }

        if((defaultMask2 & 33554432) != 0) {
            activeOduByte = source.activeOduByte;
        }

        if((defaultMask2 & 67108864) != 0) {
            activeScripture = source.activeScripture;
        }

        if((defaultMask2 & 134217728) != 0) {
            parleyChips = source.parleyChips;
        }

        if((defaultMask2 & 268435456) != 0) {
            touchZenoObsHz = source.touchZenoObsHz;
        }

        if((defaultMask2 & 536870912) != 0) {
            zenoDriftProb = source.zenoDriftProb;
        }

        if((defaultMask2 & 0x40000000) != 0) {
            zenoPinning01 = source.zenoPinning01;
        }

        if((defaultMask2 & 0x80000000) != 0) {
            ogdoadCoherenceCl1 = source.ogdoadCoherenceCl1;
        }

        // defaultMask3 carries the last positions: 1, 2 and 4 for the ogdoad fields, then 16, 32
        // and 64 for the pending fields. Bit 8 is never tested; it sits where toString prints the
        // constant fdnFeedback, which has no field or parameter.
        if((defaultMask3 & 1) != 0) {
            ogdoadZxAlignment01 = source.ogdoadZxAlignment01;
        }

        if((defaultMask3 & 2) != 0) {
            ogdoadPeekDecohered = source.ogdoadPeekDecohered;
        }

        if((defaultMask3 & 4) != 0) {
            ogdoadStatusLabel = source.ogdoadStatusLabel;
        }

        if((defaultMask3 & 16) != 0) {
            pendingMandala = source.pendingMandala;
        }

        if((defaultMask3 & 32) != 0) {
            pendingClause = source.pendingClause;
        }

        if((defaultMask3 & 64) != 0) {
            pendingCarve = source.pendingCarve;
        }

        // Builds a new instance even when every mask bit is set; the result then equals source but
        // is a different object, so identity comparisons still see a change.
        return new GodSkinUiState(queryInput, activeSpell, mandalaGeneration, mandalaTargetU, mandalaTargetV, engine, qrng, imu, mic, photonQrng, nativeLoaded, nativeK2Badge, simResolution, chemotaxis, tBridge, waveSpeed, substeps, scriptMode, zoom, panX, panY, planchetteEnabled, planchetteU, planchetteV, soundEnabled, pllSweepEnabled, looseness, neologismRate, fps, frameMs, fboMode, dockExpanded, leftTelemetryOpen, rightSystemsOpen, premiseModalOpen, cleanScryingMode, telemetryEnabled, moodTone, moodStrength, moodHoldRemainingSec, coherence, correspondenceProfile, mappedCorrespondence, correspondenceStatusBanner, moodKeyDialogOpen, studioSheetOpen, airGapOfflineMode, securityAuditOpen, pendingPermissionExplain, clauseHistory, selectedClause, selectedGlyph, lastDwellMs, lastFlightMs, shemCovenantShield, activeRenProof, covenantPacket, activeOduByte, activeScripture, parleyChips, touchZenoObsHz, zenoDriftProb, zenoPinning01, ogdoadCoherenceCl1, ogdoadZxAlignment01, ogdoadPeekDecohered, ogdoadStatusLabel, pendingMandala, pendingClause, pendingCarve, source.notchDepth, source.centralSpike, source.peripheralRays, source.newLayerIntensity, source.mapScatterIntensity, source.interBlockGlowIntensity, source.ogdoadResearchMode);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut that returns true without touching any field, so a state holding a
        // null in a directly dereferenced field still equals itself.
        if(this == other) {
            return true;
        }
        else if(!(other instanceof GodSkinUiState)) {
            return false;
        }
        else {
            GodSkinUiState that = (GodSkinUiState)other;
            // Fields are checked in declaration order and the first difference returns false.
            // Fields compared with a direct equals call throw NullPointerException when null on
            // this side; the rest go through Intrinsics.areEqual.
            if(!this.queryInput.equals(that.queryInput)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.activeSpell, that.activeSpell)) {
                return false;
            }
            else if(this.mandalaGeneration != that.mandalaGeneration) {
                return false;
            }
            else if(Float.compare(this.mandalaTargetU, that.mandalaTargetU) != 0) {
                return false;
            }
            else if(Float.compare(this.mandalaTargetV, that.mandalaTargetV) != 0) {
                return false;
            }
            else if(!this.engine.equals(that.engine)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.qrng, that.qrng)) {
                return false;
            }
            else if(!this.imu.equals(that.imu)) {
                return false;
            }
            else if(!this.mic.equals(that.mic)) {
                return false;
            }
            else if(!this.photonQrng.equals(that.photonQrng)) {
                return false;
            }
            else if(this.nativeLoaded != that.nativeLoaded) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.nativeK2Badge, that.nativeK2Badge)) {
                return false;
            }
            else if(this.simResolution != that.simResolution) {
                return false;
            }
            else if(Float.compare(this.chemotaxis, that.chemotaxis) != 0) {
                return false;
            }
            else if(Float.compare(this.tBridge, that.tBridge) != 0) {
                return false;
            }
            else if(Float.compare(this.waveSpeed, that.waveSpeed) != 0) {
                return false;
            }
            else if(this.substeps != that.substeps) {
                return false;
            }
            else if(this.scriptMode != that.scriptMode) {
                return false;
            }
            else if(Float.compare(this.zoom, that.zoom) != 0) {
                return false;
            }
            else if(Float.compare(this.panX, that.panX) != 0) {
                return false;
            }
            else if(Float.compare(this.panY, that.panY) != 0) {
                return false;
            }
            else if(this.planchetteEnabled != that.planchetteEnabled) {
                return false;
            }
            else if(Float.compare(this.planchetteU, that.planchetteU) != 0) {
                return false;
            }
            else if(Float.compare(this.planchetteV, that.planchetteV) != 0) {
                return false;
            }
            else if(this.soundEnabled != that.soundEnabled) {
                return false;
            }
            else if(this.pllSweepEnabled != that.pllSweepEnabled) {
                return false;
            }
            else if(Float.compare(this.looseness, that.looseness) != 0) {
                return false;
            }
            else if(Float.compare(this.neologismRate, that.neologismRate) != 0) {
                return false;
            }
            else if(Float.compare(this.fps, that.fps) != 0) {
                return false;
            }
            else if(Float.compare(this.frameMs, that.frameMs) != 0) {
                return false;
            }
            else if(!this.fboMode.equals(that.fboMode)) {
                return false;
            }
            else if(this.dockExpanded != that.dockExpanded) {
                return false;
            }
            else if(this.leftTelemetryOpen != that.leftTelemetryOpen) {
                return false;
            }
            else if(this.rightSystemsOpen != that.rightSystemsOpen) {
                return false;
            }
            else if(this.premiseModalOpen != that.premiseModalOpen) {
                return false;
            }
            else if(this.cleanScryingMode != that.cleanScryingMode) {
                return false;
            }
            else if(this.telemetryEnabled != that.telemetryEnabled) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.moodTone, that.moodTone)) {
                return false;
            }
            else if(Float.compare(this.moodStrength, that.moodStrength) != 0) {
                return false;
            }
            else if(Float.compare(this.moodHoldRemainingSec, that.moodHoldRemainingSec) != 0) {
                return false;
            }
            else if(!this.coherence.equals(that.coherence)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.correspondenceProfile, that.correspondenceProfile)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.mappedCorrespondence, that.mappedCorrespondence)) {
                return false;
            }
            else if(!this.correspondenceStatusBanner.equals(that.correspondenceStatusBanner)) {
                return false;
            }
            else if(this.moodKeyDialogOpen != that.moodKeyDialogOpen) {
                return false;
            }
            else if(this.studioSheetOpen != that.studioSheetOpen) {
                return false;
            }
            else if(this.airGapOfflineMode != that.airGapOfflineMode) {
                return false;
            }
            else if(this.securityAuditOpen != that.securityAuditOpen) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.pendingPermissionExplain, that.pendingPermissionExplain)) {
                return false;
            }
            else if(!this.clauseHistory.equals(that.clauseHistory)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.selectedClause, that.selectedClause)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.selectedGlyph, that.selectedGlyph)) {
                return false;
            }
            else if(Float.compare(this.lastDwellMs, that.lastDwellMs) != 0) {
                return false;
            }
            else if(Float.compare(this.lastFlightMs, that.lastFlightMs) != 0) {
                return false;
            }
            else if(this.shemCovenantShield != that.shemCovenantShield) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.activeRenProof, that.activeRenProof)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.covenantPacket, that.covenantPacket)) {
                return false;
            }
            else if(this.activeOduByte != that.activeOduByte) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.activeScripture, that.activeScripture)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.parleyChips, that.parleyChips)) {
                return false;
            }
            else if(Float.compare(this.touchZenoObsHz, that.touchZenoObsHz) != 0) {
                return false;
            }
            else if(Float.compare(this.zenoDriftProb, that.zenoDriftProb) != 0) {
                return false;
            }
            else if(Float.compare(this.zenoPinning01, that.zenoPinning01) != 0) {
                return false;
            }
            else if(Float.compare(this.ogdoadCoherenceCl1, that.ogdoadCoherenceCl1) != 0) {
                return false;
            }
            else if(Float.compare(this.ogdoadZxAlignment01, that.ogdoadZxAlignment01) != 0) {
                return false;
            }
            else if(this.ogdoadPeekDecohered != that.ogdoadPeekDecohered) {
                return false;
            }
            else if(!this.ogdoadStatusLabel.equals(that.ogdoadStatusLabel)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.pendingMandala, that.pendingMandala)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.pendingClause, that.pendingClause)) {
                return false;
            }
            else if(!Intrinsics.areEqual(this.pendingCarve, that.pendingCarve)) {
                return false;
            }
            else {
                // The comparison of the last fields is returned directly as the overall answer.
                return Float.compare(this.notchDepth, that.notchDepth) == 0 && Float.compare(this.centralSpike, that.centralSpike) == 0
                        && this.peripheralRays == that.peripheralRays && Float.compare(this.newLayerIntensity, that.newLayerIntensity) == 0
                        && Float.compare(this.mapScatterIntensity, that.mapScatterIntensity) == 0
                        && Float.compare(this.interBlockGlowIntensity, that.interBlockGlowIntensity) == 0
                        && this.ogdoadResearchMode == that.ogdoadResearchMode;
            }
        }
    }

    /**
     * Any field added to equals must also be folded in here, or two equal states could hash
     * differently.
     */
    @Override
    public final int hashCode() {
        // Folds every field into an int accumulator in the order equals checks them, mostly as
        // result = (fieldHash + result) * 31 or through HashCombiner and ListHashing; int
        // arithmetic wraps silently on overflow. Fields hashed with a direct hashCode call must be
        // non-null here, even where equals compares them through Intrinsics.areEqual.
        int result = this.queryInput.hashCode() * 31;
        // Nested calls apply inside out: the hash of activeSpell is added and multiplied first,
        // and that result becomes the accumulator passed to combineLong with mandalaGeneration.
        result = HashCombiner.combineLong((this.activeSpell.hashCode() + result) * 31, 31, this.mandalaGeneration);
        result = HashCombiner.combineFloat(this.mandalaTargetU, result, 31);
        result = HashCombiner.combineFloat(this.mandalaTargetV, result, 31);
        result = (this.engine.hashCode() + result) * 31;
        result = (this.qrng.hashCode() + result) * 31;
        result = (this.imu.hashCode() + result) * 31;
        result = (this.mic.hashCode() + result) * 31;
        result = HashCombiner.combineBoolean((this.photonQrng.hashCode() + result) * 31, 31, this.nativeLoaded);
        result = HashCombiner.combineString(this.nativeK2Badge, result, 31);
        // simResolution is passed as its stored short, so values the constructor folded together,
        // such as 40000 and -25536, hash the same, which matches equals.
        result = HashCombiner.combineInt(this.simResolution, result, 31);
        result = HashCombiner.combineFloat(this.chemotaxis, result, 31);
        result = HashCombiner.combineFloat(this.tBridge, result, 31);
        result = HashCombiner.combineFloat(this.waveSpeed, result, 31);
        result = HashCombiner.combineInt(this.substeps, result, 31);
        result = (this.scriptMode.hashCode() + result) * 31;
        result = HashCombiner.combineFloat(this.zoom, result, 31);
        result = HashCombiner.combineFloat(this.panX, result, 31);
        // Read inside out: panY is folded in first, then planchetteEnabled, keeping declaration
        // order.
        result = HashCombiner.combineBoolean(HashCombiner.combineFloat(this.panY, result, 31), 31, this.planchetteEnabled);
        result = HashCombiner.combineFloat(this.planchetteU, result, 31);
        result = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineFloat(this.planchetteV, result, 31), 31, this.soundEnabled), 31, this.pllSweepEnabled);
        result = HashCombiner.combineFloat(this.looseness, result, 31);
        result = HashCombiner.combineFloat(this.neologismRate, result, 31);
        result = HashCombiner.combineFloat(this.fps, result, 31);
        result = HashCombiner.combineFloat(this.frameMs, result, 31);
        // Innermost first: fboMode, then dockExpanded through telemetryEnabled. Reordering the
        // nesting changes every resulting hash value.
        result = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineString(this.fboMode, result, 31), 31, this.dockExpanded), 31, this.leftTelemetryOpen), 31, this.rightSystemsOpen), 31, this.premiseModalOpen), 31, this.cleanScryingMode), 31, this.telemetryEnabled);
        result = (this.moodTone.hashCode() + result) * 31;
        result = HashCombiner.combineFloat(this.moodStrength, result, 31);
        result = HashCombiner.combineFloat(this.moodHoldRemainingSec, result, 31);
        result = (this.coherence.hashCode() + result) * 31;
        result = (this.correspondenceProfile.hashCode() + result) * 31;
        result = (this.mappedCorrespondence.hashCode() + result) * 31;
        result = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineString(this.correspondenceStatusBanner, result, 31), 31, this.moodKeyDialogOpen), 31, this.studioSheetOpen), 31, this.airGapOfflineMode), 31, this.securityAuditOpen);
        String pendingPermission = this.pendingPermissionExplain;
        // A null field contributes 0; for example, an accumulator of 5 becomes (5 + 0) * 31 = 155.
        result = (result + (pendingPermission == null ? 0 : pendingPermission.hashCode())) * 31;
        // clauseHistory and parleyChips are both folded through ListHashing.combine with the same
        // multiplier, 31.
        result = ListHashing.combine(this.clauseHistory, result, 31);
        ClauseTabletEvent clause = this.selectedClause;
        result = (result + (clause == null ? 0 : clause.hashCode())) * 31;
        GlyphTensorEntry glyph = this.selectedGlyph;
        result = (result + (glyph == null ? 0 : glyph.hashCode())) * 31;
        result = HashCombiner.combineFloat(this.lastDwellMs, result, 31);
        result = HashCombiner.combineBoolean(HashCombiner.combineFloat(this.lastFlightMs, result, 31), 31, this.shemCovenantShield);
        // Direct hashCode calls from here through activeScripture dereference their fields without
        // a null check.
        result = (this.activeRenProof.hashCode() + result) * 31;
        result = (this.covenantPacket.hashCode() + result) * 31;
        result = HashCombiner.combineInt(this.activeOduByte, result, 31);
        result = (this.activeScripture.hashCode() + result) * 31;
        result = ListHashing.combine(this.parleyChips, result, 31);
        result = HashCombiner.combineFloat(this.touchZenoObsHz, result, 31);
        result = HashCombiner.combineFloat(this.zenoDriftProb, result, 31);
        result = HashCombiner.combineFloat(this.zenoPinning01, result, 31);
        result = HashCombiner.combineFloat(this.ogdoadCoherenceCl1, result, 31);
        result = HashCombiner.combineBoolean(HashCombiner.combineFloat(this.ogdoadZxAlignment01, result, 31), 31, this.ogdoadPeekDecohered);
        // 1057971241 is the hash of the constant fdnFeedback value 0.56f
        result = ((this.ogdoadStatusLabel.hashCode() + result) * 31 + 1057971241) * 31;
        CompiledSpellInvocation mandala = this.pendingMandala;
        result = (result + (mandala == null ? 0 : mandala.hashCode())) * 31;
        ClauseTabletEvent pending = this.pendingClause;
        result = (result + (pending == null ? 0 : pending.hashCode())) * 31;
        KeystrokeCarveEvent carve = this.pendingCarve;
        result = (result + (carve == null ? 0 : carve.hashCode())) * 31;
        result = HashCombiner.combineFloat(this.notchDepth, result, 31);
        result = HashCombiner.combineFloat(this.centralSpike, result, 31);
        result = HashCombiner.combineInt(this.peripheralRays, result, 31);
        result = HashCombiner.combineFloat(this.newLayerIntensity, result, 31);
        result = HashCombiner.combineFloat(this.mapScatterIntensity, result, 31);
        result = HashCombiner.combineFloat(this.interBlockGlowIntensity, result, 31);
        // The last term is added without a final multiply by 31.
        return result + Boolean.hashCode(this.ogdoadResearchMode);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order as name=value, with null references shown as the
        // text null by string concatenation. It also prints fdnFeedback=0.56 between
        // ogdoadStatusLabel and pendingMandala, although no such field exists. simResolution is
        // widened to int for printing, which shows the same digits as the short.
        return "GodSkinUiState(queryInput=" + this.queryInput + ", activeSpell=" + this.activeSpell + ", mandalaGeneration=" + this.mandalaGeneration + ", mandalaTargetU=" + this.mandalaTargetU + ", mandalaTargetV=" + this.mandalaTargetV + ", engine=" + this.engine + ", qrng=" + this.qrng + ", imu=" + this.imu + ", mic=" + this.mic + ", photonQrng=" + this.photonQrng + ", nativeLoaded=" + this.nativeLoaded + ", nativeK2Badge=" + this.nativeK2Badge + ", simResolution=" + (int)this.simResolution + ", chemotaxis=" + this.chemotaxis + ", tBridge=" + this.tBridge + ", waveSpeed=" + this.waveSpeed + ", substeps=" + this.substeps + ", scriptMode=" + this.scriptMode + ", zoom=" + this.zoom + ", panX=" + this.panX + ", panY=" + this.panY + ", planchetteEnabled=" + this.planchetteEnabled + ", planchetteU=" + this.planchetteU + ", planchetteV=" + this.planchetteV + ", soundEnabled=" + this.soundEnabled + ", pllSweepEnabled=" + this.pllSweepEnabled + ", looseness=" + this.looseness + ", neologismRate=" + this.neologismRate + ", fps=" + this.fps + ", frameMs=" + this.frameMs + ", fboMode=" + this.fboMode + ", dockExpanded=" + this.dockExpanded + ", leftTelemetryOpen=" + this.leftTelemetryOpen + ", rightSystemsOpen=" + this.rightSystemsOpen + ", premiseModalOpen=" + this.premiseModalOpen + ", cleanScryingMode=" + this.cleanScryingMode + ", telemetryEnabled=" + this.telemetryEnabled + ", moodTone=" + this.moodTone + ", moodStrength=" + this.moodStrength + ", moodHoldRemainingSec=" + this.moodHoldRemainingSec + ", coherence=" + this.coherence + ", correspondenceProfile=" + this.correspondenceProfile + ", mappedCorrespondence=" + this.mappedCorrespondence + ", correspondenceStatusBanner=" + this.correspondenceStatusBanner + ", moodKeyDialogOpen=" + this.moodKeyDialogOpen + ", studioSheetOpen=" + this.studioSheetOpen + ", airGapOfflineMode=" + this.airGapOfflineMode + ", securityAuditOpen=" + this.securityAuditOpen + ", pendingPermissionExplain=" + this.pendingPermissionExplain + ", clauseHistory=" + this.clauseHistory + ", selectedClause=" + this.selectedClause + ", selectedGlyph=" + this.selectedGlyph + ", lastDwellMs=" + this.lastDwellMs + ", lastFlightMs=" + this.lastFlightMs + ", shemCovenantShield=" + this.shemCovenantShield + ", activeRenProof=" + this.activeRenProof + ", covenantPacket=" + this.covenantPacket + ", activeOduByte=" + this.activeOduByte + ", activeScripture=" + this.activeScripture + ", parleyChips=" + this.parleyChips + ", touchZenoObsHz=" + this.touchZenoObsHz + ", zenoDriftProb=" + this.zenoDriftProb + ", zenoPinning01=" + this.zenoPinning01 + ", ogdoadCoherenceCl1=" + this.ogdoadCoherenceCl1 + ", ogdoadZxAlignment01=" + this.ogdoadZxAlignment01 + ", ogdoadPeekDecohered=" + this.ogdoadPeekDecohered + ", ogdoadStatusLabel=" + this.ogdoadStatusLabel + ", fdnFeedback=0.56, pendingMandala=" + this.pendingMandala + ", pendingClause=" + this.pendingClause + ", pendingCarve=" + this.pendingCarve + ", notchDepth=" + this.notchDepth + ", centralSpike=" + this.centralSpike + ", peripheralRays=" + this.peripheralRays + ", newLayerIntensity=" + this.newLayerIntensity + ", mapScatterIntensity=" + this.mapScatterIntensity + ", interBlockGlowIntensity=" + this.interBlockGlowIntensity + ", ogdoadResearchMode=" + this.ogdoadResearchMode + ")";
    }
}

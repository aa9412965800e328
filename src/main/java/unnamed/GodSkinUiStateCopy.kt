/*
 * The data-class copy of GodSkinUiState for Kotlin callers: every field is a named parameter that
 * defaults to this state's value, and the result is built by the constructor in declaration order.
 * Java callers use copyWith and its masks.
 */
package unnamed

import com.brimerix.godskin.core.ClauseTabletEvent
import com.brimerix.godskin.core.CompiledSpellInvocation
import com.brimerix.godskin.core.CorrespondenceProfile
import com.brimerix.godskin.core.GlyphTensorEntry
import com.brimerix.godskin.core.KeystrokeCarveEvent
import com.brimerix.godskin.core.MappedCorrespondenceState
import com.brimerix.godskin.core.MoodToneProfile
import com.brimerix.godskin.core.NativeEngineSnapshot
import com.brimerix.godskin.core.OmnidermisV15Research
import com.brimerix.godskin.core.PhotonQrngSnapshot
import com.brimerix.godskin.core.QrngPoolTelemetry
import com.brimerix.godskin.core.ScriptMode
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot

/**
 * Each parameter defaults to this state's own value, and all of them go to the constructor by
 * position. The argument list must therefore keep the constructor's field order. A field added
 * there needs a parameter and an argument at the same place, and neighbours of one type, such as
 * panX and panY, would swap without any error. Fields left unnamed keep the same object
 * references. So FieldBinding.attach's copy(fps, frameMs, fboMode) keeps the same pendingClause
 * object, and push, which tests it with !==, does not paint that clause again. simResolution is
 * handled as an Int, taken from the stored value with toInt().
 */
fun GodSkinUiState.copy(
    queryInput: String = this.queryInput, activeSpell: CompiledSpellInvocation = this.activeSpell,
    mandalaGeneration: Long = this.mandalaGeneration, mandalaTargetU: Float = this.mandalaTargetU,
    mandalaTargetV: Float = this.mandalaTargetV, engine: NativeEngineSnapshot = this.engine,
    qrng: QrngPoolTelemetry = this.qrng, imu: ImuSnapshot = this.imu, mic: ActiveFlag = this.mic,
    photonQrng: PhotonQrngSnapshot = this.photonQrng, nativeLoaded: Boolean = this.nativeLoaded,
    nativeK2Badge: String = this.nativeK2Badge, simResolution: Int = this.simResolution.toInt(),
    chemotaxis: Float = this.chemotaxis, tBridge: Float = this.tBridge, waveSpeed: Float = this.waveSpeed,
    substeps: Int = this.substeps, scriptMode: ScriptMode = this.scriptMode, zoom: Float = this.zoom,
    panX: Float = this.panX, panY: Float = this.panY, planchetteEnabled: Boolean = this.planchetteEnabled,
    planchetteU: Float = this.planchetteU, planchetteV: Float = this.planchetteV,
    soundEnabled: Boolean = this.soundEnabled, pllSweepEnabled: Boolean = this.pllSweepEnabled,
    looseness: Float = this.looseness, neologismRate: Float = this.neologismRate, fps: Float = this.fps,
    frameMs: Float = this.frameMs, fboMode: String = this.fboMode, dockExpanded: Boolean = this.dockExpanded,
    leftTelemetryOpen: Boolean = this.leftTelemetryOpen, rightSystemsOpen: Boolean = this.rightSystemsOpen,
    premiseModalOpen: Boolean = this.premiseModalOpen, cleanScryingMode: Boolean = this.cleanScryingMode,
    telemetryEnabled: Boolean = this.telemetryEnabled, moodTone: MoodToneProfile = this.moodTone,
    moodStrength: Float = this.moodStrength, moodHoldRemainingSec: Float = this.moodHoldRemainingSec,
    coherence: TriLayerCoherenceSnapshot = this.coherence,
    correspondenceProfile: CorrespondenceProfile = this.correspondenceProfile,
    mappedCorrespondence: MappedCorrespondenceState = this.mappedCorrespondence,
    correspondenceStatusBanner: String = this.correspondenceStatusBanner,
    moodKeyDialogOpen: Boolean = this.moodKeyDialogOpen, studioSheetOpen: Boolean = this.studioSheetOpen,
    airGapOfflineMode: Boolean = this.airGapOfflineMode, securityAuditOpen: Boolean = this.securityAuditOpen,
    pendingPermissionExplain: String? = this.pendingPermissionExplain,
    clauseHistory: List<*> = this.clauseHistory, selectedClause: ClauseTabletEvent? = this.selectedClause,
    selectedGlyph: GlyphTensorEntry? = this.selectedGlyph, lastDwellMs: Float = this.lastDwellMs,
    lastFlightMs: Float = this.lastFlightMs, shemCovenantShield: Boolean = this.shemCovenantShield,
    activeRenProof: OmnidermisV15Research.QuinanceTrueRenProof = this.activeRenProof,
    covenantPacket: OmnidermisV15Research.ConjurationCompileResult = this.covenantPacket,
    activeOduByte: Int = this.activeOduByte,
    activeScripture: OmnidermisV15Research.PrecedentScripture = this.activeScripture,
    parleyChips: List<*> = this.parleyChips, touchZenoObsHz: Float = this.touchZenoObsHz,
    zenoDriftProb: Float = this.zenoDriftProb, zenoPinning01: Float = this.zenoPinning01,
    ogdoadCoherenceCl1: Float = this.ogdoadCoherenceCl1,
    ogdoadZxAlignment01: Float = this.ogdoadZxAlignment01,
    ogdoadPeekDecohered: Boolean = this.ogdoadPeekDecohered,
    ogdoadStatusLabel: String = this.ogdoadStatusLabel,
    pendingMandala: CompiledSpellInvocation? = this.pendingMandala,
    pendingClause: ClauseTabletEvent? = this.pendingClause,
    pendingCarve: KeystrokeCarveEvent? = this.pendingCarve, notchDepth: Float = this.notchDepth,
    centralSpike: Float = this.centralSpike, peripheralRays: Int = this.peripheralRays,
    newLayerIntensity: Float = this.newLayerIntensity, mapScatterIntensity: Float = this.mapScatterIntensity,
    interBlockGlowIntensity: Float = this.interBlockGlowIntensity,
    ogdoadResearchMode: Boolean = this.ogdoadResearchMode,
): GodSkinUiState = GodSkinUiState(
    queryInput, activeSpell, mandalaGeneration, mandalaTargetU, mandalaTargetV, engine, qrng, imu, mic,
    photonQrng, nativeLoaded, nativeK2Badge, simResolution, chemotaxis, tBridge, waveSpeed, substeps,
    scriptMode, zoom, panX, panY, planchetteEnabled, planchetteU, planchetteV, soundEnabled, pllSweepEnabled,
    looseness, neologismRate, fps, frameMs, fboMode, dockExpanded, leftTelemetryOpen, rightSystemsOpen,
    premiseModalOpen, cleanScryingMode, telemetryEnabled, moodTone, moodStrength, moodHoldRemainingSec,
    coherence, correspondenceProfile, mappedCorrespondence, correspondenceStatusBanner, moodKeyDialogOpen,
    studioSheetOpen, airGapOfflineMode, securityAuditOpen, pendingPermissionExplain, clauseHistory,
    selectedClause, selectedGlyph, lastDwellMs, lastFlightMs, shemCovenantShield, activeRenProof,
    covenantPacket, activeOduByte, activeScripture, parleyChips, touchZenoObsHz, zenoDriftProb,
    zenoPinning01, ogdoadCoherenceCl1, ogdoadZxAlignment01, ogdoadPeekDecohered, ogdoadStatusLabel,
    pendingMandala, pendingClause, pendingCarve, notchDepth, centralSpike, peripheralRays, newLayerIntensity,
    mapScatterIntensity, interBlockGlowIntensity, ogdoadResearchMode,
)

/*
 * The contents of the panels that the state's flags open (ActivityContent), the kind fixed at
 * construction picks which, all joined to the session (PanelActions, ScreenActions):
 * TELEMETRY the live sensor telemetry with its mic and sandbox buttons, the coherence gate and the tone
 * log; SYSTEMS the spell detail cards, each showing the codex entries that the spell's and the engine
 * snapshot's indices select, and the primary station's seal; MOOD_KEY the mood-ring key; SECURITY the
 * audit cards (covenant shield, air-gap, telemetry opt-in, photon QRNG, QRNG pool) and the sensor
 * privacy cards; STUDIO the correspondence studio (presets, profile sliders, save / auto-trim / reset)
 * and its glyph controls; NOTICE the pending permission explanation.
 */
package unnamed;

import com.brimerix.godskin.core.CodexRepository;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.NativeEngineSnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ScreenPanels implements ComposableFunction {
    public static final byte TELEMETRY = 0, SYSTEMS = 1, MOOD_KEY = 2, SECURITY = 3, STUDIO = 4, NOTICE = 5;

    public final SpellSessionViewModel vm;
    public final GodSkinUiState state;
    public final byte kind;

    public ScreenPanels(SpellSessionViewModel vm, GodSkinUiState state, byte kind) {
        this.vm = vm;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer c = (Composer) composerArg;
        GodSkinUiState s = state;
        switch (kind) {
            case TELEMETRY:
                // Mode 1 wires its mic button to the first action and its sandbox button to the second.
                new SensorStatusContent(s, act(PanelActions.MIC), act(PanelActions.AIR_GAP), (byte) 1).invoke(c, 0);
                GodSkinScreens.TriLayerGate(s.coherence, act(PanelActions.NOISE), act(PanelActions.PULSE), c, 0);
                GodSkinScreens.ToneLogPanel(s, new ScreenActions(vm, ScreenActions.TELEMETRY), null, c, 0);
                break;
            case SYSTEMS:
                systems(s, vm.codex, c);
                break;
            case MOOD_KEY:
                new MoodRingContent(Colors.fromLong(s.moodTone.getPrimaryArgb()), new ScreenActions(vm, ScreenActions.MOOD_KEY), s.moodTone, (byte) 0).invoke(c, 0);
                break;
            case SECURITY:
                byte[] cards = {PanelActions.SHIELD, PanelActions.AIR_GAP, PanelActions.TELEMETRY_OPT_IN, PanelActions.CAMERA, PanelActions.POLL};
                for (byte v = 0; v < cards.length; v++) new DiagnosticsPanelContent(s, act(cards[v]), v).invoke(c, 0);
                new SensorStatusContent(s, act(PanelActions.CAMERA), act(PanelActions.MIC), (byte) 0).invoke(c, 0);
                break;
            case STUDIO:
                GodSkinScreens.CalibrationPanel(s.correspondenceProfile, s.mappedCorrespondence, "PRESET \u00b7 " + s.correspondenceProfile.getPresetName(),
                        ScreenActions.tablet(vm, 14), ScreenActions.tablet(vm, 13), act(PanelActions.SAVE), act(PanelActions.TRIM), act(PanelActions.RESET), c, 0);
                slider("Notch Depth", s.notchDepth, 0f, 1f, ScreenActions.tablet(vm, 6), c);
                slider("Central Spike", s.centralSpike, 0.1f, 2f, ScreenActions.tablet(vm, 7), c);
                slider("Peripheral Rays", s.peripheralRays, 2f, 12f, act(PanelActions.RAYS), c);
                slider("New Layer Intensity", s.newLayerIntensity, 0f, 1.5f, ScreenActions.tablet(vm, 12), c);
                slider("Map Scatter", s.mapScatterIntensity, 0f, 1f, ScreenActions.tablet(vm, 15), c);
                slider("Inter-Block Glow", s.interBlockGlowIntensity, 0f, 1f, ScreenActions.tablet(vm, 16), c);
                break;
            default:
                GodSkinScreens.SensorPrivacyNotice(s.pendingPermissionExplain, act(PanelActions.NOTICE_CONTINUE), act(PanelActions.NOTICE_DISMISS), c, 0);
        }
        return Unit.INSTANCE;
    }

    /** The spell detail cards: codex entries by the spell's and the engine snapshot's indices (wrapped into each list). */
    private static void systems(GodSkinUiState s, CodexRepository codex, Composer c) {
        CompiledSpellInvocation spell = s.activeSpell;
        NativeEngineSnapshot e = s.engine;
        section("\u03bb-Trace", new SpellInvocationPanel(spell, (byte) 0), c);
        section("Steganography", new SpellInvocationPanel(spell, (byte) 1), c);
        section("Enochian", new SpellInvocationPanel(spell, (byte) 2), c);
        section("Station", new StationPentacleContent(spell.getPrimaryStation(), spell), c);
        section("Pentacle", new StationPentacleContent(spell, spell.getPrimaryStation()), c);
        section("Runes", new CardOverlayLambda(at(codex.getElderFuthark24(), e.getRunePrimary()), at(codex.getElderFuthark24(), e.getRuneSecondary()), e, (byte) 2), c);
        section("Quinance", new CardOverlayLambda(e, spell.getPrimaryStation(), s, (byte) 3), c);
        section("Tarot & Lenormand", new CardOverlayLambda(at(codex.getTarot78(), e.getTarotMajorIndex()), at(codex.getLenormand36(), e.getLenormandSubject()),
                at(codex.getLenormand36(), e.getLenormandModifier()), (byte) 4), c);
        section("I Ching", new CardOverlayLambda(codex.hexagramForMask(e.getPrimaryHexMask()), codex.hexagramForMask(e.getFutureHexMask()),
                codex.hexagramForMask(e.getNuclearHexMask()), (byte) 5), c);
        ArrayList<Object> mothers = new ArrayList<>();
        for (int mask : e.getGeomancyMothers()) mothers.add(codex.geomancyForOddMask(mask));
        section("Geomancy", new CardOverlayLambda(mothers, codex.geomancyForOddMask(e.getGeomancyJudgeMask()), e, (byte) 6), c);
        section("Ogham", new LambdaDispatch(at(codex.getOgham25(), e.getOghamIndex()), (byte) 6), c);
        section("Precedent", new LambdaDispatch(s.activeScripture, (byte) 7), c);
        section("Engine", new LambdaDispatch(e, (byte) 8), c);
        SealPanels.SealDetails(codex, spell, Alignment.INSTANCE, c, 0);
    }

    private static Object at(List<?> list, int index) {
        return list.get(Math.floorMod(index, list.size()));
    }

    private static void section(String title, ComposableFunction content, Composer c) {
        GodSkinScreens.SubsectionHeader(title, content, c, 0);
    }

    private static void slider(String label, float value, float min, float max, ComposableTransform onChange, Composer c) {
        GodSkinScreens.LabeledSlider(String.format(java.util.Locale.US, "%s: %.2f", label, value), value, new FloatRange(min, max), GodSkinScreens.ColorPaleLime,
                onChange, Alpha.fillWidth(1f), c, 0, 0);
    }

    private PanelActions act(byte kind) {
        return new PanelActions(vm, kind);
    }
}

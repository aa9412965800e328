/*
 * The app's shared composables and colours, written in the same explicit-composer form as the screens
 * that call them. InfoLine is a row of a label and a value; colours are packed Compose colours (ARGB in
 * the upper 32 bits). ScreenComponents, ScreenWidgets and SpellPanels callers point here. The panels'
 * hosts: CalibrationPanel (the correspondence studio card), TriLayerGate (the coherence gate),
 * SensorPrivacyNotice (a pending permission's explanation) and ToneLogPanel (the current tone and the
 * clause log).
 */
package unnamed;

import kotlin.Unit;

public final class GodSkinScreens {
    private GodSkinScreens() { }

    public static final long mint = Colors.fromLong(0xFF7FFFD4L), rune = Colors.fromLong(0xFFB39DDBL), whiteSoft = Colors.fromLong(0xFFEDEDF2L),
            indigoGlow = Colors.fromLong(0xFF7C83FDL), amber = Colors.fromLong(0xFFFFBF47L), accent = Colors.fromLong(0xFFC9A7FFL),
            accentColor = accent, borderColor = Colors.fromLong(0x55FFFFFFL), textColor = whiteSoft, mutedTextColor = Colors.fromLong(0xFF9A9AB0L),
            mutedColor = mutedTextColor, parchment = Colors.fromLong(0xFFF1E3C6L), okTone = Colors.fromLong(0xFF66D19EL),
            warnTone = Colors.fromLong(0xFFFFB74DL), infoTone = Colors.fromLong(0xFF64B5F6L), mutedTone = mutedTextColor,
            labelTone = Colors.fromLong(0xFFB0B3C6L), alertTone = Colors.fromLong(0xFFFF6E6EL), angelTone = Colors.fromLong(0xFFFFE082L),
            warnColor = warnTone, dangerColor = alertTone, fairColor = Colors.fromLong(0xFFFFD54FL), goodColor = okTone,
            poorColor = alertTone, neutralColor = mutedTextColor, idlePillBackground = Colors.fromLong(0x331E1E2EL),
            pillTextColor = whiteSoft, ColorGreenSignal = Colors.fromLong(0xFF4CE08AL), colorGreenSignal = ColorGreenSignal,
            ColorGoldTitle = Colors.fromLong(0xFFE8C15AL), ColorSilverText = Colors.fromLong(0xFFCFD3DCL),
            ColorRoseAlert = Colors.fromLong(0xFFFF7A9AL), ColorCrimsonWarn = Colors.fromLong(0xFFD7263DL),
            ColorPaleLime = Colors.fromLong(0xFFD4F59AL), ColorAmberHalo = amber, ColorSlateMuted = Colors.fromLong(0xFF8A93A6L),
            ColorMintHighlight = mint;

    /** A line "label  value"; valueColor 0 (or default bit 4) shows the value in whiteSoft. */
    public static void InfoLine(String label, String value, long valueColor, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(-1203415542);
        long color = (defaults & 4) != 0 || valueColor == 0L ? whiteSoft : valueColor;
        Policy row = RowPolicies.measurePolicy(null, Alignments.verticalCenter, c, 0);
        c.startReusableNode();
        if (c.inserting) c.createNode(Keys.nodeConstructor); else c.useNode();
        ComposeSaver.update(c, Keys.setMeasurePolicy, row);
        ComposeSaver.update(c, Keys.setModifier, new PaddingElement(0f, 2f, 0f, 2f, true));
        Text.show(label, new PaddingElement(0f, 0f, 8f, 0f, true), mutedTextColor, TextUnits.sp(11), null, null, 0L, 0L, 0, false, 1, 0, null, c, 0, 0, 0);
        Text.show(value, new TextSize(1f), color, TextUnits.sp(12), TextColors.emphasis, null, 0L, 0L, 0, true, 0, 0, null, c, 0, 0, 0);
        c.end(true);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = (cc, ch) -> {
                InfoLine(label, value, valueColor, (Composer) cc, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }

    /** A rounded, tinted button: clicking it calls onClick; a selected button is brighter and bold. */
    public static void ActionButton(String label, long color, boolean selected, ClickAction onClick, Object modifier, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(1714069923);
        pill(label, color, selected, onClick, (defaults & 16) != 0 ? null : modifier, 10f, c);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = (cc, ch) -> {
                ActionButton(label, color, selected, onClick, modifier, (Composer) cc, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }

    /** A status pill of the top bar: like ActionButton with fully rounded ends; an inactive pill is dimmed. */
    public static void statusPill(String label, long color, boolean active, ClickAction onClick, Object modifier, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(-889573626);
        pill(label, color, active, onClick, (defaults & 16) != 0 ? null : modifier, 19f, c);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = (cc, ch) -> {
                statusPill(label, color, active, onClick, modifier, (Composer) cc, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }

    private static void pill(String label, long color, boolean selected, ClickAction onClick, Object modifier, float radius, Composer c) {
        Modifier shaped = ColumnLayout.clip(modifier == null ? Alignment.INSTANCE : modifier, CornerShapes.rounded(radius));
        Modifier filled = ColumnLayout.background(shaped, ColorUtils.withAlpha(color, selected ? 0.28f : 0.1f), Shapes.RECTANGLE);
        Modifier bordered = CollectionUtils.border(filled, 1f, ColorUtils.withAlpha(color, selected ? 0.9f : 0.45f), CornerShapes.rounded(radius));
        Modifier button = ColumnLayout.padding(Clickable.clickable(bordered, true, null, onClick, 0), 11f, 6f);
        Text.show(label, button, selected ? color : ColorUtils.withAlpha(color, 0.75f), TextUnits.sp(12), selected ? TextColors.bold : null, null,
                0L, 0L, 0, false, 1, 0, null, c, 0, 0, 0);
    }

    /** A label above a slider over range, in a column as wide as its parent unless a modifier is given; moving the slider hands the new value to onChange. */
    public static void LabeledSlider(String label, float value, FloatRange range, long color, ComposableTransform onChange, Object modifier, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(-1547001385);
        Policy column = PainterKt.create(Arrangements.top, c, 0);
        c.startReusableNode();
        if (c.inserting) c.createNode(Keys.nodeConstructor); else c.useNode();
        ComposeSaver.update(c, Keys.setMeasurePolicy, column);
        ComposeSaver.update(c, Keys.setModifier, CoroutineUtils.materialize(c, (defaults & 32) != 0 ? Alpha.fillWidth(1f) : modifier));
        Text.show(label, null, color, TextUnits.sp(11), null, null, 0L, 0L, 0, false, 1, 0, null, c, 0, 0, 0);
        OverlayPanel.overlay(value, onChange, Alpha.fillWidth(1f), true, range, null, null, c, 0);
        c.end(true);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = (cc, ch) -> {
                LabeledSlider(label, value, range, color, onChange, modifier, (Composer) cc, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }

    /** A bold title above content (a composable lambda). */
    public static void SubsectionHeader(String title, Object content, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1068466283);
        Text.show(title, new PaddingElement(0f, 8f, 0f, 4f, true), ColorGoldTitle, TextUnits.sp(11), TextColors.bold, null, 0L, 0L, 0, false, 1, 0, null, c, 0, 0, 0);
        ((kotlin.jvm.functions.Function2<Object, Object, Object>) content).invoke(c, 0);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = (cc, ch) -> {
                SubsectionHeader(title, content, (Composer) cc, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /** The correspondence studio card: PaletteScreenLambda variant 0 in a dark rounded column. */
    public static void CalibrationPanel(com.brimerix.godskin.core.CorrespondenceProfile profile, com.brimerix.godskin.core.MappedCorrespondenceState mapped,
            String title, ComposableTransform onProfileChange, ComposableTransform onPresetChange, ClickAction onSave, ClickAction onAutoTrim,
            ClickAction onReset, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1874320231);
        card(c, null);
        new PaletteScreenLambda(title, mapped, profile, onProfileChange, onPresetChange, onSave, onAutoTrim, onReset).invoke(c, 0);
        c.end(true);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) {
            update.block = new PaletteScreenLambda(profile, mapped, title, onProfileChange, onPresetChange, onSave, onAutoTrim, onReset, changed);
        }
    }

    /** The tri-layer coherence gate: the CoherenceOverlay of the snapshot, its two test buttons calling noise and pulse. */
    public static void TriLayerGate(com.brimerix.godskin.core.TriLayerCoherenceSnapshot snapshot, ClickAction noise, ClickAction pulse, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(412095786);
        new CoherenceOverlay(snapshot, mint, noise, pulse).invoke(c, 0);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) update.block = new CardOverlayLambda(snapshot, noise, pulse, (byte) 7);
    }

    /** A sensor's permission explanation with "Continue" (onContinue) and "Not Now" (onDismiss). */
    public static void SensorPrivacyNotice(String text, ClickAction onContinue, ClickAction onDismiss, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-611580163);
        card(c, null);
        Text.show(text, null, ColorSilverText, TextUnits.sp(11), null, null, 0L, 0L, 0, false, 0, 0, null, c, 0, 0, 0);
        ActionButton("Continue", ColorGreenSignal, true, onContinue, null, c, 0, 0);
        ActionButton("Not Now", ColorSlateMuted, false, onDismiss, null, c, 0, 0);
        c.end(true);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) update.block = new CardOverlayLambda(text, onContinue, onDismiss, (byte) 8);
    }

    /** The current tone (badge, strength) over the clause log (badge and text, newest first), with "✕ Close" (onClose). */
    public static void ToneLogPanel(GodSkinUiState state, ClickAction onClose, Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1306657458);
        card(c, modifier);
        InfoLine("Tone", state.moodTone.getBadgeLabel() + String.format(java.util.Locale.US, " · %.2f", state.moodStrength), ColorGoldTitle, c, 0, 0);
        for (Object o : state.clauseHistory) {
            com.brimerix.godskin.core.ClauseTabletEvent e = (com.brimerix.godskin.core.ClauseTabletEvent) o;
            InfoLine(e.getCoherenceBadge(), e.getText(), 0L, c, 0, 0);
        }
        ActionButton("\u2715 Close", ColorRoseAlert, false, onClose, null, c, 0, 0);
        c.end(true);
        ScopeUpdate update = c.endRestartGroup();
        if (update != null) update.block = new CardOverlayLambda(state, onClose, modifier, changed, (byte) 9);
    }

    /** Opens a dark rounded column (the caller ends it with end(true)). */
    private static void card(Composer c, Modifier modifier) {
        c.startReusableNode();
        if (c.inserting) c.createNode(Keys.nodeConstructor); else c.useNode();
        ComposeSaver.update(c, Keys.setMeasurePolicy, PainterKt.create(Arrangements.top, c, 0));
        ComposeSaver.update(c, Keys.setModifier, CoroutineUtils.materialize(c, ColumnLayout.padding(ColumnLayout.background(modifier == null
                ? Alpha.fillWidth(1f) : modifier, Colors.fromLong(0xCC101018L), CornerShapes.rounded(12f)), 10f)));
    }
}

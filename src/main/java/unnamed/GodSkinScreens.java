/*
 * The app's shared composables and colours, written in the same explicit-composer form as the screens
 * that call them. InfoLine is a row of a label and a value; colours are packed Compose colours (ARGB in
 * the upper 32 bits). ScreenComponents, ScreenWidgets and SpellPanels callers point here.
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
}

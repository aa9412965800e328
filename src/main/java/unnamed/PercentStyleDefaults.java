/*
 * Exposes a fixed set of percent text styles and one percent curve under the names callers use,
 * each an alias of a PercentStyles entry. The letters do not line up: percentStyleB is STYLE_H and
 * percentStyleF is STYLE_B.
 */
package unnamed;

public abstract class PercentStyleDefaults {
    public static final PercentTextStyle percentStyleA = PercentStyles.STYLE_A;
    public static final PercentTextStyle percentStyleB = PercentStyles.STYLE_H;
    public static final PercentTextStyle percentStyleC = PercentStyles.STYLE_G;
    public static final PercentTextStyle percentStyleD = PercentStyles.STYLE_E;
    public static final PercentTextStyle percentStyleE = PercentStyles.STYLE_F;
    public static final PercentTextStyle percentStyleF = PercentStyles.STYLE_B;
    public static final PercentTextStyle percentStyleG = PercentStyles.STYLE_C;
    public static final PercentTextStyle percentStyleH = PercentStyles.STYLE_D;
    public static final PercentCurve percentStyleI = PercentStyles.CURVE_I;

    static {
        // Runs once at class initialization; a percent outside [0, 100] is reported through
        // Diagnostics rather than thrown.
        if (100.0F < 0.0F || 100.0F > 100.0F) {
            Diagnostics.report("The percent should be in the range of [0, 100]");
        }
    }
}

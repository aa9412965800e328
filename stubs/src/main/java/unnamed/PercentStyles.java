/* Stands in for the material3 token holder PercentStyleDefaults aliases (compile-only). */
package unnamed;

public final class PercentStyles {
    private PercentStyles() { }

    public static final PercentTextStyle STYLE_A = new PercentTextStyle(), STYLE_B = STYLE_A, STYLE_C = STYLE_A, STYLE_D = STYLE_A,
            STYLE_E = STYLE_A, STYLE_F = STYLE_A, STYLE_G = STYLE_A, STYLE_H = STYLE_A;
    public static final PercentCurve CURVE_I = new PercentCurve();
}

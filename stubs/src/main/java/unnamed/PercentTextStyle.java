/* Stands in for a material3 typography token value (compile-only). */
package unnamed;

public class PercentTextStyle {
}

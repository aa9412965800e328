/* Stands in for androidx.compose.ui.graphics.colorspace.DoubleFunction (compile-only). */
package unnamed;

public interface DoubleFunction {
    double b(double value);
}

/* Stands in for androidx.compose.ui.graphics.colorspace.DoubleFunction under its short name (compile-only). */
package unnamed;

public interface fr {
    double b(double value);
}

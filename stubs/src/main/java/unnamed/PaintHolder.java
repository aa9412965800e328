/* Stands in for androidx.compose.ui.graphics.Paint (compile-only). */
package unnamed;

public class PaintHolder {
}

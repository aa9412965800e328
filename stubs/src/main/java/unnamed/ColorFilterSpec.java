/* Stands in for androidx.compose.ui.graphics.ColorFilter (compile-only). */
package unnamed;

public class ColorFilterSpec {
}

/* Stands in for androidx.compose.ui.layout.MeasureScope's layout direction (compile-only). */
package unnamed;

public interface LayoutDirectionProvider {
    Object getLayoutDirection();
}

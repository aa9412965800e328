/* Stands in for androidx.compose.ui.layout.Placeable as a row/column placement loop places it (compile-only). */
package unnamed;

public interface LayoutElement {
}

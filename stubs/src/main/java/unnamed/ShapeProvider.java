/* Stands in for androidx.compose.ui.graphics.Shape as a foundation restart lambda passes it (compile-only). */
package unnamed;

public interface ShapeProvider {
}

/* Stands in for androidx.compose.ui.layout.LayoutCoordinates (compile-only). */
package unnamed;

public interface LayoutCoordinates {
    boolean isAttached();

    void transformToScreen(float[] matrix);
}

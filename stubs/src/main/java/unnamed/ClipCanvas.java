/* Stands in for androidx.compose.ui.graphics.Canvas (save, restore, clipRect with a ClipOp) (compile-only). */
package unnamed;

public interface ClipCanvas {
    void save();

    void restore();

    void clipRect(float left, float top, float right, float bottom, int clipOp);
}

/* Stands in for androidx.compose.ui.graphics.layer.GraphicsLayerImpl as its outline state drives it (compile-only). */
package unnamed;

public interface LayerImpl {
    void setClip(boolean clip);

    float getAlpha();

    float getOutlineAlpha();

    void setOutline(android.graphics.Outline outline, long size);

    void invalidate();
}

/* Stands in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope's size and draw context (compile-only). */
package unnamed;

public abstract class DrawBounds {
    public Clip drawContext;

    public abstract long getSize();
}

/* Stands in for androidx.compose.ui.graphics.drawscope.DrawContext (size, canvas, transform) (compile-only). */
package unnamed;

public abstract class Clip {
    public Object transform;

    public abstract long getSize();

    public abstract void setSize(long size);

    public abstract ClipCanvas getCanvas();
}

/* Stands in for androidx.compose.ui.graphics.drawscope.DrawScope: the size and an android.graphics.Canvas to draw on. */
package unnamed;

import android.graphics.Canvas;

public final class DrawScope {
    public final Canvas canvas;
    public final float width, height;
    /** CanvasDrawScope's size and draw context, as library draw blocks read them (compile-only). */
    public DrawBounds bounds;

    DrawScope(Canvas canvas, float width, float height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }

    /** DrawScope.drawContent, drawCircle and Density.toPx as library draw blocks call them (compile-only). */
    public void drawContent() { throw new UnsupportedOperationException(); }

    public float getDimension(float dp) { throw new UnsupportedOperationException(); }

    public static void drawLayer(DrawScope scope, long color, float radius, long center, Object style, int mask) { throw new UnsupportedOperationException(); }
}

/* Stands in for androidx.compose.ui.graphics.drawscope.DrawScope: the size and an android.graphics.Canvas to draw on. */
package unnamed;

import android.graphics.Canvas;

public final class DrawScope {
    public final Canvas canvas;
    public final float width, height;

    DrawScope(Canvas canvas, float width, float height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }
}

/*
 * Stands in for an R8-merged holder of Compose helpers: foundation's Canvas(modifier, onDraw) under the
 * names draw and drawCanvas, a drawing View that calls the block with a DrawScope over android.graphics.Canvas.
 */
package unnamed;

public final class BoundsUtils {
    private BoundsUtils() { }

    public static void drawCanvas(Object modifier, Object onDraw, Composer c, int changed) { ViewNode.emit(c, ViewNode.CANVAS, modifier, onDraw); }

    public static void draw(Object modifier, Object onDraw, Composer c, int changed) { drawCanvas(modifier, onDraw, c, changed); }
}

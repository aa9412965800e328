/* Stands in for androidx.compose.ui.graphics.Outline.Rectangle (compile-only). */
package unnamed;

public class RectShape extends MathUtils {
    public RectShape(Rect2 rect) { }
}

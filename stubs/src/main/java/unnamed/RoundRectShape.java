/* Stands in for androidx.compose.ui.graphics.Outline.Rounded (compile-only). */
package unnamed;

public class RoundRectShape extends MathUtils {
    public RoundRectShape(Object roundRect) { }
}

/* Stands in for androidx.compose.ui.graphics.Outline.Generic (compile-only). */
package unnamed;

public class PathShape extends MathUtils {
    public PathShape(PathHolder path) { }
}

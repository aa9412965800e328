/* Stands in for androidx.compose.ui.graphics.AndroidPath (an android Path) (compile-only). */
package unnamed;

public class PathHolder {
    public android.graphics.Path path;
}

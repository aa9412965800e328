/* Stands in for androidx.compose.ui.graphics.painter.Painter; R8 merged the column measure policy into the same name (see Policy). */
package unnamed;

public interface Painter {
}

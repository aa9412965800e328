/* Stands in for androidx.compose.ui.Modifier.Node, the node a modifier element makes. */
package unnamed;

public class NodeCore {
    /** The callback a modifier-local node is given (a first-commit node element sets it; compile-only). */
    public Object handler;
}

/* Stands in for androidx.compose.ui.Modifier.Node, the node a modifier element makes. */
package unnamed;

public class NodeCore {
}

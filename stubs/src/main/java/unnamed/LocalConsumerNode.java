/* Stands in for androidx.compose.ui.node.CompositionLocalConsumerModifierNode (compile-only: the views have no modifier nodes). */
package unnamed;

public interface LocalConsumerNode {
}

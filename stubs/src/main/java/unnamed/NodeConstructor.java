/* Stands in for androidx.compose.ui.node.ComposeUiNode.Constructor under a renamed name: see NodeFactory. */
package unnamed;

public interface NodeConstructor extends kotlin.jvm.functions.Function0<ViewNode> {
}

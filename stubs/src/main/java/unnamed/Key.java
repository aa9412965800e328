/* Stands in for androidx.compose.ui.node.ComposeUiNode.Constructor under a renamed name: see NodeFactory. */
package unnamed;

public interface Key extends kotlin.jvm.functions.Function0<ViewNode> {
    /** ComposeUiNode.Companion, which a library branch reads (compile-only). */
    Object Companion = Key.class;
}

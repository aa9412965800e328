/*
 * Stands in for androidx.compose.ui.node.ComposeUiNode.Constructor (a Function0 making a node) under
 * the names the code gives it: Key, NodeConstructor and this one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeFactory implements Function0<ViewNode>, Key, NodeConstructor {
    private final int kind;

    NodeFactory(int kind) { this.kind = kind; }

    @Override
    public ViewNode invoke() { return new ViewNode(kind); }
}

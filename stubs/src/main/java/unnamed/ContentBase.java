/* Stands in for androidx.compose.ui.node.DelegatingNode, which attaches delegate nodes (compile-only). */
package unnamed;

public abstract class ContentBase extends NodeCore {
    public void attach(NodeCore delegate) { throw new UnsupportedOperationException(); }
}

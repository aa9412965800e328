/* Stands in for androidx.compose.ui.node.LayoutNode as an accessibility delegate walks it (compile-only). */
package unnamed;

public abstract class LayoutNode {
    public Chain nodeChain;
    public int semanticsId;
    public LayoutState layoutState;

    public abstract LayoutNode getParent();

    /** NodeChain's has(mask). */
    public interface Chain { boolean has(int mask); }
}

/*
 * Hover icon node that reports a stylus hover icon type name. It handles a pointer only when its
 * type is 3 or 4.
 */
package unnamed;

public final class StylusHoverIconNode extends HoverIconNode {
    @Override
    public final Object getTypeName() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    @Override
    public final boolean shouldHandlePointer(int i) {
        return i == 3 || i == 4;
    }

    public StylusHoverIconNode(NodeOwner owner, NodeOptions options) {
        super(owner, options);
    }
}

/* Stands in for androidx.compose.ui.node.ComposeUiNode.Companion under another name: see Keys. */
package unnamed;

public final class UiNodeOps {
    private UiNodeOps() { }

    public static final NodeFactory CONSTRUCTOR = ViewNode.LAYOUT_FACTORY;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetter.ANY, SET_LOCALS = NodeSetter.ANY, SET_KEY_HASH = NodeSetter.ANY,
            NODE_INIT = NodeSetter.ANY, SET_MODIFIER = NodeSetter.ANY;
}

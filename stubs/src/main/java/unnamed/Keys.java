/*
 * Stands in for androidx.compose.ui.node.ComposeUiNode.Companion (Constructor and the Set* setters)
 * under the field names the code uses: every constructor field is the layout-node factory, every
 * setter field the one generic setter (see NodeSetter).
 */
package unnamed;

public final class Keys {
    private Keys() { }

    public static final NodeFactory CONSTRUCTOR = ViewNode.LAYOUT_FACTORY, Constructor = ViewNode.LAYOUT_FACTORY, nodeConstructor = ViewNode.LAYOUT_FACTORY, nodeFactory = ViewNode.LAYOUT_FACTORY, nodeKey = ViewNode.LAYOUT_FACTORY, defaultKey = ViewNode.LAYOUT_FACTORY;
    /**
     * The library's Set* setters each write one node property, such as measure policy, modifier or
     * density; here every one is the same object.
     */
    public static final NodeSetter APPLY = NodeSetter.ANY,
            APPLY_ON_DEACTIVATED = NodeSetter.ANY,
            SET_KEY = NodeSetter.ANY,
            SET_KEY_HASH = NodeSetter.ANY,
            SET_LOCALS = NodeSetter.ANY,
            SET_MEASURE_POLICY = NodeSetter.ANY,
            SET_MODIFIER = NodeSetter.ANY,
            SET_POLICY = NodeSetter.ANY,
            SetDensity = NodeSetter.ANY,
            SetHash = NodeSetter.ANY,
            SetInit = NodeSetter.ANY,
            SetLayoutDirection = NodeSetter.ANY,
            SetModifier = NodeSetter.ANY,
            alignmentKey = NodeSetter.ANY,
            applyKeyHash = NodeSetter.ANY,
            composeKey = NodeSetter.ANY,
            hash = NodeSetter.ANY,
            hashKey = NodeSetter.ANY,
            iconKey = NodeSetter.ANY,
            invalidateKey = NodeSetter.ANY,
            keyHashUpdater = NodeSetter.ANY,
            localMapKey = NodeSetter.ANY,
            locals = NodeSetter.ANY,
            markerKey = NodeSetter.ANY,
            materializer = NodeSetter.ANY,
            modifier = NodeSetter.ANY,
            modifierKey = NodeSetter.ANY,
            reusable = NodeSetter.ANY,
            setKeyHash = NodeSetter.ANY,
            setLocals = NodeSetter.ANY,
            setMeasurePolicy = NodeSetter.ANY,
            setModifier = NodeSetter.ANY;
}

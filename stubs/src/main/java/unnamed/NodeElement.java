/* Stands in for androidx.compose.ui.node.ModifierNodeElement: a modifier element that makes and updates a node. */
package unnamed;

public abstract class NodeElement implements ElementModifier {
    public abstract NodeCore create();

    public abstract void update(NodeCore node);
}

/* Stands in for androidx.compose.foundation.layout.SizeNode: the sizes a DimensionElement hands on. */
package unnamed;

public final class NodeImpl extends NodeCore {
    public float startDp, topDp, endDp, bottomDp;
    public boolean enabled;
}

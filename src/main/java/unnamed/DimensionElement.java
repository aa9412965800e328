/*
 * Carries four edge sizes in dp and an enabled flag. create builds a NodeImpl holding copies of
 * them, and update copies them again onto an existing node. equals and hashCode cover the same
 * five fields, so elements with matching values compare equal.
 */
package unnamed;

final class DimensionElement extends NodeElement {
    public final float startDp;
    public final float topDp;
    public final float endDp;
    public final float bottomDp;
    public final boolean enabled;

    // Each set bit of mask leaves the matching value unspecified (NaN).
    public DimensionElement(float start, float top, float end, float bottom, int mask) {
        // For mask = 13 (bits 1, 4 and 8), start, end and bottom become NaN, top is kept, and
        // enabled is always true.
        this((mask & 1) != 0 ? Float.NaN : start, (mask & 2) != 0 ? Float.NaN : top, (mask & 4) != 0 ? Float.NaN : end, (mask & 8) != 0 ? Float.NaN : bottom, true);
    }

    @Override
    public final NodeCore create() {
        NodeImpl nodeImpl = new NodeImpl();
        nodeImpl.startDp = this.startDp;
        nodeImpl.topDp = this.topDp;
        nodeImpl.endDp = this.endDp;
        nodeImpl.bottomDp = this.bottomDp;
        nodeImpl.enabled = this.enabled;
        return nodeImpl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DimensionElement)) {
            return false;
        }
        DimensionElement dimensionElement = (DimensionElement) other;
        float f = dimensionElement.startDp;
        // Floats are compared with FloatComparator.equal rather than ==, so how NaN values compare
        // depends on that method.
        return FloatComparator.equal(this.startDp, f) && FloatComparator.equal(this.topDp, dimensionElement.topDp) && FloatComparator.equal(this.endDp, dimensionElement.endDp) && FloatComparator.equal(this.bottomDp, dimensionElement.bottomDp) && this.enabled == dimensionElement.enabled;
    }

    @Override
    public final void update(NodeCore nodeCore) {
        NodeImpl nodeImpl = (NodeImpl) nodeCore;
        nodeImpl.startDp = this.startDp;
        nodeImpl.topDp = this.topDp;
        nodeImpl.endDp = this.endDp;
        nodeImpl.bottomDp = this.bottomDp;
        nodeImpl.enabled = this.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds start, top, end and bottom in that order with multiplier 31, then adds the enabled
        // hash.
        return Boolean.hashCode(this.enabled) + Formatter.hashCombine(this.bottomDp, Formatter.hashCombine(this.endDp, Formatter.hashCombine(this.topDp, Float.hashCode(this.startDp) * 31, 31), 31), 31);
    }

    public DimensionElement(float startDp, float topDp, float endDp, float bottomDp, boolean enabled) {
        this.startDp = startDp;
        this.topDp = topDp;
        this.endDp = endDp;
        this.bottomDp = bottomDp;
        this.enabled = enabled;
    }
}

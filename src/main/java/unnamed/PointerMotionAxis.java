/*
 * Equality and hashing depend only on the int value, so wrappers holding the same number are
 * interchangeable as set or map keys. toString prints the full descriptive type name with the
 * value.
 */
package unnamed;

/**
 * Value wrapper for the primary directional motion axis of an indirect pointer event.
 */
public final class PointerMotionAxis {
    public final int value;

    public PointerMotionAxis(int v) {
        this.value = v;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof PointerMotionAxis && this.value == ((PointerMotionAxis) o).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ")";
    }
}

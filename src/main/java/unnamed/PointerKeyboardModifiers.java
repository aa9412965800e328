/*
 * Immutable wrapper around one packed int that is compared, hashed and printed by that int alone.
 */
package unnamed;

public final class PointerKeyboardModifiers {

    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to itself or to another PointerKeyboardModifiers with the same packedValue;
        // null and other types give false.
        if (this != obj && !(obj instanceof PointerKeyboardModifiers && this.packedValue == ((PointerKeyboardModifiers) obj).packedValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PointerKeyboardModifiers(packedValue=");
        sb.append(this.packedValue);
        sb.append(")");
        return sb.toString();
    }
}

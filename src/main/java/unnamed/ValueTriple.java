/*
 * Immutable value holder for two numbers and one arbitrary object, compared and hashed by all
 * three components in order. It is Serializable, so writing an instance fails if the third value
 * cannot be serialized.
 */
package unnamed;

import java.io.Serializable;

public final class ValueTriple implements Serializable {
    public final Number first;
    public final Number second;
    public final Object third;

    public ValueTriple(Number first, Number second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Every field of this instance is dereferenced, so a null component here throws
            // NullPointerException, while a null component in the other instance just makes the
            // result false.
            if ((obj instanceof ValueTriple) && this.first.equals(((ValueTriple) obj).first) && this.second.equals(((ValueTriple) obj).second) && this.third.equals(((ValueTriple) obj).third)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, (first*31 + second)*31 + third, with silent int
        // overflow; for example, component hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int firstHash = this.first.hashCode() * 31;
        int secondHash = (this.second.hashCode() + firstHash) * 31;
        return this.third.hashCode() + secondHash;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }
}

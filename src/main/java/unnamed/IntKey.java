/*
 * A key that wraps an int and compares by value, hashing to 31 times the value so equal keys hash
 * equally.
 */
package unnamed;

public final class IntKey extends Dimens {
    public final int value;

    public IntKey(int number) {
        this.value = number;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof IntKey && ((IntKey) other).value == this.value;
    }

    @Override
    public final int hashCode() {
        return this.value * 31;
    }
}

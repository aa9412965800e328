/*
 * Immutable holder of two booleans, both set once in the constructor.
 */
package unnamed;

public final class FlagPair {

    public final boolean primary;
    public final boolean secondary;

    public FlagPair(boolean z, boolean z2) {
        this.primary = z;
        this.secondary = z2;
    }
}

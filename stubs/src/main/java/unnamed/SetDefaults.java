/* Stands in for androidx.collection's ScatterSet default capacity. */
package unnamed;

public final class SetDefaults {
    private SetDefaults() { }

    public static final int initialCapacity = 6;
}

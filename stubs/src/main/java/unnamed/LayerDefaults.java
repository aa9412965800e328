/* Stands in for the ripple/indicator defaults a draw lambda reads (compile-only). */
package unnamed;

public final class LayerDefaults {
    private LayerDefaults() { }

    public static final LayerDefaults DEFAULT = new LayerDefaults();
    public static final float SIZE = 0f;
}

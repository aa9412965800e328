/* Stands in for androidx.compose.ui.graphics.Color: copy(alpha), Transparent and Unspecified. */
package unnamed;

public final class ColorUtils {
    private ColorUtils() { }

    public static final long transparent = 0L, unspecified = 16L;

    /** A boxed Color's packed value, and the merged holder's Color constant and flags word, as library internals read them (compile-only). */
    public long packedValue;
    public static int flags;
    public static final long DEFAULT = unspecified;

    public static long withAlpha(long color, float alpha) { return Colors.withAlpha(color, alpha); }
}

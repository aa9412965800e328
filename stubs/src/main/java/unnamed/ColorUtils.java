/* Stands in for androidx.compose.ui.graphics.Color: copy(alpha), Transparent and Unspecified. */
package unnamed;

public final class ColorUtils {
    private ColorUtils() { }

    public static final long transparent = 0L, unspecified = 16L;

    public static long withAlpha(long color, float alpha) { return Colors.withAlpha(color, alpha); }
}

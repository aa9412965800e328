/*
 * Stands in for androidx.compose.ui.graphics.Color's packing (an sRGB colour is its ARGB int in the
 * upper 32 bits of a long) and Color.copy(alpha).
 */
package unnamed;

public final class Colors {
    private Colors() { }

    public static long fromArgb(int argb) { return ((long) argb) << 32; }

    public static long fromLong(long argb) { return argb << 32; }

    public static long withAlpha(long color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return fromArgb((argb(color) & 0x00ffffff) | (a << 24));
    }

    public static int argb(long color) { return (int) (color >>> 32); }

    /** Color.Unspecified, and the 0 the code passes for "default". */
    static boolean unspecified(long color) { return color == 0L || color == 16L; }
}

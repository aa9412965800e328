/* Stands in for androidx.compose.ui.graphics.Color(Long) and Color(Int): the packed colour of an ARGB value. */
package unnamed;

public final class ColorFactory {
    private ColorFactory() { }

    public static long fromLong(long argb) { return Colors.fromLong(argb); }

    public static long fromInt(int argb) { return Colors.fromArgb(argb); }

    public static long of(int argb) { return Colors.fromArgb(argb); }
}

/* Stands in for androidx.compose.ui.graphics.Color(Long) and Color(Int): the packed colour of an ARGB value; and Modifier.composed (compile-only). */
package unnamed;

public final class ColorFactory {
    private ColorFactory() { }

    public static long fromLong(long argb) { return Colors.fromLong(argb); }

    public static long fromInt(int argb) { return Colors.fromArgb(argb); }

    public static long of(int argb) { return Colors.fromArgb(argb); }

    /** Modifier.composed(factory), which only a library branch calls (compile-only). */
    public static Modifier applyComposed(Modifier modifier, ComposableTransform factory) { throw new UnsupportedOperationException(); }
}

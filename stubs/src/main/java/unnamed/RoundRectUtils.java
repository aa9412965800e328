/* Stands in for an R8-merged name: compose ui-geometry's RoundRect(left, top, right, bottom, radius) builder, and the kotlin-stdlib facade parent that StringIndentKt extends (compile-only). */
package unnamed;

public class RoundRectUtils {
    public static Object roundRect(long cornerRadius, float left, float top, float right, float bottom) { throw new UnsupportedOperationException(); }
}

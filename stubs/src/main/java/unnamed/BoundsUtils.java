/* Stand-in for kotlin.math.MathKt.roundToInt under a merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class BoundsUtils {
    private BoundsUtils() { }

    public static int roundToInt(float value) { return kotlin.math.MathKt.roundToInt(value); }
}

/* Stand-in for kotlin.ranges.RangesKt.coerceIn (Float) under a merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class MathUtilsKt {
    private MathUtilsKt() { }

    public static float clamp(float value, float minimum, float maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }
}

/* Stand-in for kotlin.ranges.RangesKt.coerceIn (Float and Int), merged into the app under an obfuscated name; hands on to kotlin-stdlib. */
package unnamed;

public final class ba0 {
    private ba0() { }

    public static float d(float value, float minimum, float maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }

    public static int e(int value, int minimum, int maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }
}

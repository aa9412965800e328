/*
 * Stands in for kotlin-stdlib RangesKt.coerceIn (float and int) under a merged name.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class ba0 {
    private ba0() { }

    public static float d(float v, float min, float max) { return RangesKt.coerceIn(v, min, max); }

    public static int e(int v, int min, int max) { return RangesKt.coerceIn(v, min, max); }
}

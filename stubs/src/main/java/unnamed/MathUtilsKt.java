/* Stand-in for kotlin.ranges.RangesKt.coerceIn (Float) and kotlin.ResultKt.throwOnFailure under a merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class MathUtilsKt {
    private MathUtilsKt() { }

    public static float clamp(float value, float minimum, float maximum) { return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum); }

    /** Result.throwOnFailure, as suspend-lambda bodies check their incoming result. */
    public static void ensureSuccess(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}

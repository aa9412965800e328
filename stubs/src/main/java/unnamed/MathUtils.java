/*
 * Stand-in for kotlin.ranges.RangesKt.coerceIn under its merged name; hands on to kotlin-stdlib.
 */
package unnamed;

public class MathUtils {
    /** Open: the merged name also stands for compose ui-graphics' Outline, whose shapes extend it (PathShape, RectShape, RoundRectShape). */
    protected MathUtils() {
    }

    /** Result.throwOnFailure (kotlin-stdlib), as suspend-lambda bodies check their incoming result. */
    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static void checkResult(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    /** Result.failure(exception) (kotlin-stdlib). */
    public static Object failure(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }

    /** A text measuring helper's outlined float-to-int step (compile-only). */
    public static int anyFallback(Object value) { throw new UnsupportedOperationException(); }

    /** kotlin.ranges.RangesKt.coerceIn over a ClosedFloatingPointRange. */
    public static float coerceIn(float value, FloatRange range) { return kotlin.ranges.RangesKt.coerceIn(value, range.start, range.endInclusive); }

    public static float clamp(float value, float minimum, float maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static float clampFloat(float value, float minimum, float maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clampInt(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int clamp(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}

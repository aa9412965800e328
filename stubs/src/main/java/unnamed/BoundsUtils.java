/*
 * Stands in for an R8-merged holder of Compose helpers: foundation's Canvas(modifier, onDraw) under the
 * names draw and drawCanvas, a drawing View that calls the block with a DrawScope over android.graphics.Canvas; and currentValueOf;
 * and for kotlin.math.MathKt.roundToInt, handed on to kotlin-stdlib.
 */
package unnamed;

public final class BoundsUtils {
    private BoundsUtils() { }

    /** AndroidComposeView's debug-layout system property read (compile-only). */
    public static boolean isLayoutBoundsEnabled() { throw new UnsupportedOperationException(); }

    /** kotlinx.coroutines' recoverResult and resumeCancellableWith, as SafeContinuation hands a result on (compile-only). */
    public static Object toResult(Object state) { return state; }

    public static void resumeWithResult(kotlin.coroutines.Continuation<Object> continuation, Object result) { continuation.resumeWith(result); }

    public static void drawCanvas(Object modifier, Object onDraw, Composer c, int changed) { ViewNode.emit(c, ViewNode.CANVAS, modifier, onDraw); }

    /** CompositionLocalConsumerModifierNode.currentValueOf: the views have no modifier nodes, so no path reaches it. */
    public static Object currentValueOf(LocalConsumerNode node, Object local) { throw new UnsupportedOperationException(); }

    public static void draw(Object modifier, Object onDraw, Composer c, int changed) { drawCanvas(modifier, onDraw, c, changed); }

    public static int roundToInt(float value) { return kotlin.math.MathKt.roundToInt(value); }
}

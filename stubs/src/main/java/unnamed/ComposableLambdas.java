/* Stands in for an R8-merged holder: Modifier.onKeyEvent (withPointerHandler) TextField's default decoration (fieldDecoration), RectangleShape and rememberComposableLambda (remember, rememberLambda). */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
    private ComposableLambdas() { }

    public static final Object fieldDecoration = null;

    /** RectangleShape. */
    public static final ShapeSpec RECTANGLE = new ShapeSpec(0);

    /** rememberComposableLambda(key, true, block): the runtime's restartable lambda, callable with the adapter. */
    public static Object remember(int key, Object block, Composer c) {
        return new ComposableBlock(ComposableLambdaKt.rememberComposableLambda(key, true, new ComposableBlock(block, false), c.real, 0), true);
    }

    public static Object rememberLambda(int key, Object block, Composer c) { return remember(key, block, c); }

    public static ElementModifier withPointerHandler(Object modifier, ComposableTransform handler) { return ColumnLayout.add(modifier, new KeyElement(handler)); }
}

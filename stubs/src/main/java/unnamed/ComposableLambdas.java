/* Stands in for an R8-merged holder: Modifier.onKeyEvent (withPointerHandler) TextField's default decoration (fieldDecoration), RectangleShape, FlowRow and rememberComposableLambda (remember, rememberLambda). */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
    private ComposableLambdas() { }

    public static Object composable(int key, Object block, Composer c) { return remember(key, block, c); }

    public static final Object fieldDecoration = null;

    /** RectangleShape. */
    public static final ShapeSpec RECTANGLE = new ShapeSpec(0);

    /** rememberComposableLambda(key, true, block): the runtime's restartable lambda, callable with the adapter. */
    public static Object remember(int key, Object block, Composer c) {
        return new ComposableBlock(ComposableLambdaKt.rememberComposableLambda(key, true, new ComposableBlock(block, false), c.real, 0), true);
    }

    public static Object rememberLambda(int key, Object block, Composer c) { return remember(key, block, c); }

    /** foundation's FlowRow(modifier, arrangements, content): a row (not wrapped: no layout engine). */
    @SuppressWarnings("unchecked")
    public static void flowRow(Object modifier, Object horizontal, Object vertical, Object overflow, int maxItems, int maxLines, Object content, Composer c, int changed) {
        ViewNode.layout(c, RowPolicies.measurePolicy(null, null, c, 0), modifier, () -> ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) content).invoke(ContentScope.INSTANCE, c, 0));
    }

    public static ElementModifier withPointerHandler(Object modifier, ComposableTransform handler) { return ColumnLayout.add(modifier, new KeyElement(handler)); }
}

/* Stands in for an R8-merged holder: Modifier.onKeyEvent (withPointerHandler) and TextField's default decoration (fieldDecoration). */
package unnamed;

public final class ComposableLambdas {
    private ComposableLambdas() { }

    public static final Object fieldDecoration = null;

    public static ElementModifier withPointerHandler(Object modifier, ComposableTransform handler) { return ColumnLayout.add(modifier, new KeyElement(handler)); }
}

/* Stands in for an R8-merged holder: Modifier.onKeyEvent (withPointerHandler) TextField's default decoration (fieldDecoration) and RectangleShape. */
package unnamed;

public final class ComposableLambdas {
    private ComposableLambdas() { }

    public static final Object fieldDecoration = null;

    /** RectangleShape. */
    public static final ShapeSpec RECTANGLE = new ShapeSpec(0);

    public static ElementModifier withPointerHandler(Object modifier, ComposableTransform handler) { return ColumnLayout.add(modifier, new KeyElement(handler)); }
}

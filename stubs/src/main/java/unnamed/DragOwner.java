/* Stands in for the composable that a foundation restart lambda replays (compile-only). */
package unnamed;

public interface DragOwner {
    void render(AxisDragState state, UiModifier modifier, boolean enabled, ShapeProvider shape, kotlin.jvm.functions.Function2 inner, ComposableContent content,
            float paddingStart, float paddingEnd, UiComposer composer, int changed);
}

/*
 * Function reference that maps a transform matrix into screen space using the input node's current
 * layout coordinates. The matrix from the TransformHolder is changed in place, and only while the
 * coordinates exist and are attached; otherwise it is left as it was.
 */
package unnamed;

import kotlin.Unit;

public final class LocalToScreenCallback extends FunctionReference implements ComposableTransform {
    public final InputNode inputNode;

    public LocalToScreenCallback(InputNode inputNode) {
        super(1, CoroutineUtils.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.inputNode = inputNode;
    }

    @Override
    public final Object invoke(Object o) {
        float[] matrix = ((TransformHolder) o).matrix;
        LayoutCoordinates coordinates = (LayoutCoordinates) this.inputNode.coordinatesState.getValue();
        if (coordinates != null && coordinates.isAttached()) {
            coordinates.transformToScreen(matrix);
        }
        return Unit.INSTANCE;
    }
}

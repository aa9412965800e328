/*
 * A stateless drawing callback, shared through INSTANCE, that unpacks an offset and a color and
 * draws a layer in the given draw scope.
 */
package unnamed;

import kotlin.Unit;

public final class DrawLayerAction implements ComposableContent {
    public static final DrawLayerAction INSTANCE = new DrawLayerAction();

    @Override
    public final Object invoke(Object scope, Object offset, Object color) {
        DrawScope drawScope = (DrawScope) scope;
        long center = ((PointerOffset) offset).packedValue;
        long packedColor = ((ColorUtils) color).packedValue;
        LayerDefaults layerDefaults = LayerDefaults.DEFAULT;
        // Passes half of LayerDefaults.SIZE, as resolved by the scope's getDimension, together
        // with the unpacked center and color.
        DrawScope.drawLayer(drawScope, packedColor, drawScope.getDimension(LayerDefaults.SIZE) / 2.0F, center, null, 120);
        return Unit.INSTANCE;
    }
}

/*
 * Stands in for the foundation background and border elements and the graphicsLayer clip: a colour,
 * a stroke width and a shape, drawn by ViewNode as a GradientDrawable with rounded corners.
 */
package unnamed;

import java.util.Objects;

public final class ShapedElement implements ElementModifier {
    static final int BACKGROUND = 0, BORDER = 1, CLIP = 2;

    final int kind;
    final long color;
    final float width;
    final RoundedShape shape;

    ShapedElement(int kind, long color, float width, Object shape) {
        this.kind = kind;
        this.color = color;
        this.width = width;
        this.shape = RoundedShape.of(shape);
    }

    @Override public boolean equals(Object o) {
        return o instanceof ShapedElement && ((ShapedElement) o).kind == kind && ((ShapedElement) o).color == color && ((ShapedElement) o).width == width
                && Objects.equals(((ShapedElement) o).shape, shape);
    }

    @Override public int hashCode() { return Objects.hash(kind, color, width, shape); }
}

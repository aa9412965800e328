/*
 * Stands in for androidx.compose.foundation.shape.RoundedCornerShape and the other graphics Shapes
 * (RectangleShape is radius 0, CircleShape a large radius) under the names the code gives them.
 */
package unnamed;

public final class RoundedShape implements Shape, BoxShape {
    public static final RoundedShape RECTANGLE = new RoundedShape(0f), CIRCLE = new RoundedShape(1000f);

    final float radius;

    RoundedShape(float radius) { this.radius = radius; }

    public static RoundedShape rounded(float radius) { return new RoundedShape(radius); }

    /** A shape argument: a shape, or a float corner radius. */
    static RoundedShape of(Object shape) { return shape instanceof Float ? rounded((Float) shape) : shape instanceof RoundedShape ? (RoundedShape) shape : null; }

    @Override public boolean equals(Object o) { return o instanceof RoundedShape && ((RoundedShape) o).radius == radius; }

    @Override public int hashCode() { return Float.hashCode(radius); }
}

/* Stands in for androidx.compose.foundation.shape's RoundedCornerShape, RectangleShape and CircleShape under a renamed holder. */
package unnamed;

public final class Shapes {
    private Shapes() { }

    public static final RoundedShape RECTANGLE = RoundedShape.RECTANGLE, CIRCLE = RoundedShape.CIRCLE, defaultShape = RoundedShape.RECTANGLE;

    public static RoundedShape rounded(float radius) { return RoundedShape.rounded(radius); }
}

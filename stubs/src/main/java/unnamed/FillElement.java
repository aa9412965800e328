/* Stands in for androidx.compose.foundation.layout.FillElement (fillMaxWidth/Height/Size): MATCH_PARENT on its axis. */
package unnamed;

import java.util.Objects;

public class FillElement implements ElementModifier {
    final Direction direction;
    /**
     * Holds fraction only; the library element builds a FillNode sizing by it.
     */
    final float fraction;

    public FillElement(Direction direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }

    @Override public boolean equals(Object o) { return o instanceof FillElement && ((FillElement) o).direction == direction && ((FillElement) o).fraction == fraction; }

    @Override public int hashCode() { return Objects.hash(direction, fraction); }
}

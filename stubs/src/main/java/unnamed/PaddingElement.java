/* Stands in for androidx.compose.foundation.layout.PaddingElement: padding in dp on four sides (NaN = none). */
package unnamed;

import java.util.Objects;

public final class PaddingElement implements ElementModifier {
    final float start, top, end, bottom;

    public PaddingElement(float start, float top, float end, float bottom, boolean rtlAware) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /** The defaults form: each set bit of mask leaves that side at 0. */
    public PaddingElement(float start, float top, float end, float bottom, int mask) {
        this((mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end, (mask & 8) != 0 ? 0 : bottom, true);
    }

    @Override public boolean equals(Object o) {
        return o instanceof PaddingElement && ((PaddingElement) o).start == start && ((PaddingElement) o).top == top && ((PaddingElement) o).end == end && ((PaddingElement) o).bottom == bottom;
    }

    @Override public int hashCode() { return Objects.hash(start, top, end, bottom); }
}

/* Stands in for an androidx.compose.ui.Alignment type under a renamed name: see Gravity. */
package unnamed;

public interface HorizontalAlignment {
    /** Not laid out here (no layout engine). */
    default int align(int size, int space, Direction direction) { throw new UnsupportedOperationException(); }
}

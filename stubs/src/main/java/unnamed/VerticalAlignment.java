/* Stands in for an androidx.compose.ui.Alignment type under a renamed name: see Gravity. */
package unnamed;

public interface VerticalAlignment {
    /** Not laid out here (no layout engine). */
    default int align(int size, int space) { throw new UnsupportedOperationException(); }
}

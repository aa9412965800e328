/* Stands in for androidx.compose.foundation's verticalScroll/horizontalScroll: the view is put in a ScrollView. */
package unnamed;

public final class ScrollElement implements ElementModifier {
    final boolean vertical;

    ScrollElement(boolean vertical) { this.vertical = vertical; }

    @Override public boolean equals(Object o) { return o instanceof ScrollElement && ((ScrollElement) o).vertical == vertical; }

    @Override public int hashCode() { return Boolean.hashCode(vertical); }
}

/* Stands in for androidx.compose.foundation.layout.LayoutWeightElement (RowScope/ColumnScope.weight): a LinearLayout weight. */
package unnamed;

public final class TextSize implements ElementModifier {
    /**
     * No fill flag, unlike Compose's LayoutWeightElement.
     */
    final float weight;

    public TextSize(float weight) { this.weight = weight; }

    @Override public boolean equals(Object o) { return o instanceof TextSize && ((TextSize) o).weight == weight; }

    @Override public int hashCode() { return Float.hashCode(weight); }
}

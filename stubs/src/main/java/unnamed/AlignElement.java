/* Stands in for androidx.compose.foundation.layout.WrapContentElement (wrapContent with an alignment): not laid out (no layout engine). */
package unnamed;

public final class AlignElement implements ElementModifier {
    public AlignElement(Direction direction, Object alignmentCallback, Object alignment) { }
}

/* Stands in for androidx.compose.foundation.layout.WrapContentElement (wrapContent with an alignment) and BoxScope.align's element: in a box, ViewNode places the child by its alignment. */
package unnamed;

public final class AlignElement implements ElementModifier {
    final Object alignment;

    public AlignElement(Direction direction, Object alignmentCallback, Object alignment) { this.alignment = alignment; }
}

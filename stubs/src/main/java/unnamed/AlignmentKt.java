/* Stands in for androidx.compose.foundation.layout's BoxKt.maybeCachedBoxMeasurePolicy under the names the code uses, Box(modifier) (draw) and BoxScope.align (align). */
package unnamed;

public final class AlignmentKt {
    /** A row/column measure policy's placement step for one child (compile-only). */
    public static void layout(LayoutState scope, LayoutElement placeable, LayoutMeasure measurable, Object direction, int start, int end, int flags) {
        throw new UnsupportedOperationException();
    }

    private AlignmentKt() { }

    public static Policy boxPolicy(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }

    public static Policy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }

    public static Policy boxAlign(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }

    /** Box(modifier) with no content. */
    public static void draw(Object modifier, Composer c, int changed) { Divider.place(c, modifier); }

    /** BoxScope.align(Modifier, alignment): the child sits where the alignment puts it in its box. */
    public static ElementModifier align(Object alignment) { return new AlignElement(null, null, alignment); }

    public static Policy alignmentOf(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }
}

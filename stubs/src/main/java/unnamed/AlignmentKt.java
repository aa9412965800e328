/* Stands in for androidx.compose.foundation.layout's BoxKt.maybeCachedBoxMeasurePolicy under the names the code uses. */
package unnamed;

public final class AlignmentKt {
    private AlignmentKt() { }

    public static Policy boxPolicy(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }

    public static Policy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }

    public static Policy boxAlign(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }

    public static Policy alignmentOf(Object alignment, boolean propagateMinConstraints) { return RowPolicies.box(alignment); }
}

/*
 * Stands in for an R8-merged holder: ColumnKt.columnMeasurePolicy (create, columnPolicy, and
 * painterFor given an arrangement) and VectorPainterKt.rememberVectorPainter (painterFor given an
 * ImageVector).
 */
package unnamed;

public final class PainterKt {
    private PainterKt() { }

    public static Policy create(Object arrangement, Composer c, int changed) { return RowPolicies.column(null); }

    public static Policy columnPolicy(Object arrangement, Composer c, int changed) { return RowPolicies.column(null); }

    public static Painter painterFor(Object source, Composer c, int changed) { return source instanceof ImageVector ? (ImageVector) source : RowPolicies.column(null); }
}

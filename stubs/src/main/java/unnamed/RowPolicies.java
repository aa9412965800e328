/*
 * Stands in for androidx.compose.foundation.layout's RowKt.rowMeasurePolicy, ColumnKt.columnMeasurePolicy
 * and BoxKt.maybeCachedBoxMeasurePolicy: a Policy with the children's alignment. Arrangements are not
 * laid out (no layout engine).
 */
package unnamed;

public final class RowPolicies {
    private RowPolicies() { }

    public static Policy measurePolicy(Object arrangement, Object verticalAlignment, Composer c, int changed) {
        return new Policy(Policy.ROW, Gravity.of(verticalAlignment));
    }

    static Policy column(Object horizontalAlignment) { return new Policy(Policy.COLUMN, Gravity.of(horizontalAlignment)); }

    static Policy box(Object alignment) { return new Policy(Policy.BOX, Gravity.of(alignment)); }
}

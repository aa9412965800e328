/* Stands in for androidx.compose.foundation.layout's RowKt.rowMeasurePolicy under the names create, icon and rowMeasurePolicy. */
package unnamed;

public final class IconKt {
    private IconKt() { }

    public static Policy create(Object arrangement, Object verticalAlignment, Composer c, int changed) { return RowPolicies.measurePolicy(arrangement, verticalAlignment, c, changed); }

    public static Policy icon(Object arrangement, Object verticalAlignment, Composer c, int changed) { return RowPolicies.measurePolicy(arrangement, verticalAlignment, c, changed); }

    public static Policy rowMeasurePolicy(Object arrangement, Object verticalAlignment, Composer c, int changed) { return RowPolicies.measurePolicy(arrangement, verticalAlignment, c, changed); }
}

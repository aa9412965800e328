/* Stands in for androidx.compose.foundation.layout's RowKt.rowMeasurePolicy under another name. */
package unnamed;

public final class RowLayouts {
    private RowLayouts() { }

    public static Policy measurePolicy(Object arrangement, Object verticalAlignment, Composer c, int changed) { return RowPolicies.measurePolicy(arrangement, verticalAlignment, c, changed); }
}

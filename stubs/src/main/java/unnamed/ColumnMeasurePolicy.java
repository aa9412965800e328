/* Stands in for androidx.compose.ui.layout.MeasurePolicy under a renamed name: see Policy. */
package unnamed;

public interface ColumnMeasurePolicy {
}

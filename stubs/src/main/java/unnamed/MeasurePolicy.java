/* Stands in for androidx.compose.ui.layout.MeasurePolicy as a text layout cache keeps it (compile-only). */
package unnamed;

public interface MeasurePolicy {
}

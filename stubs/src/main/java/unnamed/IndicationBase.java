/* Stands in for androidx.compose.foundation.Indication as the no-op indication extends it (compile-only). */
package unnamed;

public abstract class IndicationBase {
}

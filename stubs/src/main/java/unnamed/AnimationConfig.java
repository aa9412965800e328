/* Stands in for androidx.compose.ui.unit.Density as AnimationFactory names it (compile-only). */
package unnamed;

public interface AnimationConfig {
}

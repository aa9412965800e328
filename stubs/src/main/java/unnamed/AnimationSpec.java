/* Stands in for androidx.compose.ui.unit.LayoutDirection as AnimationFactory names it (compile-only). */
package unnamed;

public interface AnimationSpec {
}

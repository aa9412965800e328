/* Stands in for androidx.compose.ui.graphics.Outline, which AnimationFactory creates (compile-only). */
package unnamed;

public interface AnimationCore {
}

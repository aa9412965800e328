/* Stands in for androidx.compose.ui.graphics.RenderEffect (compile-only). */
package unnamed;

public class RenderEffectHolder {
}

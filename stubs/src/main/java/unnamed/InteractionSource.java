/* Stands in for androidx.compose.foundation.interaction.MutableInteractionSource (compile-only). */
package unnamed;

public interface InteractionSource {
}

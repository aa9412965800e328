/* Stands in for androidx.compose.ui.text.TtsAnnotation (compile-only). */
package unnamed;

public interface TtsAnnotation {
}

/* Stands in for androidx.compose.ui.platform.ClipboardManager, which ClipboardManagerProvider implements (compile-only). */
package unnamed;

public interface ClipboardAccess {
}

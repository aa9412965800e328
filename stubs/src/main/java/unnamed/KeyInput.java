/* Stands in for androidx.compose.ui.input.key.KeyEvent, a boxed android KeyEvent (compile-only). */
package unnamed;

public final class KeyInput {
    public android.view.KeyEvent event;
}

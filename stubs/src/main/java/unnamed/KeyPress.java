/* Stands in for androidx.compose.ui.input.key.KeyEvent as the key forwarder reads it (compile-only). */
package unnamed;

public interface KeyPress {
    Object toPlatform();
}

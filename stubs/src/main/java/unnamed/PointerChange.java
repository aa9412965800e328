/* Stands in for androidx.compose.ui.input.pointer.PointerInputChange (compile-only). */
package unnamed;

public interface PointerChange {
    void consume();
}

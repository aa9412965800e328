/* Stands in for the OnBackInvokedCallback compose ui registers (compile-only). */
package unnamed;

public interface BackCallback extends android.window.OnBackInvokedCallback {
}

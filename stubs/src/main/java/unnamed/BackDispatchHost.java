/* Stands in for the host (a View or Window) whose OnBackInvokedDispatcher compose ui looks up (compile-only). */
package unnamed;

public interface BackDispatchHost {
    android.window.OnBackInvokedDispatcher findOnBackInvokedDispatcher();
}

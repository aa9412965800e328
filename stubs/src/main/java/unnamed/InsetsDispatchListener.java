/* Stands in for the platform listener androidx.core's ViewCompat installs around an OnApplyWindowInsetsListener (compile-only). */
package unnamed;

public class InsetsDispatchListener implements android.view.View.OnApplyWindowInsetsListener {
    public InsetsDispatchListener(android.view.View view, InsetsListener listener) { }

    @Override
    public android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets insets) { throw new UnsupportedOperationException(); }
}

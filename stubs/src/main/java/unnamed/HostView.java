/* Stands in for androidx.compose.ui.platform.AndroidComposeView as autofill and view interop name it (compile-only). */
package unnamed;

public abstract class HostView extends android.view.View {
    public HostView(android.content.Context context) { super(context); }
}

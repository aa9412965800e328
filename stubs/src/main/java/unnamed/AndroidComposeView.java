/* Stands in for androidx.compose.ui.platform.AndroidComposeView as its accessibility delegate reads it (compile-only). */
package unnamed;

public abstract class AndroidComposeView extends android.view.View {
    public SemanticsState semanticsState;

    public AndroidComposeView(android.content.Context context) { super(context); }

    public abstract Owner getSemanticsOwner();

    public abstract Object getAndroidViewsHandler$ui();

    public abstract void addSemanticsInfo(int id, android.view.accessibility.AccessibilityNodeInfo info, Object extrasKey);

    /** SemanticsOwner and its root node's id. */
    public interface Owner { Root getRoot(); }

    public static class Root { public int id; }
}

/* Stands in for AndroidComposeView's companion state for layout-bounds drawing (the registered views) (compile-only). */
package unnamed;

public abstract class LayoutInspector {
    public static final ViewPool VIEW_POOL = new ViewPool();
    public static Class VIEW_CLASS;

    public abstract boolean getShowLayoutBounds();

    public abstract void setShowLayoutBounds(boolean show);

    public abstract Object getRoot();

    public static void refreshLayoutBounds(Object root) { throw new UnsupportedOperationException(); }
}

/* Stands in for the view-invalidation helper ViewUpdater calls (compile-only). */
package unnamed;

public final class ViewHelper {
    private ViewHelper() { }

    public static void invalidate(android.view.View view) { throw new UnsupportedOperationException(); }
}

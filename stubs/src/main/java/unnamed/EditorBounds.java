/* Stands in for android.view.inputmethod.EditorBoundsInfo's builder under a merged name; hands on to the platform. */
package unnamed;

public final class EditorBounds {
    private EditorBounds() { }

    public static android.view.inputmethod.EditorBoundsInfo.Builder builder() { return new android.view.inputmethod.EditorBoundsInfo.Builder(); }
}

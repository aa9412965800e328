/* Stands in for androidx.core's AccessibilityNodeInfoCompat.getActionSymbolicName (compile-only). */
package unnamed;

public final class ActionNames {
    private ActionNames() { }

    public static String name(int actionId) { throw new UnsupportedOperationException(); }
}

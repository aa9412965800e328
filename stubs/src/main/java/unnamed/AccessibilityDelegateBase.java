/* Stands in for androidx.core.view.AccessibilityDelegateCompat (the platform delegate it wraps) (compile-only). */
package unnamed;

public abstract class AccessibilityDelegateBase {
    public android.view.View.AccessibilityDelegate delegate;

    public abstract void onInitializeAccessibilityNodeInfo(android.view.View host, NodeInfoHolder info);
}

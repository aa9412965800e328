/* Stands in for androidx.core's AccessibilityNodeInfoCompat (the wrapped info and its parent id) (compile-only). */
package unnamed;

public class NodeInfoHolder {
    public android.view.accessibility.AccessibilityNodeInfo node;
    public int parentId;
}

/* Stands in for androidx.core's API 34 helper returning AccessibilityAction.ACTION_SCROLL_IN_DIRECTION; hands on to the platform. */
package unnamed;

public final class ScrollDirections {
    private ScrollDirections() { }

    public static android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction scrollInDirection() {
        return android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}

/*
 * Wraps newer Android platform calls in static helpers. They cover an app's own package info,
 * accessibility node queries, back-callback registration on a dispatcher found through a host,
 * editor and handwriting bounds for input-method cursor info, and line-break settings for static
 * layouts. Each helper forwards straight to the platform and keeps no state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.window.OnBackInvokedDispatcher;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class AndroidCompatUtils {
    public static PackageInfo getAppPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        // Looks up the calling app's own package with no extra flags; a missing package surfaces
        // to the caller as NameNotFoundException.
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static final void registerBackCallback(BackDispatchHost host, BackCallback callback) {
        // A null callback or a host without a dispatcher makes this a silent no-op, so a callback
        // offered before a dispatcher exists is never registered.
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = host.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.registerOnBackInvokedCallback(0x0F4240, callback);
            }
        }
    }

    public static final void unregisterBackCallback(BackDispatchHost host, BackCallback callback) {
        // Uses the same null checks as registration, so the call does nothing when the callback is
        // null or the host has no dispatcher.
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = host.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
            }
        }
    }

    public static final void setEditorBoundsInfo(CursorAnchorInfo.Builder builder, Rect2 rect) {
        // The rectangle is converted twice and used as both the editor bounds and the handwriting
        // bounds.
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(Divider.toAndroidRect(rect)).setHandwritingBounds(Divider.toAndroidRect(rect)).build());
    }

    public static final void setEditorAndHandwritingBounds(CursorAnchorInfo.Builder builder, Rect2 rect) {
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(Divider.toAndroidRect(rect)).setHandwritingBounds(Divider.toAndroidRect(rect)).build());
    }

    public static final void setLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        // Both styles are passed through unchanged, so their accepted values are those of the
        // platform LineBreakConfig.
        LineBreakConfig lineBreakConfig = new LineBreakConfig.Builder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build();
        builder.setLineBreakConfig(lineBreakConfig);
    }
}

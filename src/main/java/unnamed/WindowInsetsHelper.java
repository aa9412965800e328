/*
 * Installs and dispatches window-inset listeners kept in view tags.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.brimerix.godskin.R;

public abstract class WindowInsetsHelper {

    /**
     * Does nothing when no listener is stored under the animation-callback tag.
     */
    public static void dispatchApplyWindowInsets(WindowInsets windowInsets, View view) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static void setWindowInsetsListener(View view, InsetsListener insetsListener) {
        InsetsDispatchListener compatApplyInsetsListener =
                insetsListener != null ? new InsetsDispatchListener(view, insetsListener) : null;

        // Only below API 30 is the wrapper also kept in a tag; a null wrapper clears that tag.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, compatApplyInsetsListener);
        }

        // If the compat-dispatch tag is set, the method returns without touching the view's own
        // listener.
        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }

        if (compatApplyInsetsListener != null) {
            view.setOnApplyWindowInsetsListener(compatApplyInsetsListener);
        } else {
            // When clearing, the listener held under the animation-callback tag is put back; if
            // that tag is empty, the view is left with no listener.
            view.setOnApplyWindowInsetsListener(
                    (View.OnApplyWindowInsetsListener)
                            view.getTag(R.id.tag_window_insets_animation_callback));
        }
    }
}

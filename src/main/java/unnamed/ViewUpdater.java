/*
 * Singleton that refreshes a view by passing it to ViewHelper.invalidate.
 */
package unnamed;

import android.view.View;

public final class ViewUpdater {

    public static final ViewUpdater INSTANCE = new ViewUpdater();

    public final void refresh(View view) {
        ViewHelper.invalidate(view);
    }
}

/*
 * Refreshes layout-bounds drawing for every view registered in the shared pool. It holds the
 * pool's lock so the array and count stay consistent while it walks the first count entries.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsRefresher implements Runnable {
    @Override
    public final void run() {
        ViewPool viewPool = LayoutInspector.VIEW_POOL;
        synchronized (viewPool) {
            int sdkInt = Build.VERSION.SDK_INT;
            Object[] views = viewPool.views;
            int count = viewPool.count;
            int index = 0;
            // Below API 30 each view re-reads the layout-bounds setting and is refreshed only if
            // its flag changed; from 30 on every root is refreshed without comparing.
            if (sdkInt < 30) {
                while (index < count) {
                    LayoutInspector layoutInspector = (LayoutInspector) views[index];
                    boolean showLayoutBounds = layoutInspector.getShowLayoutBounds();
                    layoutInspector.setShowLayoutBounds(BoundsUtils.isLayoutBoundsEnabled());
                    if (showLayoutBounds != layoutInspector.getShowLayoutBounds()) {
                        LayoutInspector.refreshLayoutBounds(layoutInspector.getRoot());
                    }
                    index++;
                }
            } else {
                while (index < count) {
                    LayoutInspector.refreshLayoutBounds(((LayoutInspector) views[index]).getRoot());
                    index++;
                }
            }
        }
    }
}

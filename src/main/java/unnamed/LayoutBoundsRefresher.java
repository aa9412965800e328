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
            Object[] objArr = viewPool.views;
            int i = viewPool.count;
            int i2 = 0;
            // Below API 30 each view re-reads the layout-bounds setting and is refreshed only if
            // its flag changed; from 30 on every root is refreshed without comparing.
            if (sdkInt < 30) {
                while (i2 < i) {
                    LayoutInspector layoutInspector = (LayoutInspector) objArr[i2];
                    boolean showLayoutBounds = layoutInspector.getShowLayoutBounds();
                    Class cls = LayoutInspector.VIEW_CLASS;
                    layoutInspector.setShowLayoutBounds(BoundsUtils.isLayoutBoundsEnabled());
                    if (showLayoutBounds != layoutInspector.getShowLayoutBounds()) {
                        LayoutInspector.refreshLayoutBounds(layoutInspector.getRoot());
                    }
                    i2++;
                }
            } else {
                while (i2 < i) {
                    LayoutInspector.refreshLayoutBounds(((LayoutInspector) objArr[i2]).getRoot());
                    i2++;
                }
            }
        }
    }
}

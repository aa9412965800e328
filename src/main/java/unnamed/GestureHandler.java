/*
 * CameraGestureView's tap listener: a double tap reports its point in field uv to the double-tap
 * callback.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.Pair;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final CameraGestureView view;

    public GestureHandler(CameraGestureView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        ComposableFunction callback = view.onDoubleTapCallback;
        if (callback == null) return false;
        Pair point = view.screenToUv(event.getX(), event.getY());
        callback.invoke(point.getFirst(), point.getSecond());
        return true;
    }
}

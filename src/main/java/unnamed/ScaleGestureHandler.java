/*
 * CameraGestureView's pinch listener: the scale factor multiplies the camera zoom, which is clamped
 * with the pan and pushed to the renderer and the camera-transform callback.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraGestureView view;

    public ScaleGestureHandler(CameraGestureView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        view.cameraZoom *= detector.getScaleFactor();
        view.clampCamera();
        view.glRenderer.dv_set_view_transform(view.cameraZoom, view.cameraPanU, view.cameraPanV);
        view.notifyCameraTransform();
        return true;
    }
}

/*
 * Takes each frame PhotonQrngCamera's ImageReader delivers on the camera thread and hands its first
 * plane (the RAW16 Bayer plane, or the Y plane of YUV) to the engine through the camera's
 * DispatchAdapter, as bytes: width times pixel stride, height and row stride. The frame is released
 * at once; nothing is kept. A frame that cannot be read closes the capture it belongs to.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;
import kotlin.jvm.internal.Ref;

public final class FrameListener implements ImageReader.OnImageAvailableListener {
    public final PhotonQrngCamera camera;
    public final SensorSpec sensorSpec;
    public final Ref.LongRef generation;

    public FrameListener(PhotonQrngCamera camera, SensorSpec sensorSpec, Ref.LongRef generation) {
        this.camera = camera;
        this.sensorSpec = sensorSpec;
        this.generation = generation;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        boolean failed = false;
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane plane = image.getPlanes()[0];
                camera.dispatcher.invoke(plane.getBuffer(), image.getWidth() * plane.getPixelStride(),
                        image.getHeight(), plane.getRowStride());
            }
        } catch (Exception e) {
            failed = true;
        } finally {
            if (image != null) image.close();
        }
        if (failed) camera.closeIfGeneration(generation.element, "CAMERA FRAME ERR");
    }
}

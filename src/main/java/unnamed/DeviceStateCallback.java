/*
 * Follows the camera PhotonQrngCamera opened, for the generation it was opened under. Once the
 * device opens, it starts a capture session on the ImageReader's surface; once that is configured,
 * a repeating request with noise reduction, edge enhancement and hot-pixel correction off (where
 * the sensor offers OFF), so the frames keep their shot noise, and publishes the active snapshot.
 * A device or session that arrives after its generation was closed is closed at once; a
 * disconnect or an error closes the capture of its generation with a status.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;

import com.brimerix.godskin.core.PhotonQrngSnapshot;

import java.util.Collections;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

public final class DeviceStateCallback extends CameraDevice.StateCallback {
    public final PhotonQrngCamera camera;
    public final Ref.ObjectRef readerRef;
    public final Ref.ObjectRef handlerRef;
    public final SensorSpec sensorSpec;
    public final Ref.LongRef generation;

    public DeviceStateCallback(PhotonQrngCamera camera, Ref.ObjectRef readerRef, Ref.ObjectRef handlerRef, SensorSpec sensorSpec, Ref.LongRef generation) {
        this.camera = camera;
        this.readerRef = readerRef;
        this.handlerRef = handlerRef;
        this.sensorSpec = sensorSpec;
        this.generation = generation;
    }

    @Override
    public void onOpened(CameraDevice device) {
        boolean current;
        synchronized (camera.lock) {
            current = camera.generation == generation.element;
            if (current) camera.cameraDevice = device;
        }
        if (!current) {
            device.close();
            return;
        }
        ImageReader reader = (ImageReader) readerRef.element;
        Handler handler = (Handler) handlerRef.element;
        try {
            device.createCaptureSession(Collections.singletonList(reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    startRepeating(device, session, reader, handler);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    camera.closeIfGeneration(generation.element, "CAMERA OPEN ERR");
                }
            }, handler);
        } catch (Exception e) {
            camera.closeIfGeneration(generation.element, "CAMERA OPEN ERR");
        }
    }

    void startRepeating(CameraDevice device, CameraCaptureSession session, ImageReader reader, Handler handler) {
        boolean current;
        synchronized (camera.lock) {
            current = camera.generation == generation.element;
            if (current) camera.captureSession = session;
        }
        if (!current) {
            session.close();
            return;
        }
        try {
            CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(reader.getSurface());
            // OFF is 0 for all three modes.
            if (ArraysKt.contains(sensorSpec.noiseModes, 0)) request.set(CaptureRequest.NOISE_REDUCTION_MODE, 0);
            if (ArraysKt.contains(sensorSpec.edgeModes, 0)) request.set(CaptureRequest.EDGE_MODE, 0);
            if (ArraysKt.contains(sensorSpec.hotPixelModes, 0)) request.set(CaptureRequest.HOT_PIXEL_MODE, 0);
            session.setRepeatingRequest(request.build(), null, handler);
        } catch (Exception e) {
            camera.closeIfGeneration(generation.element, "CAMERA OPEN ERR");
            return;
        }
        String mode = sensorSpec.isRaw ? PhotonQrngSnapshot.MODE_RAW16_BAYER : PhotonQrngSnapshot.MODE_YUV8_LINEAR;
        // Published under the lock, so a closeCamera that came meanwhile is not overwritten.
        synchronized (camera.lock) {
            if (camera.generation != generation.element) return;
            camera.snapshotState.updateState(null, new PhotonQrngSnapshot(true, true, true, mode,
                    sensorSpec.size.getWidth() + "x" + sensorSpec.size.getHeight(), PhotonQrngSnapshot.STATUS_IDLE_WARMUP,
                    PhotonQrngSnapshot.Companion.statusLabelForCode(PhotonQrngSnapshot.STATUS_IDLE_WARMUP, true, mode),
                    false, 0f, 0L, 0f, 0f, 0f, 0f));
        }
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        device.close();
        camera.closeIfGeneration(generation.element, "CAMERA DISCONNECTED");
    }

    @Override
    public void onError(CameraDevice device, int error) {
        device.close();
        camera.closeIfGeneration(generation.element, "CAMERA OPEN ERR");
    }
}

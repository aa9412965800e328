/*
 * Stands in for the device's camera under Robolectric, whose camera shadows open cameras and capture
 * sessions but deliver no frames (and whose native ImageReader takes only RGBA drawings). Shadows named
 * in robolectric.properties, so they are in effect wherever the app runs here (tests and launcher):
 * - Manager (CameraManager): one camera, "0", with a 640x480 YUV_420_888 output, unless cameras were added;
 * - Session (CameraCaptureSessionImpl): while a repeating request runs, about every 33 ms a frame of
 *   sensor noise (fresh random bytes in all three planes) goes to each ImageReader the request targets,
 *   until the session stops repeating or closes;
 * - Reader (ImageReader) and Frame (its images): a reader keeps the frames in place of its buffer queue
 *   (at most maxImages, the oldest dropped), tells its listener through ImageReader's own
 *   postEventFromNative, and an acquired image's planes hold the frame's bytes.
 */
package stubs.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class CameraStandIn {
    private CameraStandIn() { }

    /** The open readers by their surfaces, for the sessions whose requests target them. */
    static final Map<Surface, Reader> READERS = Collections.synchronizedMap(new WeakHashMap<>());

    @Implements(CameraManager.class)
    public static class Manager extends ShadowCameraManager {
        @Override
        @Implementation
        protected String[] getCameraIdList() throws CameraAccessException {
            if (super.getCameraIdList().length == 0) {
                CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
                ((ShadowCameraCharacteristics) Shadow.extract(camera)).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                        StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480)).build());
                addCamera("0", camera);
            }
            return super.getCameraIdList();
        }
    }

    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        private Timer frames;

        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            Collection<Surface> targets = request.getTargets();
            Timer timer = new Timer("camera stand-in", true);
            synchronized (this) {
                stopRepeating();
                frames = timer;
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (Session.this) { // no frame once stopRepeating has returned
                        if (frames != timer) return;
                        for (Surface target : targets) {
                            Reader reader = READERS.get(target);
                            if (reader != null) reader.deliver();
                        }
                    }
                }
            }, 0, 33);
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Implementation
        protected synchronized void stopRepeating() {
            if (frames != null) frames.cancel();
            frames = null;
        }

        @Override
        @Implementation
        protected void close() {
            stopRepeating();
            super.close();
        }
    }

    @Implements(ImageReader.class)
    public static class Reader {
        @RealObject private ImageReader reader;
        private final ArrayDeque<ByteBuffer[]> queue = new ArrayDeque<>();
        private Surface surface;

        @Implementation
        protected Surface nativeGetSurface() {
            if (surface == null) READERS.put(surface = new Surface(), this);
            return surface;
        }

        /** ImageReader's acquire: 0 (ACQUIRE_SUCCESS) with the oldest frame in the image, 1 (ACQUIRE_NO_BUFS) without one. */
        @Implementation
        protected synchronized int nativeImageSetup(Image image) {
            ByteBuffer[] planes = queue.poll();
            if (planes == null) return 1;
            Frame frame = Shadow.extract(image);
            frame.planes = planes;
            frame.width = reader.getWidth();
            frame.height = reader.getHeight();
            return 0;
        }

        @Implementation
        protected synchronized void nativeClose() {
            READERS.remove(surface);
            queue.clear();
        }

        void deliver() {
            int size = reader.getWidth() * reader.getHeight();
            ByteBuffer[] planes = {noise(size), noise(size / 4), noise(size / 4)};
            synchronized (this) {
                if (queue.size() >= reader.getMaxImages()) queue.poll();
                queue.add(planes);
            }
            ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                    ClassParameter.from(Object.class, new WeakReference<>(reader)));
        }

        private static ByteBuffer noise(int bytes) {
            byte[] random = new byte[bytes];
            ThreadLocalRandom.current().nextBytes(random);
            return ByteBuffer.allocateDirect(bytes).put(random).rewind();
        }
    }

    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame {
        @RealObject private Image image;
        ByteBuffer[] planes;
        int width, height;

        /** The planes over the frame's bytes: Y at full width, U and V at half, one byte a pixel. */
        @Implementation
        @SuppressWarnings({"rawtypes", "unchecked"})
        protected Object nativeCreatePlanes(int count, int format, long usage) throws ClassNotFoundException {
            Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane", false, image.getClass().getClassLoader());
            Object out = Array.newInstance(type, count);
            for (int i = 0; i < count; i++) {
                Array.set(out, i, ReflectionHelpers.callConstructor(type, ClassParameter.from((Class) image.getClass(), image),
                        ClassParameter.from(int.class, i == 0 ? width : width / 2), ClassParameter.from(int.class, 1),
                        ClassParameter.from(ByteBuffer.class, planes[i])));
            }
            return out;
        }

        @Implementation
        protected int nativeGetWidth() {
            return width;
        }

        @Implementation
        protected int nativeGetHeight() {
            return height;
        }

        @Implementation
        protected int nativeGetFormat(int readerFormat) {
            return readerFormat;
        }
    }
}

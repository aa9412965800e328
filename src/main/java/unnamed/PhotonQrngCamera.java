/*
 * Opt-in camera capture that picks a sensor, opens it on a dedicated handler thread and publishes
 * each state change as a new immutable snapshot in a state flow. openCamera checks the permission,
 * closes any earlier session, prefers a camera with RAW_SENSOR output and falls back to
 * YUV_420_888. It then creates the thread and the ImageReader under the lock and passes the
 * current generation to the frame listener and the device callback. closeCamera increments the
 * generation under the same lock, detaches all camera objects and releases them outside it, so a
 * generation captured at open time stops matching once the camera closes or reopens;
 * closeIfGeneration relies on this.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;

import com.brimerix.godskin.core.PhotonQrngSnapshot;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

public final class PhotonQrngCamera {
    public final Context appContext;
    public final CameraSettings settings;
    public final DispatchAdapter dispatcher;
    public final StopCallback stopCallback;
    /**
     * Guards generation, opening and the four camera object fields; closing the detached objects
     * happens after the lock is released.
     */
    public final Object lock;
    /**
     * Incremented by every close and every open. Starting from 0, openCamera's own close makes it
     * 1 and the open makes it 2; a later closeCamera makes it 3, after which closeIfGeneration(2,
     * ...) does nothing.
     */
    public long generation;
    /**
     * True from the start of an open until closeCamera, and counted as active when deciding
     * whether a close should notify.
     */
    public volatile boolean opening;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public ImageReader imageReader;
    public HandlerThread cameraThread;
    public final StateFlow<PhotonQrngSnapshot> snapshotState;
    /**
     * Wraps the same snapshotState flow in a StateHolder for consumers.
     */
    public final StateHolder<PhotonQrngSnapshot> snapshot;

    public PhotonQrngCamera(Application application, CameraSettings settings, DispatchAdapter dispatcher, StopCallback stopCallback) {
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.stopCallback = stopCallback;
        this.appContext = application.getApplicationContext();
        this.lock = new Object();
        // The initial snapshot shows mode OFF with the opt-in status text and the permission state
        // at construction.
        this.snapshotState = ColumnLayout.newStateFlow(new PhotonQrngSnapshot(
                false,
                false,
                hasCameraPermission(),
                "OFF",
                "0x0",
                0,
                "CAMERA OFF (OPT-IN)",
                false,
                0.0F,
                0L,
                0.0F,
                0.0F,
                0.0F,
                0.0F));
        this.snapshot = new StateHolder<>(this.snapshotState);
    }

    public final boolean hasCameraPermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return Clickable.checkSelfPermission(this.appContext, "android.permission.CAMERA") == 0;
    }

    /**
     * Replaces the snapshot with an inactive OFF state at size 0x0 showing the given text. It
     * carries over the total photon bytes, direct ratio and Shannon bits, so these figures survive
     * a close.
     */
    public final void publishStatus(String status) {
        StateFlow state = this.snapshotState;
        PhotonQrngSnapshot value = (PhotonQrngSnapshot) state.getValue();
        state.updateState(null, new PhotonQrngSnapshot(
                false,
                false,
                this.hasCameraPermission(),
                "OFF",
                "0x0",
                0,
                status,
                false,
                0.0F,
                value.getTotalPhotonBytes(),
                value.getDirectRatio01(),
                0.0F,
                0.0F,
                value.getShannonBits()));
    }

    public final void openCamera() {
        // Without permission it publishes a permission-request snapshot and returns before closing
        // anything.
        if (!this.hasCameraPermission()) {
            StateFlow state = this.snapshotState;
            PhotonQrngSnapshot snapshot = new PhotonQrngSnapshot(
                    false,
                    false,
                    false,
                    "OFF",
                    "0x0",
                    0,
                    "CAMERA PERM REQ",
                    false,
                    0.0F,
                    0L,
                    0.0F,
                    0.0F,
                    0.0F,
                    0.0F);
            state.getClass();
            state.updateState(null, snapshot);
            return;
        }
        // Closing first also increments the generation, so any generation held from the previous
        // open no longer matches.
        this.closeCamera();
        Object svc = this.appContext.getSystemService("camera");
        // The instanceof check turns a null or unexpected service object into the unavailable
        // status.
        CameraManager manager = svc instanceof CameraManager ? (CameraManager) svc : null;
        if (manager == null) {
            this.publishStatus("CAMERA SVC UNAVAIL");
            return;
        }
        SensorSpec selectedSensor = null;
        try {
            String[] ids = manager.getCameraIdList();
            ids.getClass();
            if (ids.length != 0) {
                // The ids are copied and sorted once, so the RAW scan and the YUV fallback visit
                // cameras in the same comparator order.
                CameraIdComparator comparator = new CameraIdComparator(manager, (byte) 0);
                if (ids.length != 0) {
                    ids = Arrays.copyOf(ids, ids.length);
                    if (ids.length > 1) {
                        Arrays.sort(ids, comparator);
                    }
                }
                // An exception while probing one camera skips only that camera; the first camera
                // with RAW capability and RAW_SENSOR sizes wins.
                List<String> orderedIds = Arrays.asList(ids);
                // Prefer a sensor that offers RAW output
                for (String cameraId : orderedIds) {
                    try {
                        CameraCharacteristics chars = manager.getCameraCharacteristics(cameraId);
                        chars.getClass();
                        int[] caps = chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                        if (caps == null) caps = new int[0];
                        if (ArraysKt.contains(caps, CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW)) {
                            StreamConfigurationMap scaler = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            if (scaler != null) {
                                Size[] rawSizes = scaler.getOutputSizes(ImageFormat.RAW_SENSOR);
                                if (rawSizes != null && rawSizes.length != 0) {
                                    Size bestSize = ColumnLayout.selectSize(rawSizes);
                                    Integer whiteLevelInt = chars.get(CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL);
                                    // White level defaults to 1023 when the camera does not report
                                    // one and is clamped to 255..65535.
                                    int whiteLevel = whiteLevelInt != null ? whiteLevelInt.intValue() : 1023;
                                    whiteLevel = MathUtils.coerceIn(whiteLevel, 255, 65535);
                                    BlackLevelPattern blackPattern = chars.get(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
                                    // Black level is the integer mean of the four 2x2 pattern
                                    // offsets, clamped to 0..whiteLevel-32; for example, 64, 64,
                                    // 64 and 66 give 258/4 = 64. Without a pattern it is min(64,
                                    // whiteLevel - 32), always 64 because whiteLevel is at least
                                    // 255.
                                    int blackLevel = blackPattern != null
                                            ? MathUtils.coerceIn((blackPattern.getOffsetForIndex(0, 0)
                                                    + blackPattern.getOffsetForIndex(1, 0)
                                                    + blackPattern.getOffsetForIndex(0, 1)
                                                    + blackPattern.getOffsetForIndex(1, 1)) / 4, 0, whiteLevel - 32)
                                            : Math.min(64, whiteLevel - 32);
                                    // Missing mode lists become empty arrays, so SensorSpec never
                                    // receives a null array.
                                    int[] noiseModes = chars.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
                                    int[] edgeModes = chars.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
                                    int[] hotPixelModes = chars.get(CameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES);
                                    selectedSensor = new SensorSpec(
                                            Objects.requireNonNull(cameraId),
                                            true,
                                            ImageFormat.RAW_SENSOR,
                                            bestSize,
                                            blackLevel,
                                            whiteLevel,
                                            noiseModes != null ? noiseModes : new int[0],
                                            edgeModes != null ? edgeModes : new int[0],
                                            hotPixelModes != null ? hotPixelModes : new int[0]);
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Fall back to the first sensor with YUV output
                if (selectedSensor == null) {
                    // The fallback takes the first camera in the same order that offers
                    // YUV_420_888 sizes and uses a fixed 0..255 black-to-white range.
                    for (String cameraId : orderedIds) {
                        try {
                            CameraCharacteristics chars = manager.getCameraCharacteristics(cameraId);
                            chars.getClass();
                            StreamConfigurationMap scaler = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            if (scaler != null) {
                                Size[] sizes = scaler.getOutputSizes(ImageFormat.YUV_420_888);
                                if (sizes != null && sizes.length != 0) {
                                    Size bestSize = ColumnLayout.selectSize(sizes);
                                    int[] noiseModes = chars.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
                                    int[] edgeModes = chars.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
                                    int[] hotPixelModes = chars.get(CameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES);
                                    selectedSensor = new SensorSpec(
                                            Objects.requireNonNull(cameraId),
                                            false,
                                            ImageFormat.YUV_420_888,
                                            bestSize,
                                            0,
                                            255,
                                            noiseModes != null ? noiseModes : new int[0],
                                            edgeModes != null ? edgeModes : new int[0],
                                            hotPixelModes != null ? hotPixelModes : new int[0]);
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (CameraAccessException ignored) {
        }
        SensorSpec sensorSpec = selectedSensor;
        // This is also reached when listing camera ids throws CameraAccessException, since that
        // exception leaves no sensor selected.
        if (sensorSpec == null) {
            this.publishStatus("NO CAMERA SENSOR");
            return;
        }
        // Mutable holders let the listener and callback created below receive values that are
        // assigned inside the synchronized block.
        Ref.LongRef generationLong = new Ref.LongRef();
        Ref.ObjectRef handlerRef = new Ref.ObjectRef();
        Ref.ObjectRef imageReaderRef = new Ref.ObjectRef();
        synchronized (this.lock) {
            // The generation, opening flag, thread and reader are set together under the lock, so
            // a concurrent closeCamera sees either none of them or all of them.
            long newGen = this.generation + 1L;
            this.generation = newGen;
            generationLong.element = newGen;
            this.opening = true;
            HandlerThread thread = new HandlerThread("GodSkinPhotonQrng");
            thread.start();
            handlerRef.element = new Handler(thread.getLooper());
            // The reader keeps at most 3 images at the chosen sensor size and format.
            ImageReader reader = ImageReader.newInstance(sensorSpec.size.getWidth(), sensorSpec.size.getHeight(), sensorSpec.format, 3);
            reader.getClass();
            imageReaderRef.element = reader;
            this.cameraThread = thread;
            this.imageReader = reader;
        }
        StateFlow state = this.snapshotState;
        // The opening snapshot names the pixel mode, "RAW16 BAYER" or "YUV8 LINEAR", and a
        // resolution string such as 4032x3024.
        PhotonQrngSnapshot openingSnapshot = new PhotonQrngSnapshot(
                true,
                true,
                true,
                sensorSpec.isRaw ? "RAW16 BAYER" : "YUV8 LINEAR",
                sensorSpec.size.getWidth() + "x" + sensorSpec.size.getHeight(),
                0,
                "OPENING · " + (sensorSpec.isRaw ? "RAW16 BAYER" : "YUV8 LINEAR"),
                false,
                0.0F,
                0L,
                0.0F,
                0.0F,
                0.0F,
                0.0F);
        state.getClass();
        state.updateState(null, openingSnapshot);
        ((ImageReader) imageReaderRef.element).setOnImageAvailableListener(new FrameListener(this, sensorSpec, generationLong), (Handler) handlerRef.element);
        // The frame listener is registered before the open on the same camera-thread handler. The
        // device callback receives the reader, handler, sensor and generation holder.
        try {
            manager.openCamera(
                    sensorSpec.cameraId,
                    new DeviceStateCallback(this, imageReaderRef, handlerRef, sensorSpec, generationLong),
                    (Handler) handlerRef.element);
        } catch (SecurityException ignored) {
            // A SecurityException from the open and any other failure get different status texts,
            // and both tear down the thread and reader created above.
            this.closeCamera();
            this.publishStatus("CAMERA DENIED");
        } catch (Exception ignored) {
            this.closeCamera();
            this.publishStatus("CAMERA OPEN ERR");
        }
    }

    public final void closeCamera() {
        boolean wasActive;
        CameraCaptureSession session;
        CameraDevice device;
        ImageReader reader;
        HandlerThread thread;
        synchronized (this.lock) {
            // Whether the close ends an active session depends on the opening flag or the
            // snapshot's active or opted-in flags, all read under the lock.
            wasActive = this.opening
                    || ((PhotonQrngSnapshot) this.snapshotState.getValue()).getActive()
                    || ((PhotonQrngSnapshot) this.snapshotState.getValue()).getUserOptedIn();
            this.opening = false;
            this.generation += 1L;
            session = this.captureSession;
            device = this.cameraDevice;
            reader = this.imageReader;
            thread = this.cameraThread;
            this.captureSession = null;
            this.cameraDevice = null;
            this.imageReader = null;
            this.cameraThread = null;
        }
        // Release order is: stop repeating, close the session, close the device, detach and close
        // the reader, then quit the thread; each step swallows its own exception so later steps
        // still run.
        if (session != null) {
            try {
                session.stopRepeating();
            } catch (Exception ignored) {
            }
        }
        if (session != null) {
            try {
                session.close();
            } catch (Exception ignored) {
            }
        }
        if (device != null) {
            try {
                device.close();
            } catch (Exception ignored) {
            }
        }
        if (reader != null) {
            try {
                reader.setOnImageAvailableListener(null, null);
                reader.close();
            } catch (Exception ignored) {
            }
        }
        if (thread != null) {
            try {
                // quitSafely lets messages already queued finish before the looper stops.
                thread.quitSafely();
            } catch (Exception ignored) {
            }
        }
        // Only a close that ended an active or pending session notifies stopCallback and resets
        // the status, so repeated closes stay silent.
        if (wasActive) {
            this.stopCallback.onStopped();
            this.publishStatus("CAMERA OFF (OPT-IN)");
        }
    }

    public final void closeIfGeneration(long generation, String status) {
        boolean currentGen;
        synchronized (this.lock) {
            // A caller holding generation 2 after the camera has been reopened as 4 gets no close
            // and no status change.
            currentGen = this.generation == generation;
        }
        if (currentGen) {
            this.closeCamera();
            this.publishStatus(status);
        }
    }
}

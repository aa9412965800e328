/*
 * Fuses Android's rotation-vector (type 15), accelerometer (1) and magnetometer (2) readings into
 * a unit tilt vector x, y, z and a heading in radians. It maps the heading to a compass label and
 * publishes each result both as an ImuSnapshot in a state flow and through the callback. Call
 * start once to register for readings; each event then updates the shared gravity and geomagnetic
 * buffers, which are reused across events. With both motion and magnetic data available, the
 * heading comes from the full rotation matrix. Otherwise it falls back to the rotation vector
 * alone or to the accelerometer alone.
 */
package unnamed;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationSensor implements SensorEventListener {

    public final SensorCallback callback;
    public final SensorManager sensorManager;
    public final Sensor rotationSensor;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    /**
     * True only after start registered at least one sensor, so a start that registered nothing can
     * be retried.
     */
    public boolean started;
    public boolean hasMotionData;
    public boolean hasMagneticData;
    /**
     * Scratch matrices and the gravity and geomagnetic buffers are allocated once and overwritten
     * on every event, so one listener must not be shared across threads.
     */
    public final float[] rotationMatrix;
    public final float[] deviceRotation;
    public final float[] orientationAngles;
    public final float[] gravity;
    public final float[] geomagnetic;
    public final StateFlow state;
    public final StateHolder stateFlow;


    public OrientationSensor(Application application, SensorCallback callback) {
        this.callback = callback;
        // If the service is missing or not a SensorManager, every sensor stays null and start does
        // nothing.
        Object systemService = application.getApplicationContext().getSystemService("sensor");
        sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        rotationSensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) : null;
        accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        magnetometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) : null;
        rotationMatrix = new float[9];
        deviceRotation = new float[9];
        orientationAngles = new float[3];
        // Gravity starts pointing along +z at 9.81 so the first accelerometer blend has a
        // plausible starting value.
        gravity = new float[]{0f, 0f, 9.81f};
        geomagnetic = new float[3];
        // The initial snapshot's flag is true when a rotation sensor or an accelerometer exists,
        // so it marks whether tilt data can ever arrive.
        state = ColumnLayout.newStateFlow(new ImuSnapshot(31, rotationSensor != null || accelerometer != null));
        stateFlow = new StateHolder(state);
    }


    public void start() {
        if (started)
            return;
        SensorManager manager = sensorManager;
        if (manager == null)
            return;
        boolean registered = false;
        if (rotationSensor != null) {
            registered = manager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        // The accelerometer is needed only when there is no rotation sensor, or when a
        // magnetometer exists to fuse with.
        if (accelerometer != null && (rotationSensor == null || magnetometer != null)) {
            // The OR keeps registered true if an earlier sensor succeeded, whatever this call
            // returns.
            registered = manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME) || registered;
        }
        if (magnetometer != null) {
            registered = manager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME) || registered;
        }
        started = registered;
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) return;
        // Starts from the last published values so that components an event does not touch carry
        // over unchanged.
        float x = ((ImuSnapshot) state.getValue()).x;
        float y = ((ImuSnapshot) state.getValue()).y;
        float z = ((ImuSnapshot) state.getValue()).z;
        float heading = ((ImuSnapshot) state.getValue()).heading;

        float[] values = null;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                values = event.values;
                // Each axis is blended with its previous value at weight 0.18 instead of replaced,
                // to damp noise.
                gravity[0] = Smoothing.blend(values[0], gravity[0], 0.18f, gravity[0]);
                gravity[1] = Smoothing.blend(values[1], gravity[1], 0.18f, gravity[1]);
                gravity[2] = Smoothing.blend(values[2], gravity[2], 0.18f, gravity[2]);
                hasMotionData = true;
                if (rotationSensor == null) {
                    float lenSq = gravity[2] * gravity[2] + (gravity[1] * gravity[1] + gravity[0] * gravity[0]);
                    // Flooring the squared length at 1e-6 avoids dividing by zero. For the default
                    // gravity (0, 0, 9.81) it gives invLen of about 0.102 and z = 1.
                    float invLen = 1f / (float) Math.sqrt(lenSq < 1e-6f ? 1e-6f : lenSq);
                    x = MathUtils.clamp(gravity[0] * invLen, -1f, 1f);
                    y = MathUtils.clamp(gravity[1] * invLen, -1f, 1f);
                    z = MathUtils.clamp(gravity[2] * invLen, -1f, 1f);
                    // The tilt-based heading is a fallback used only until magnetometer data
                    // exists.
                    if (!hasMagneticData) {
                        heading = Angles.normalize((float) Math.atan2((double) y, (double) x));
                    }
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                // The first magnetometer reading is copied raw to seed the filter; later readings
                // are blended at weight 0.15.
                if (!hasMagneticData) {
                    geomagnetic[0] = event.values[0];
                    geomagnetic[1] = event.values[1];
                    geomagnetic[2] = event.values[2];
                    hasMagneticData = true;
                } else {
                    geomagnetic[0] = Smoothing.blend(event.values[0], geomagnetic[0], 0.15f, geomagnetic[0]);
                    geomagnetic[1] = Smoothing.blend(event.values[1], geomagnetic[1], 0.15f, geomagnetic[1]);
                    geomagnetic[2] = Smoothing.blend(event.values[2], geomagnetic[2], 0.15f, geomagnetic[2]);
                }
                break;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                values = event.values;
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
                // Indices 6 to 8 are the matrix's third row, which is normalized and used as the
                // tilt vector.
                float row0 = rotationMatrix[6];
                float row1 = rotationMatrix[7];
                float row2 = rotationMatrix[8];
                float len2 = row2 * row2 + (row1 * row1 + row0 * row0);
                if (len2 < 1e-6f) len2 = 1e-6f;
                float inv = 1f / (float) Math.sqrt(len2);
                x = MathUtils.clamp(row0 * inv, -1f, 1f);
                y = MathUtils.clamp(row1 * inv, -1f, 1f);
                z = MathUtils.clamp(row2 * inv, -1f, 1f);
                // Gravity is rebuilt from the unit vector so that the magnetometer fusion below
                // uses the rotation sensor's tilt.
                gravity[0] = x * 9.81f;
                gravity[1] = y * 9.81f;
                gravity[2] = z * 9.81f;
                hasMotionData = true;
                if (!hasMagneticData) {
                    SensorManager.getOrientation(rotationMatrix, orientationAngles);
                    heading = Angles.normalize(orientationAngles[0]);
                }
                break;
        }

        if (hasMotionData && hasMagneticData) {
            // getRotationMatrix returns false for degenerate input, and in that case the heading
            // keeps its earlier value.
            if (SensorManager.getRotationMatrix(deviceRotation, null, gravity, geomagnetic)) {
                SensorManager.getOrientation(deviceRotation, orientationAngles);
                heading = Angles.normalize(orientationAngles[0]);
            }
        }

        // Converts radians to degrees, and the double modulo brings negative values into [0, 360).
        // For example, a normalized heading of 1.0 rad gives about 57.3 degrees, which is "East /
        // Air".
        float headingDegrees = (Angles.normalize(heading) * 180f / 3.1415927f);
        headingDegrees = (headingDegrees % 360f + 360f) % 360f;

        String element;
        // Each label covers a 90-degree sector centred on 90, 180 or 270 degrees; all remaining
        // angles, 315 to 45 degrees, are North.
        if (headingDegrees >= 45f && headingDegrees < 135f) {
            element = "East / Air";
        } else if (headingDegrees >= 135f && headingDegrees < 225f) {
            element = "South / Fire";
        } else if (headingDegrees >= 225f && headingDegrees < 315f) {
            element = "West / Water";
        } else {
            element = "North / Earth";
        }

        // The state flow is updated before the callback runs, so the callback sees the new
        // snapshot.
        state.updateState(null, new ImuSnapshot(x, y, z, heading, element, true));
        callback.onOrientation(x, y, z, heading, element);
    }
}

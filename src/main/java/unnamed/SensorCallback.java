/*
 * Receives each fused orientation reading from OrientationSensor: the unit tilt vector, the heading
 * in radians and its compass quarter ("East / Air").
 */
package unnamed;

public interface SensorCallback {
    void onOrientation(float x, float y, float z, float heading, String quarter);
}

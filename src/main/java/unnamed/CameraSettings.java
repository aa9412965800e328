/*
 * The photon camera's settings. PhotonQrngCamera keeps them but reads none: the sensor, size,
 * format and levels come from the camera's own characteristics (SensorSpec).
 */
package unnamed;

public final class CameraSettings {
}

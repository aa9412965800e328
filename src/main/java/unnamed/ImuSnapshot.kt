/*
 * One orientation reading for the sensor card: tilt x, y, z, heading in degrees, the compass
 * quarter it falls in ("South / Fire"), and whether the device has a sensor that can give tilt.
 */
package unnamed

data class ImuSnapshot(
    @JvmField val x: Float = 0f,
    @JvmField val y: Float = 0f,
    @JvmField val z: Float = 1f,
    @JvmField val heading: Float = 0f,
    @JvmField val compassQuarter: String = "",
    @JvmField val available: Boolean = false,
) {
    /** OrientationSensor's initial reading: the defaults, and whether tilt can ever arrive. */
    constructor(defaults: Int, available: Boolean) : this(available = available)
}

/*
 * The microphone's state for the sensor card: whether the OS granted the permission, whether
 * capture runs, a status label, and the last frame's RMS level and zero-crossing rate.
 */
package unnamed

data class ActiveFlag(
    @JvmField val osGranted: Boolean = false,
    @JvmField val active: Boolean = false,
    @JvmField val label: String = "",
    @JvmField val rms: Float = 0f,
    @JvmField val zcr: Float = 0f,
)

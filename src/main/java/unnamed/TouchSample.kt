/*
 * One touch sample on the GL field as CameraGestureView reports it to the kinematics callback:
 * field uv, speed, jerk, curvature, hesitation, pressure, and whether the finger is down.
 */
package unnamed

data class TouchSample(
    @JvmField val u: Float,
    @JvmField val v: Float,
    @JvmField val speed: Float,
    @JvmField val jerk: Float,
    @JvmField val curvature: Float,
    @JvmField val hesitation: Float,
    @JvmField val pressure: Float,
    @JvmField val down: Boolean,
)

/*
 * Receives the GL renderer's frame statistics: smoothed fps, frame time in ms and the render mode.
 */
package unnamed

fun interface StatsListener {
    fun onStats(fps: Float, frameMs: Float, mode: String)
}

/*
 * Stand-ins for the compose foundation pointer-input internals that the first commit's FrameTimer.kt names
 * (compile-only: no app path reaches it): the frame-clock scope it waits on (BroadcastFrameClock, with its
 * layout node, viewport, lock and pending frames), the FrameClock receiver, the wait Phase, Offset, and the
 * signal and cancellation of withTimeout.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

abstract class BroadcastFrameClock : Density {
    abstract val coroutineScope: CoroutineScope
    abstract val viewport: FrameSize
    val lock = Any()
    val pendingFrames = ArrayList<Any>()

    abstract fun requireLayoutNode(): LayoutNode

    /** IntSize.toSize(). */
    fun PackedSize.toSize(): FrameSize = throw UnsupportedOperationException()
}

class FrameSize(val width: Float, val height: Float)

interface FrameClock

enum class Phase { Main }

class Offset(val x: Float, val y: Float)

class TimeoutSignal(val timeMillis: Long) : CancellationException()

object TimeoutCancellation : CancellationException()

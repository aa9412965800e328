/*
 * Wraps a CancellableContinuation as a Continuation that, when resumed, removes itself from the
 * BroadcastFrameClock's pendingFrames under the clock's lock and then forwards the result. Density
 * is delegated to the clock, and layout size comes from the clock's layout node. Callers park in
 * awaitPhase, and a withTimeout running alongside can fail that parked continuation with
 * TimeoutSignal. withTimeoutOrNull turns that signal into null.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameTimer<R>(
    private val scope: BroadcastFrameClock,
    private val continuation: CancellableContinuation<R>
) : FrameClock, Density by scope, Continuation<R> {

    val layoutState: LayoutState
        get() = scope.requireLayoutNode().layoutState

    var phase: Phase = Phase.Main
    var resumeContinuation: CancellableContinuation<Any?>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Each call overwrites phase and resumeContinuation, so only the latest waiter can be resumed
     * or timed out.
     */
    suspend fun awaitPhase(phase: Phase): Any? {
        return suspendCancellableCoroutine { continuation ->
            this@FrameTimer.phase = phase
            resumeContinuation = continuation
        }
    }

    suspend fun <T> withTimeout(timeMillis: Long, block: suspend FrameClock.() -> T): T {
        // A non-positive timeout fails the pending wait right away
        if (timeMillis <= 0L) {
            resumeContinuation?.resumeWithException(TimeoutSignal(timeMillis))
        }

        // The timer fails only the stored resumeContinuation; a block that never calls awaitPhase
        // just runs to completion.
        val job = scope.coroutineScope.launch {
            delay(timeMillis)
            resumeContinuation?.resumeWithException(TimeoutSignal(timeMillis))
        }

        return try {
            block()
        } finally {
            // Cancelling in finally stops a late timer from failing a waiter that starts after the
            // block returns.
            job.cancel(TimeoutCancellation)
        }
    }

    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend FrameClock.() -> T): T? {
        return try {
            withTimeout(timeMillis, block)
        } catch (e: TimeoutSignal) {
            null
        }
    }

    fun computeCenterOffset(): Offset {
        val size = with(scope) { layoutState.size().toSize() }
        val viewport = scope.viewport
        // Half of the overflow on each axis: content 1000x800 in a 600x800 viewport gives
        // Offset(200, 0).
        val horizontal = max(0f, size.width - viewport.width) * 0.5f
        val vertical = max(0f, size.height - viewport.height) * 0.5f
        return Offset(horizontal, vertical)
    }

    override fun resumeWith(result: Result<R>) {
        synchronized(scope.lock) {
            scope.pendingFrames.remove(this)
        }
        continuation.resumeWith(result)
    }
}

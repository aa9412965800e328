/*
 * Runs one animation pass for a session. It loads bounds and values into the shared state, then
 * animates a copy of the snapshot through SnapshotFrameHandler. The handler's flag decides between
 * BoundReached and Finished.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

// Runs one pass over the state's snapshot and reports whether it finished or hit a bound
class CooldownRunner(
    private val state: SessionState,
    private val sessionOrigin: Any?,
    private val session: Session,
    private val startTimeNanos: Long,
) {
    suspend operator fun invoke(): SessionResult {
        try {
            // The cast throws ClassCastException if getBounds returns anything other than a
            // SnapshotVector.
            state.snapshot.vector = state.session.getBounds(sessionOrigin) as SnapshotVector
            state.stateHolder.value = session.value
            state.requestHolder.value = true

            // Copy the current snapshot with its finish time cleared
            val currentSnapshot = state.snapshot
            val initialSnapshot = Snapshot(
                currentSnapshot.session,
                currentSnapshot.valueHolder.value,
                currentSnapshot.vector.copy(),
                currentSnapshot.lastFrameNanos,
                Long.MIN_VALUE,
                currentSnapshot.started
            )
            // SnapshotFrameHandler receives this ref and sets it during animation when clamping
            // occurs.
            val clampingNeeded = Ref.BooleanRef()
            animateSnapshot(
                initialSnapshot,
                session,
                startTimeNanos,
                SnapshotFrameHandler(state, initialSnapshot, clampingNeeded, 0)
            )

            val reason = if (clampingNeeded.element) {
                SessionEvent.BoundReached
            } else {
                SessionEvent.Finished
            }
            val snapshot = state.snapshot
            // Success and cancellation both reset the vector, set lastFrameNanos to Long.MIN_VALUE
            // and clear requestHolder, so no path leaves a request marked active.
            snapshot.vector.reset()
            snapshot.lastFrameNanos = Long.MIN_VALUE
            state.requestHolder.value = false
            return SessionResult(initialSnapshot, reason, 2)
        } catch (e: CancellationException) {
            val snapshot = state.snapshot
            snapshot.vector.reset()
            snapshot.lastFrameNanos = Long.MIN_VALUE
            state.requestHolder.value = false
            // The exception is rethrown after cleanup, so cancellation still propagates to the
            // caller.
            throw e
        }
    }
}

/*
 * Stand-ins for the compose animation internals that the first commit's CooldownRunner.kt (Animatable.runAnimation)
 * names, compile-only: no app path reaches it. Animatable (SessionState), Animation (Session), AnimationVector
 * (SnapshotVector), the frame callback (SnapshotFrameHandler), AnimationEndReason (SessionEvent), AnimationResult
 * (SessionResult) and animate (animateSnapshot); AnimationState is the second name of the Snapshot stand-in.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

abstract class SessionState {
    abstract val snapshot: Snapshot
    abstract val session: Session
    abstract val stateHolder: MutableState<Any?>
    abstract val requestHolder: MutableState<Boolean>
}

abstract class Session {
    abstract val value: Any?

    abstract fun getBounds(origin: Any?): Any
}

abstract class SnapshotVector {
    abstract fun copy(): SnapshotVector

    abstract fun reset()
}

class SnapshotFrameHandler(state: SessionState, snapshot: Snapshot, clamped: Ref.BooleanRef, kind: Int)

enum class SessionEvent { BoundReached, Finished }

class SessionResult(snapshot: Snapshot, reason: SessionEvent, mask: Int)

suspend fun animateSnapshot(snapshot: Snapshot, session: Session, startTimeNanos: Long, onFrame: SnapshotFrameHandler): Unit =
    throw UnsupportedOperationException()

/*
 * Shell for a library internal that only ContinuationLambda's variant 0 touches: the context's Compose MonotonicFrameClock and its withFrameNanos; no app path reaches it.
 */
package unnamed;

import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class FrameClocks {
    public final MonotonicFrameClock clock;

    private FrameClocks(MonotonicFrameClock clock) { this.clock = clock; }

    public static FrameClocks of(CoroutineContext context) { return new FrameClocks(MonotonicFrameClockKt.getMonotonicFrameClock(context)); }

    public Object withFrame(Function1 onFrame, Continuation completion) { return clock.withFrameNanos(onFrame, completion); }
}

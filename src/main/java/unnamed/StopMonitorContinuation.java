/*
 * Three-argument suspend lambda bound to an AxisDragState: invoke builds a fresh instance with the
 * same owner and runs it at once, and the body checks the incoming result, then cancels the
 * owner's stopMonitor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StopMonitorContinuation extends SuspendLambda implements ComposableContent {
    public final AxisDragState owner;

    public StopMonitorContinuation(AxisDragState owner, Continuation completion) {
        super(3, completion);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object value, Object completion) {
        StopMonitorContinuation continuation = new StopMonitorContinuation(this.owner, (Continuation) completion);
        continuation.runSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object runSuspend(Object result) {
        MathUtilsKt.ensureSuccess(result);
        this.owner.stopMonitor.cancel();
        return Unit.INSTANCE;
    }
}

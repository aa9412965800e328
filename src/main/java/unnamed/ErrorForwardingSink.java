/*
 * ResultSink that holds a callback and a continuation, clears both on reset, and resumes the
 * continuation with a failure result built from the error.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class ErrorForwardingSink extends ResultSink {
    public ComposableTransform callback;
    public CancellableContinuation continuation;

    @Override
    public final void reset() {
        this.callback = null;
        this.continuation = null;
    }

    @Override
    public final void onError(Throwable th) {
        CancellableContinuation cancellableContinuation = this.continuation;
        // Errors that arrive before a continuation is set, or after reset, are dropped silently.
        if (cancellableContinuation != null) {
            cancellableContinuation.resumeWith(MathUtils.failure(th));
        }
    }
}

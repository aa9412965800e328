/*
 * Exception thrown to stop collecting a flow once no more elements are wanted; it carries a
 * FlowOwner token and never records a stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown to stop collecting a flow once no more elements are needed.
 *
 * This is a CancellationException subclass so that it can be thrown from within
 * a collector and caught by the flow implementation without crashing up the stack.
 */
public final class FlowAbortedException extends CancellationException {
    /**
     * Marked transient, so serializing the exception leaves this token out.
     */
    public final transient FlowOwner token;

    public FlowAbortedException(FlowOwner token) {
        super("Flow was aborted, no more elements needed");
        this.token = token;
    }

    /**
     * The Throwable constructor calls fillInStackTrace, so overriding it with an empty trace
     * avoids walking the stack on every abort.
     */
    @Override
    public final Throwable fillInStackTrace() {
        // Skips capturing a stack trace
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

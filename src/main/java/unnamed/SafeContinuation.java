/*
 * Guards a single resumption of the wrapped delegate through an int decision field read with
 * volatile semantics and changed by compare-and-swap. A result arriving while the field is 0 is
 * only recorded, a result arriving at 1 is forwarded through the intercepted delegate, and any
 * other state rejects it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SafeContinuation extends ContinuationBase {

    /**
     * Decision state: 0 means nothing has happened yet, 1 means results go straight to the
     * delegate, and any other nonzero value (2 is written here) means a resume already happened.
     */
    private volatile int _decision$volatile;
    public static final long decisionOffset;

    static {
        try {
            // Field offset used by the raw volatile read and the compare-and-swap; a failed field
            // lookup is rethrown unchecked.
            decisionOffset = UnsafeAccess.UNSAFE.objectFieldOffset(SafeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, escapes without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void resumeWith(Object result) {
        resume(result);
    }

    @Override
    public final void resume(Object result) {
        // Loops because another thread may change the field between the read and the swap, which
        // makes the swap fail.
        while (true) {
            int observedDecision = UnsafeAccess.UNSAFE.getIntVolatile(this, decisionOffset);

            if (observedDecision != 0) {
                if (observedDecision != 1) {
                    SrgbTransfer.throwIllegalState("Already resumed");
                    return;
                }

                Continuation intercepted = ContinuationHelper.intercept(delegate);
                BoundsUtils.resumeWithResult(intercepted, BoundsUtils.toResult(result));
                return;
            }

            // Moving 0 to 2 records this resume, so a second call reads 2 and throws "Already
            // resumed".
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, decisionOffset, 0, 2)) {
                return;
            }

        }
    }

    public SafeContinuation(Continuation delegate, Direction context) {
        super(delegate, context);
    }
}

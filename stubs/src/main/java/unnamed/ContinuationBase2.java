/* Stands in for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl, the frame of createCoroutineFromSuspendFunction (compile-only). */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase2 extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public ContinuationBase2(Continuation completion) { super(completion); }
}

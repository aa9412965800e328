/*
 * Continuation frame for a suspending call on SuspendOwner. On resume it stores the resumed value
 * and re-enters owner.execute with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends Continuation2 {
    public SuspendOwner ownerSlot;
    public final SuspendOwner owner;
    public Object valueSlot;
    public int label;
    public Object result;

    public ResultContinuation(SuspendOwner lifecycleOwner, Continuation continuation) {
        super(continuation);
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

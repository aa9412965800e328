/*
 * Continuation for the owner's execute state machine, keeping the pending state, the last result
 * and the current label between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends Continuation2 {

    public final Scheduler owner;
    public CoroutineState pending;
    public Object result;
    public int label;

    public StateMachineContinuation(Scheduler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit is OR-ed in before re-entering execute with this object, so the label's
        // lower bits stay intact while a flag is set.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

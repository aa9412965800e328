/*
 * Resumes an owner's state machine: on each invokeSuspend it keeps the incoming result, flags the
 * label and hands itself back to owner.resume.
 */
package unnamed;

public final class SuspendResumeContinuation extends Continuation2 {
    public Object result;
    public ContentBlock stateMachine;
    public int label;
    public final ContentBlock owner;

    public SuspendResumeContinuation(ContentBlock owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Both result and label are updated before owner.resume receives this continuation.
        return this.owner.resume(this);
    }
}

/*
 * Continuation frame for ChildOwner.run. On resume it stores the resumed value and re-enters run
 * with null for the first two arguments and itself as the continuation.
 */
package unnamed;

public final class ChildContinuation extends Continuation2 {
    public final ChildOwner owner;
    public int label;
    public Object result;

    public ChildContinuation(ChildOwner lifecycleOwner, Continuation2 continuation) {
        super(continuation);
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}

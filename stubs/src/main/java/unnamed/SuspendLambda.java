/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under the members the merged draggable and recorder
 * suspend lambdas override (create(completion, value), runSuspend, invokeSuspend); extends kotlin's own (compile-only:
 * no app path reaches them).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) { super(arity, completion); }

    public Continuation create(Continuation completion, Object value) { throw new UnsupportedOperationException(); }

    public Object runSuspend(Object result) { throw new UnsupportedOperationException(); }

    @Override
    public Object invokeSuspend(Object result) { return runSuspend(result); }
}

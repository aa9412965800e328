/*
 * Stands in for an R8-merged name over library internals: the owner of StateMachineContinuation's suspend fun,
 * the autofill manager holder and a draw transform's owner (compile-only: no app path reaches them).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class Scheduler {
    public Object service, owner;

    public Object execute(Object a, Continuation continuation) { throw new UnsupportedOperationException(); }
}

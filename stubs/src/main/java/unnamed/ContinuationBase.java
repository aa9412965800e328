/* Stands in for kotlinx.coroutines.internal.ScopeCoroutine as DispatchedCoroutine extends it; the coroutine internals name its context type Direction (compile-only). */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase {
    public final Continuation delegate;

    public ContinuationBase(Continuation delegate, Direction context) { this.delegate = delegate; }

    public abstract void resumeWith(Object result);

    public abstract void resume(Object result);
}

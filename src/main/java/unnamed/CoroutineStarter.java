/*
 * Runs a two-argument function once as a coroutine step, passing it the stored context and itself
 * as the continuation, then returns the result when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.TypeIntrinsics;

public final class CoroutineStarter extends ContinuationBase2 {
    public byte label;
    public final ComposableFunction body;
    public final Continuation context;

    public CoroutineStarter(Continuation completion, Continuation context, ComposableFunction body) {
        super(completion);
        this.body = body;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // label moves from 0 to 1 on the first run and from 1 to 2 on resume; any call after that
        // throws an illegal-state error.
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                this.label = 2;
                MathUtils.throwOnFailure(obj);
                return obj;
            }
            SrgbTransfer.throwIllegalState("This coroutine had already completed");
            return null;
        }
        this.label = 1;
        MathUtils.throwOnFailure(obj);
        ComposableFunction body = this.body;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(body, 2);
        return body.invoke(this.context, this);
    }
}

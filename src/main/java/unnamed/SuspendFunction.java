/*
 * One suspend-lambda class that serves three different three-argument callbacks, chosen by the
 * kind byte. Each invoke casts its arguments, builds a fresh instance with the same kind and the
 * given continuation, and runs its body at once. That body only checks the incoming result and
 * returns Unit, so every call ends with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SuspendFunction extends SuspendLambda implements ComposableContent {
    public final byte kind;

    public SuspendFunction(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kind 0 and all other values expect a PointerOffset second argument and kind 1 expects a
        // Number. A wrong type throws ClassCastException.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                CoroutineScope2 scope = (CoroutineScope2) p1;
                long offset = ((PointerOffset) p2).packedValue;
                Continuation continuation = (Continuation) p3;
                // The fresh instance is run straight through invokeSuspend, so none of the
                // extracted values reach its body.
                new SuspendFunction(3, continuation, (byte) 0).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope2 scope = (CoroutineScope2) p1;
                ((Number) p2).floatValue();
                Continuation continuation = (Continuation) p3;
                new SuspendFunction(3, continuation, (byte) 1).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) p1;
                long offset = ((PointerOffset) p2).packedValue;
                Continuation continuation = (Continuation) p3;
                new SuspendFunction(3, continuation, (byte) 2).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object p) {
        MathUtils.checkResult(p);
        return Unit.INSTANCE;
    }
}

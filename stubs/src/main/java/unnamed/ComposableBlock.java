/*
 * Stands in for the hand-over between the runtime's ComposableLambda (internal.ComposableLambdaKt.
 * rememberComposableLambda) and the code's composer adapter: a two- or three-argument composable
 * that passes the composer on in the form its target takes (the runtime's own, or the adapter).
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

@SuppressWarnings("unchecked")
final class ComposableBlock implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, FunctionBase<Object> {
    private final Object target;
    private final boolean toRuntime;

    ComposableBlock(Object target, boolean toRuntime) {
        this.target = target;
        this.toRuntime = toRuntime;
    }

    private Object arg(Object a) {
        if (toRuntime) return a instanceof Composer ? ((Composer) a).real : a;
        return a instanceof androidx.compose.runtime.Composer ? Composer.of((androidx.compose.runtime.Composer) a) : a;
    }

    /** The runtime checks a block's arity before it calls it: the target's. */
    @Override
    public int getArity() { return target instanceof Function3 ? 3 : 2; }

    @Override
    public Object invoke(Object a, Object b) { return ((Function2<Object, Object, Object>) target).invoke(arg(a), arg(b)); }

    @Override
    public Object invoke(Object a, Object b, Object c) { return ((Function3<Object, Object, Object, Object>) target).invoke(arg(a), arg(b), arg(c)); }
}

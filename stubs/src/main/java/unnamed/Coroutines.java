/* Stands in for kotlinx.coroutines' launch$default (mask bit 0: no context given) merged into the app. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Coroutines {
    private Coroutines() { }

    @SuppressWarnings("unchecked")
    public static Job launch(Object scope, Object context, Object block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : (CoroutineContext) context;
        return BuildersKt.launch((CoroutineScope) scope, ctx, CoroutineStart.DEFAULT, (Function2) block);
    }
}

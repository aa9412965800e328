/*
 * Stands in for kotlinx-coroutines BuildersKt.launch with a defaulted start (mask bit 1), under a merged name.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class eo {
    private eo() { }

    public static i41 H(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) { return new i41(CharClassifier.launch(scope, context, block, mask)); }
}

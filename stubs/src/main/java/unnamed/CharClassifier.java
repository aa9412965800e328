/*
 * Stands in for an R8-merged holder of library helpers: kotlin-stdlib checkRadix, the JSON text of
 * an org.json object, and kotlinx-coroutines launch with a defaulted start (mask bit 1).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CharClassifier {
    private CharClassifier() { }

    public static int checkRadix(int radix) { return kotlin.text.CharsKt.checkRadix(radix); }

    public static String encode(Object json) { return json.toString(); }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) { return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block); }
}

/*
 * Stands in for androidx.compose.runtime.ScopeUpdateScope as the code uses it: the result of
 * Composer.endRestartGroup() whose block field the code writes; the adapter has already handed the
 * runtime a lambda that calls this block with the composer and the changed flags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScopeUpdate {
    public Function2<Object, Object, ?> block;
}

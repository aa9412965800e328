/* Stands in for the owner of a suspend fun whose frame is SuspendResumeContinuation (compile-only). */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContentBlock {
    Object resume(Continuation continuation);
}

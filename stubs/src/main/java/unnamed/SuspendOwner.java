/* Stands in for the owner of a suspend fun whose frame is ResultContinuation (compile-only). */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendOwner {
    Object execute(Object a, Continuation continuation);
}

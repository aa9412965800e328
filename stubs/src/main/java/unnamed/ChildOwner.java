/* Stands in for the owner of a suspend fun whose frame is ChildContinuation (compile-only). */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ChildOwner {
    Object run(Object a, Object b, Continuation continuation);
}

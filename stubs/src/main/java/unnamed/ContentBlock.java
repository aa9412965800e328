/*
 * Stands in for a foundation layout's content slot that a library branch of CardOverlayLambda passes on, and
 * for the owner of a suspend fun whose frame is SuspendResumeContinuation: compile-only.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContentBlock {
    Object resume(Continuation continuation);
}

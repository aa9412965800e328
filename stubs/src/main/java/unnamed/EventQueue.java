/*
 * Shell for a library internal that only ContinuationLambda's variant 2 touches: the event channel it takes from; no app path reaches it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface EventQueue {
    Object take(Continuation completion);
}

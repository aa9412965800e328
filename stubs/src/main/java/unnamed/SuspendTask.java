/*
 * Shell for a library internal that only ContinuationLambda's default variant (join a job, then run a task) touches; no app path reaches it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object run(Continuation completion);
}

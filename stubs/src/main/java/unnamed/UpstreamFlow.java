/*
 * Shell for a library internal that only ContinuationLambda's variant 4 touches: the upstream flow (kotlinx Flow); no app path reaches it.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface UpstreamFlow extends Flow<Object> {
}

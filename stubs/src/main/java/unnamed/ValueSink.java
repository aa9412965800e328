/*
 * Shell for a library internal that only ContinuationLambda's variant 0 touches: the sink a state flow is forwarded to; no app path reaches it.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface ValueSink extends FlowCollector<Object> {
}

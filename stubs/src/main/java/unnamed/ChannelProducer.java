/*
 * Shell for a library internal that only ContinuationLambda's variant 4 touches: the producer an upstream flow is forwarded into (kotlinx ProducerScope); no app path reaches it.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface ChannelProducer extends FlowCollector<Object> {
}

/*
 * Shell for a library internal that only ContinuationLambda's variants 0 and 4 touch: a FlowCollector handing each value on to its target; no app path reaches it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector<Object> {
    public final FlowCollector<Object> target;

    public ForwardingCollector(FlowCollector<Object> target, byte kind) { this.target = target; }

    @Override
    public Object emit(Object value, Continuation completion) { return target.emit(value, completion); }
}

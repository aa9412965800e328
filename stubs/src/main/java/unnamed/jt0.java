/*
 * Stands in for kotlinx-coroutines' ReadonlyStateFlow (asStateFlow) over q41, under a merged name.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class jt0 implements StateFlow<Object> {
    private final StateFlow<Object> flow;

    public jt0(q41 state) { flow = FlowKt.asStateFlow(state.flow); }

    @Override
    public Object getValue() { return flow.getValue(); }

    @Override
    public List<Object> getReplayCache() { return flow.getReplayCache(); }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) { return flow.collect(collector, completion); }
}

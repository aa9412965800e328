/*
 * Stands in for kotlinx-coroutines' StateFlowImpl under a merged name: j(expect, value) is its
 * updateState (expect null sets the value). jt0 is its read-only view.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class q41 {
    public final MutableStateFlow<Object> flow;

    public q41(Object value) { flow = StateFlowKt.MutableStateFlow(value); }

    public boolean j(Object expect, Object value) {
        if (expect == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expect, value);
    }
}

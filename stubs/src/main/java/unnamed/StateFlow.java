/*
 * Stands in for kotlinx.coroutines' StateFlowImpl (what MutableStateFlow(value) makes) under its
 * renamed name: getValue and updateState over a real MutableStateFlow, which StateHolder exposes.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlow<T> {
    public final MutableStateFlow<T> flow;

    public StateFlow(T initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    public T getValue() {
        return flow.getValue();
    }

    /** As StateFlowImpl.updateState: a null expected value sets the new one unconditionally. */
    public boolean updateState(T expected, T value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }
}

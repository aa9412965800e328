/* Stands in for androidx.compose.runtime.State under its renamed name: a holder over the runtime's state (collectAsState's, mutableStateOf's) whose reads hand on to it. */
package unnamed;

import androidx.compose.runtime.State;

public final class ObservableState {
    private final State<?> state;

    ObservableState(State<?> state) { this.state = state; }

    public Object getValue() { return state.getValue(); }

    /** MutableState.setValue, for the holders mutableStateOf makes. */
    public void setValue(Object value) { ((androidx.compose.runtime.MutableState<Object>) state).setValue(value); }
}

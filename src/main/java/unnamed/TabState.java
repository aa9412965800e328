/*
 * The selected tab of a panel, kept in Compose state so that selecting a tab recomposes the panel
 * that reads it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class TabState {
    private final MutableState<Integer> selected = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    public int selectedIndex() { return selected.getValue(); }

    public void select(int index) { selected.setValue(index); }
}

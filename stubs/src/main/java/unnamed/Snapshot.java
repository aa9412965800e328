/* Stands in for androidx.compose.runtime.snapshots' global lock (the runtime's own) and its private apply-observer list (empty here). */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Snapshot {
    private Snapshot() { }

    public static final Object LOCK = androidx.compose.runtime.snapshots.SnapshotKt.getLock();
    public static final List<Object> observers = Collections.emptyList();
}

/* Stands in for androidx.compose.runtime.snapshots' global lock (the runtime's own) and its private apply-observer list (empty here). */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Snapshot {
    private Snapshot() { }

    /** The same renamed name also stands for compose animation's AnimationState, as CooldownRunner builds one (compile-only). */
    public Object session;
    public androidx.compose.runtime.MutableState<Object> valueHolder;
    public SnapshotVector vector;
    public long lastFrameNanos;
    public boolean started;

    public Snapshot(Object session, Object value, SnapshotVector vector, long lastFrameNanos, long finishedTimeNanos, boolean started) { }

    public static final Object LOCK = androidx.compose.runtime.snapshots.SnapshotKt.getLock();
    public static final List<Object> observers = Collections.emptyList();
}

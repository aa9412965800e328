/* Stands in for Compose's GlobalSnapshotManager apply-notification state (compile-only: the real runtime sends apply notifications). */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ApplyObserver {
    public final AtomicReference<Object> pending = new AtomicReference<>();
    public android.os.Handler scheduler;

    public abstract boolean hasWork();
}

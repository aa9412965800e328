/*
 * Adds childCancelled(Throwable) returning boolean and getParent() returning Job to DisposableHandle.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ChildHandle extends DisposableHandle {
    boolean childCancelled(Throwable cause);

    Job getParent();
}

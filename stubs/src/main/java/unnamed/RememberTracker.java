/* Stands in for androidx.compose.runtime's internal RememberEventDispatcher (compile-only: no app path reaches it). */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class RememberTracker {
    public Object callbacks;
    public final List<Object> pending = new ArrayList<>();

    public abstract void remember(RememberedEntry entry);
}

/* Stands in for kotlinx.coroutines.flow.internal.SafeCollector's collect context (compile-only: no app path reaches it). */
package unnamed;

import java.util.Map;

public abstract class FlowCollectorGuard {
    public Map<ContextKey, ContextElement> collectContext;
}

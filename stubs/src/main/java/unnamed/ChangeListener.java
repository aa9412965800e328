/* Stands in for a Compose runtime snapshot apply observer (notifyChanged) (compile-only). */
package unnamed;

import java.util.Set;

public interface ChangeListener {
    void notifyChanged(Set<?> changed);
}

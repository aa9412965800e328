/*
 * Immutable pair of a DisposableHandle key and an arbitrary value.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class KeyedValue {

    public final DisposableHandle key;
    public final Object value;

    public KeyedValue(DisposableHandle disposableHandle, Object obj) {
        this.key = disposableHandle;
        this.value = obj;
    }
}

/*
 * Immutable pair of a DisposableHandle key and an arbitrary value.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class KeyedValue {

    public final DisposableHandle key;
    public final Object value;

    public KeyedValue(DisposableHandle key, Object value) {
        this.key = key;
        this.value = value;
    }
}

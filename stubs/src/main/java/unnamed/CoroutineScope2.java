/* Stands in for kotlinx.coroutines.CoroutineScope as the coroutine internals name it, with their context type Direction (compile-only). */
package unnamed;

public interface CoroutineScope2 {
    Direction getContext();
}

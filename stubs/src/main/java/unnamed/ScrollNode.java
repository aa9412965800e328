/* Stands in for foundation's ScrollableNode (its coroutine scope) (compile-only). */
package unnamed;

public interface ScrollNode {
    kotlinx.coroutines.CoroutineScope scope();
}

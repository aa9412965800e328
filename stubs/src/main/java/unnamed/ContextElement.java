/* Stands in for kotlin.coroutines.CoroutineContext.Element (compile-only). */
package unnamed;

public interface ContextElement {
    ContextKey getKey();
}

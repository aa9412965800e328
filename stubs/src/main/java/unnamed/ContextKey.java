/* Stands in for kotlin.coroutines.CoroutineContext.Key (compile-only). */
package unnamed;

public interface ContextKey {
}

/* Stands in for kotlinx.coroutines.internal.ScopeCoroutine (compile-only: nothing makes one). */
package unnamed;

public abstract class ScopedJob implements JobHandle {
}

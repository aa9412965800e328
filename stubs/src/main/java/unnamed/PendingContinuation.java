/* Stands in for kotlinx.coroutines.CancellableContinuation's resume(value) (compile-only). */
package unnamed;

public interface PendingContinuation {
    void resume(Object value);
}

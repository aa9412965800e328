/* Stands in for kotlinx.coroutines.DisposableHandle as a cancellation handle (cancel) (compile-only). */
package unnamed;

public interface Disposer {
    void cancel();
}

/* Stands in for kotlinx.coroutines.CoroutineExceptionHandler, with the internals' context type Direction (compile-only). */
package unnamed;

public interface ExceptionHandler {
    void handleException(Direction context, Throwable exception);
}

/* Stands in for the CoroutineExceptionHandler key (compile-only). */
package unnamed;

public final class ExceptionLogger {
    private ExceptionLogger() { }

    public static final Object KEY = kotlinx.coroutines.CoroutineExceptionHandler.Key;
}

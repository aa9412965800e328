/* Stands in for the recorder's stop signal, a one-shot continuation holder (compile-only). */
package unnamed;

public interface CompletableHandle {
    boolean isWaiting();

    void resume(Object value);
}

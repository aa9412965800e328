/* Stands in for a cancellable handle interface (compile-only). */
package unnamed;

public interface Cancellable {
    void cancel();
}

/* Stands in for a cancellable handle interface under its short name (compile-only). */
package unnamed;

public interface jt {
    void cancel();
}

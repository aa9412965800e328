/* Stands in for the runtime interface that ValueHolder extends (compile-only). */
package unnamed;

public interface Source {
}

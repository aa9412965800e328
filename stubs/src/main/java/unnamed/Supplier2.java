/* Stands in for the dispatcher a pending queue belongs to (compile-only). */
package unnamed;

public interface Supplier2 {
}

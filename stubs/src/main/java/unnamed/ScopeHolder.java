/* Stands in for the scope a dispatcher's pending queue belongs to (compile-only). */
package unnamed;

public interface ScopeHolder {
}

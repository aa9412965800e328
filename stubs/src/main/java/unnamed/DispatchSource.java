/* Stands in for the source an EventListener forwards from (compile-only). */
package unnamed;

public interface DispatchSource {
}

/* Stands in for runtime-saveable's SaveableStateRegistry.Entry (compile-only). */
package unnamed;

public interface ServiceInstance {
}

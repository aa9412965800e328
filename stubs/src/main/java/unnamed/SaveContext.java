/* Stands in for runtime-saveable's SaverScope with its registry (compile-only). */
package unnamed;

public abstract class SaveContext {
    public ServiceRegistry registry;
}

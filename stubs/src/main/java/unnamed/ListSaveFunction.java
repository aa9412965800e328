/* Stands in for runtime-saveable's listSaver save lambda (compile-only). */
package unnamed;

public interface ListSaveFunction {
    Object invoke(SaveContext scope, Object value);
}

/* Stands in for the result of the material Factory interface (compile-only). */
package unnamed;

public interface Producer {
}

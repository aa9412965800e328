/* Stands in for the argument of the material Factory interface (compile-only). */
package unnamed;

public interface Gateway {
}

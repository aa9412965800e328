/* Stands in for the handle type of HandleSet's slots (compile-only). */
package unnamed;

public class Handle {
}

/* Stands in for the element type of a pooled MutableVector (compile-only). */
package unnamed;

public class PoolItem {
}

/* Stands in for the element type of a dispatcher's pending queue (compile-only). */
package unnamed;

public class PendingItem {
}

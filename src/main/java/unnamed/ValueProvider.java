/*
 * Joins Supplier and ClickAction, with get returning the provided value.
 */
package unnamed;

public interface ValueProvider extends Supplier, ClickAction {
    Object get();
}

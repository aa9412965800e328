/*
 * Joins Supplier and ClickAction, with get returning the provided value.
 */
package unnamed;

import java.util.function.Supplier;

public interface ValueProvider extends Supplier, ClickAction {
    Object get();
}

/*
 * Stands in for androidx.compose.ui.Modifier: an ordered list of elements (parts) that ViewNode
 * applies to its view. c and then append; every element is itself a Modifier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface Modifier {
    default List<Object> parts() { return Collections.singletonList(this); }

    default ModifierChain c(Object other) {
        List<Object> all = new ArrayList<>(parts());
        if (other instanceof Modifier) all.addAll(((Modifier) other).parts());
        return new ModifierChain(all);
    }

    default ModifierChain then(Object other) { return c(other); }

    /** A modifier from a nullable argument: null is the empty modifier. */
    static Modifier of(Object m) { return m instanceof Modifier ? (Modifier) m : EmptyModifier.INSTANCE; }
}

/*
 * Base for immutable lists whose change methods each return a new list instead of altering this
 * one. Membership tests go through indexOf, and bulk append goes through a builder. Iteration and
 * sublist views all rest on listIterator(int) and SubList, which are defined outside this class.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An abstract base class for persistent lists.
 * Derived classes must provide specific implementations for the "modification" methods.
 */
public abstract class PersistentListBase extends BaseList {

    public abstract PersistentListBase removeAt(int index);

    public abstract PersistentListBase setAt(int index, Object e);

    public abstract PersistentListBase insertAt(int index, Object e);

    public abstract PersistentListBase plus(Object e);

    public abstract PersistentListBuilder builder();

    public abstract PersistentListBase filter(ElementPredicate predicate);

    /**
     * Relies on indexOf returning -1 when the element is absent, so membership follows whatever
     * equality indexOf uses.
     */
    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    /**
     * Stops at the first item that is missing; an empty collection gives true.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        for (Object item : collection) {
            if (!contains(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends every item through the builder from builder() and returns what build() produces; the
     * receiver itself is not modified here.
     */
    public PersistentListBase plusAll(Collection collection) {
        PersistentListBuilder persistentListBuilder = builder();
        persistentListBuilder.addAll(collection);
        return persistentListBuilder.build();
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }

    public PersistentListBase() {
        super(0);
    }
}

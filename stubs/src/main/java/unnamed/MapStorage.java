/* Stands in for kotlin.collections.builders.MapBuilder as its entry and key views read it (compile-only). */
package unnamed;

public abstract class MapStorage {
    public int count;
    public Object[] values;

    public abstract void clear();

    public abstract int indexOf(Object key);

    public abstract boolean containsKey(Object key);

    public abstract boolean containsAllEntries(java.util.Collection entries);

    public abstract boolean isEmpty();

    public abstract void checkIsMutable();

    public abstract void removeAt(int index);
}

/*
 * Live entry view (kind 0) or key view (any other kind) over a MapStorage. Reads, removals and
 * clears act on the backing map directly, while adds always throw UnsupportedOperationException.
 * Removal paths call the map's checkIsMutable before they change anything.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends AbstractMapView {
    public final byte kind;
    public final MapStorage map;

    public MapCollectionView(MapStorage map, byte kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        // Both views report the map's entry count as their size.
        switch (this.kind) {
            case 0:
                // entry view size
                return map.count;
            default:
                // key set size
                return map.count;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            // The cast and getClass run before the throw, so a non-Entry argument gets
            // ClassCastException and null gets NullPointerException instead of
            // UnsupportedOperationException.
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        byte b = this.kind;
        // A null collection fails with NullPointerException before the unsupported-operation
        // error.
        collection.getClass();
        switch (b) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Clearing either view empties the whole backing map.
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        MapStorage ArrayMap = this.map;
        switch (b) {
            case 0:
                // An entry matches only if its key is present and the stored value at that index
                // is equal to its value; with the map {a=1}, a=1 is found but a=2 and b=1 are not.
                // Non-Entry arguments always give false.
                boolean isEntry = obj instanceof Map.Entry;
                boolean found = false;
                if (isEntry) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
                    ArrayMap.getClass();
                    int g = ArrayMap.indexOf(entry.getKey());
                    if (g >= 0) {
                        Object[] objArr = ArrayMap.values;
                        objArr.getClass();
                        found = ColumnLayout.areEqual(objArr[g], entry.getValue());
                    }
                }
                return found;
            default:
                // The key view answers through containsKey.
                return ArrayMap.containsKey(obj);
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                // The entry view uses the map's bulk entry check, while the key view falls back to
                // the superclass implementation.
                return map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        MapStorage ArrayMap = this.map;
        switch (b) {
            case 0:
                ArrayMap.getClass();
                // Iterator mode 0 walks entries and mode 1 walks keys over the same map.
                return new MapIterator(ArrayMap, (byte) 0);
            default:
                ArrayMap.getClass();
                return new MapIterator(ArrayMap, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte b = this.kind;
        MapStorage ArrayMap = this.map;
        switch (b) {
            case 0:
                // Removal needs both key and value to match, so removing a=2 from {a=1} returns
                // false and leaves the map unchanged; the mutability check runs only for Entry
                // arguments.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    ArrayMap.getClass();
                    ArrayMap.checkIsMutable();
                    int g = ArrayMap.indexOf(entry.getKey());
                    if (g >= 0) {
                        Object[] objArr = ArrayMap.values;
                        objArr.getClass();
                        if (ColumnLayout.areEqual(objArr[g], entry.getValue())) {
                            ArrayMap.removeAt(g);
                            return true;
                        }
                    }
                }
                return false;
            default:
                // The key view removes by key whatever the value is; the mutability check runs
                // even when the key turns out to be absent and false is returned.
                ArrayMap.checkIsMutable();
                int g2 = ArrayMap.indexOf(obj);
                if (g2 < 0) {
                    return false;
                }
                ArrayMap.removeAt(g2);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte b = this.kind;
        MapStorage ArrayMap = this.map;
        collection.getClass();
        switch (b) {
            case 0:
                // Both bulk operations check mutability once up front, then defer to the
                // superclass implementation.
                ArrayMap.checkIsMutable();
                return super.removeAll(collection);
            default:
                ArrayMap.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte b = this.kind;
        MapStorage ArrayMap = this.map;
        collection.getClass();
        switch (b) {
            case 0:
                ArrayMap.checkIsMutable();
                return super.retainAll(collection);
            default:
                ArrayMap.checkIsMutable();
                return super.retainAll(collection);
        }
    }
}

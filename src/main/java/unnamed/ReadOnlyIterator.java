/*
 * Walks the entries of a ReadOnlyCollection from start up to end. Each step reads the advance from
 * a five-int record in offsets. Example: at index 0, offsets[3] = 4 moves the iterator to index 4.
 * Construction fails on a frozen collection. next() fails when modCount has changed since
 * construction, but hasNext() does not check it. Removal always throws.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator<Object>, IteratorMarker {
    public final ReadOnlyCollection collection;
    public final int end;
    public final int expectedModCount;
    public int index;

    public ReadOnlyIterator(ReadOnlyCollection collection, int start, int end) {
        this.collection = collection;
        this.end = end;
        this.index = start;
        this.expectedModCount = collection.modCount;
        if (collection.frozen) {
            CollectionErrors.throwConcurrentModification();
        }
    }

    @Override
    public final boolean hasNext() {
        return index < end;
    }

    @Override
    public final Object next() {
        ReadOnlyCollection coll = collection;
        int expected = expectedModCount;
        if (coll.modCount != expected) {
            CollectionErrors.throwConcurrentModification();
        }
        int idx = index;
        index = idx + coll.offsets[idx * 5 + 3];
        return new ReadOnlyEntry(coll, idx, expected);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

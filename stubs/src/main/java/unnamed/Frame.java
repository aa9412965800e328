/* Stands in for androidx.collection.MutableScatterSet as the runtime's internals read it (compile-only: no app path reaches it). */
package unnamed;

public class Frame {
    public Object[] elements = new Object[0];
    public long[] metadata = new long[0];
    /** The same arrays under the names a graphics layer's tracker reads (compile-only). */
    public Object[] slots = elements;
    public long[] control = metadata;

    public boolean isNotEmpty() { throw new UnsupportedOperationException(); }

    public void clear() { throw new UnsupportedOperationException(); }

    public void addAll(Frame other) { throw new UnsupportedOperationException(); }

    public void insert(Object o) { throw new UnsupportedOperationException(); }

    public void add(Object o) { throw new UnsupportedOperationException(); }
}

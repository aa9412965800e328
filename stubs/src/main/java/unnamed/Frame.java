/* Stands in for androidx.collection.MutableScatterSet as the runtime's internals read it (compile-only: no app path reaches it). */
package unnamed;

public class Frame {
    public Object[] elements = new Object[0];
    public long[] metadata = new long[0];

    public void insert(Object o) { throw new UnsupportedOperationException(); }

    public void add(Object o) { throw new UnsupportedOperationException(); }
}

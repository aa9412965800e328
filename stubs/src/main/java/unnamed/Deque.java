/* Stands in for androidx.compose.runtime.collection.MutableVector (items, size, add) (compile-only: no app path reaches it). */
package unnamed;

public class Deque {
    public Object[] items;
    public int size;

    public Deque(Object[] items) { this.items = items; }

    public boolean add(Object element) { throw new UnsupportedOperationException(); }
}

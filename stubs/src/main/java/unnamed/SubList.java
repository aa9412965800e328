/* Stands in for kotlin.collections.AbstractList.SubList as a persistent list's view (compile-only). */
package unnamed;

public class SubList extends java.util.AbstractList<Object> {
    public SubList(java.util.List<Object> list, int fromIndex, int toIndex) { }

    @Override
    public Object get(int index) { throw new UnsupportedOperationException(); }

    @Override
    public int size() { throw new UnsupportedOperationException(); }
}

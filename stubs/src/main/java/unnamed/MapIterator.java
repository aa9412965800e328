/* Stands in for kotlin.collections.builders.MapBuilder's entries and keys iterators (compile-only). */
package unnamed;

public class MapIterator implements java.util.Iterator<Object> {
    public MapIterator(MapStorage map, byte kind) { }

    @Override
    public boolean hasNext() { throw new UnsupportedOperationException(); }

    @Override
    public Object next() { throw new UnsupportedOperationException(); }
}

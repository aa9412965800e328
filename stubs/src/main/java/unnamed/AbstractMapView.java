/* Stands in for kotlin.collections.AbstractMutableSet as kotlin's MapBuilder views extend it (compile-only). */
package unnamed;

public abstract class AbstractMapView extends java.util.AbstractSet<Object> {
    public AbstractMapView(int unused) { }

    public abstract int getSize();

    @Override
    public int size() { return getSize(); }
}

/* Stands in for androidx.core.util.Pools.SimplePool (compile-only). */
package unnamed;

public class ObjectPool {
    public ObjectPool(byte size) { }

    /**
     * Always throws, unlike SimplePool.acquire.
     */
    public Object take() { throw new UnsupportedOperationException(); }

    public void give(Object item) { throw new UnsupportedOperationException(); }
}

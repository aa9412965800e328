/* Stands in for the holder of a resource cache that MemoryTrimCallbacks clears (compile-only). */
package unnamed;

public class CacheHolder {
    public final java.util.HashMap<Object, Object> cache = new java.util.HashMap<>();
}

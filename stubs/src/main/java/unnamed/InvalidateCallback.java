/* Stands in for a graphics layer's invalidation lambda (compile-only). */
package unnamed;

public class InvalidateCallback {
    public InvalidateCallback(Object layer, byte kind) { }
}

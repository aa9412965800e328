/* Stands in for foundation's ScrollScope as a fling scrolls it (compile-only). */
package unnamed;

public interface DecayCurve {
    long scrollBy(long offset, int source);
}

/* Stands in for the scroll scope DefaultFlingBehavior animates (scrollBy(Float): Float) (compile-only). */
package unnamed;

public interface Animation {
    float valueAt(float delta);
}

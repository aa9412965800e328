/* Stands in for kotlin.jvm.internal.markers.KMappedMarker (compile-only). */
package unnamed;

public interface IteratorMarker {
}

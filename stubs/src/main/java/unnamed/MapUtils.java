/*
 * Stand-in for kotlin.collections.MapsKt.mapCapacity, merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

public final class MapUtils {
    private MapUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}

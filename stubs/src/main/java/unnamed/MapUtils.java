/*
 * Stand-in for kotlin.collections.MapsKt.mapCapacity and linkedMapOf, merged into the app by the shrinker; hands on to kotlin-stdlib.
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

    public static java.util.LinkedHashMap mapOf(kotlin.Pair[] pairs) {
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }
}

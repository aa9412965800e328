/*
 * Stand-in for kotlin.collections.builders.MapBuilder (buildMap's insertion-ordered builder; build() hands back the finished map), merged into the app by the shrinker; hands on to kotlin-stdlib.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapBuilder<K, V> extends LinkedHashMap<K, V> {
    public MapBuilder<K, V> build() {
        return this;
    }
}

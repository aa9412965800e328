/*
 * Stands in for androidx.compose.runtime.CompositionLocalMap under the names the code gives it
 * (LocalMap, ComposeKey2, LocalValues, ComposeKey): the runtime's map, wrapped.
 */
package unnamed;

public final class LocalMap implements ComposeKey2, LocalValues, ComposeKey {
    public final androidx.compose.runtime.CompositionLocalMap map;

    LocalMap(androidx.compose.runtime.CompositionLocalMap map) { this.map = map; }

    @Override public boolean equals(Object o) { return o instanceof LocalMap && ((LocalMap) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
}

/* Stands in for androidx.compose.runtime's SlotTableGroup, which the group iterator yields (compile-only). */
package unnamed;

public class ReadOnlyEntry {
    public ReadOnlyEntry(ReadOnlyCollection table, int group, int version) { }
}

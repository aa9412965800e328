/* Stands in for androidx.compose.runtime's SlotTable as its group iterator reads it (compile-only). */
package unnamed;

public class ReadOnlyCollection {
    public int modCount;
    public boolean frozen;
    public int[] offsets;
}

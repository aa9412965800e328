/* Stands in for androidx.compose.runtime's ParcelableSnapshotMutableIntState (compile-only). */
package unnamed;

public class IntParcel {
    public IntParcel(int value) { }
}

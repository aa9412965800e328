/* Stands in for androidx.compose.runtime's ParcelableSnapshotMutableLongState (compile-only). */
package unnamed;

public class LongParcel {
    public LongParcel(long value) { }
}

/* Stands in for androidx.compose.runtime's ParcelableSnapshotMutableFloatState (compile-only). */
package unnamed;

public class FloatParcel {
    public FloatParcel(float value) { }
}

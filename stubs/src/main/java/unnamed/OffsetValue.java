/* Stands in for androidx.compose.ui.geometry.Offset (a packed long). */
package unnamed;

public final class OffsetValue {
    public long packed;

    public OffsetValue() { }

    public OffsetValue(long packed) { this.packed = packed; }
}

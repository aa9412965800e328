/* Stands in for androidx.compose.ui.unit.IntOffset (a packed long). */
package unnamed;

public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) { this.packed = packed; }
}

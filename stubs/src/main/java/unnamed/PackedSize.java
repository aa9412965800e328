/* Stands in for androidx.compose.ui.unit.IntSize (a packed long). */
package unnamed;

public final class PackedSize {
    public long packed;
}

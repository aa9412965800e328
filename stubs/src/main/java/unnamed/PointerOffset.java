/* Stands in for androidx.compose.ui.geometry.Offset as a boxed packed value (compile-only). */
package unnamed;

public final class PointerOffset {
    public long packedValue;

    public static boolean equalsPacked(long a, long b) { return a == b; }
}

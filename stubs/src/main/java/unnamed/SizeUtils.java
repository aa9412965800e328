/* Stands in for androidx.compose.ui.geometry.Size.equals over packed values. */
package unnamed;

public final class SizeUtils {
    private SizeUtils() { }

    public static boolean equalsPacked(long a, long b) { return a == b; }
}

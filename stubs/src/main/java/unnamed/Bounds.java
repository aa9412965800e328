/* Stands in for androidx.compose.ui.unit.Constraints' factory as the text measuring helper calls it (compile-only). */
package unnamed;

public final class Bounds {
    private Bounds() { }

    public static Bounds of(int minWidth, int maxWidth, int mask) { throw new UnsupportedOperationException(); }
}

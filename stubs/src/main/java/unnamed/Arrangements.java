/* Stands in for androidx.compose.foundation.layout.Arrangement.SpaceBetween and Arrangement.Top. */
package unnamed;

public final class Arrangements {
    private Arrangements() { }

    public static final SizeSpec spaceBetween = SizeSpec.SPACE_BETWEEN, top = SizeSpec.TOP;
}

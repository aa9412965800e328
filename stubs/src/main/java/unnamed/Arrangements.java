/* Stands in for androidx.compose.foundation.layout.Arrangement.SpaceBetween, Arrangement.Top and Arrangement.Start. */
package unnamed;

public final class Arrangements {
    private Arrangements() { }

    public static final SizeSpec spaceBetween = SizeSpec.SPACE_BETWEEN, top = SizeSpec.TOP, start = new SizeSpec(0f, null);
}

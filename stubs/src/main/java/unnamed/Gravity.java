/*
 * Stands in for androidx.compose.ui.Alignment values (Alignment.Horizontal, Alignment.Vertical and the
 * 2-D box alignments) under the names the code gives them, as an android.view.Gravity value.
 */
package unnamed;

public final class Gravity implements Color1, Color2, VerticalAlignment, HorizontalAlignment, BoxAlignment {
    public static final Gravity START = new Gravity(android.view.Gravity.START), END = new Gravity(android.view.Gravity.END),
            CENTER_HORIZONTAL = new Gravity(android.view.Gravity.CENTER_HORIZONTAL), TOP = new Gravity(android.view.Gravity.TOP),
            BOTTOM = new Gravity(android.view.Gravity.BOTTOM), CENTER_VERTICAL = new Gravity(android.view.Gravity.CENTER_VERTICAL),
            CENTER = new Gravity(android.view.Gravity.CENTER), TOP_START = new Gravity(android.view.Gravity.TOP | android.view.Gravity.START);

    final int gravity;

    private Gravity(int gravity) { this.gravity = gravity; }

    static int of(Object alignment) { return alignment instanceof Gravity ? ((Gravity) alignment).gravity : 0; }
}

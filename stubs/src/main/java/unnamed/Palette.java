/* Stands in for androidx.compose.ui.Alignment.Companion's alignments, which the renamer named as colours. */
package unnamed;

public final class Palette {
    private Palette() { }

    public static final Gravity primary = Gravity.START, secondary = Gravity.END, surface = Gravity.TOP, background = Gravity.BOTTOM,
            top = Gravity.TOP, alignTop = Gravity.TOP, alignCenterVertically = Gravity.CENTER_VERTICAL, centerVertically = Gravity.CENTER_VERTICAL,
            onSurface = Gravity.CENTER_VERTICAL, topStart = Gravity.TOP_START, alignTopStart = Gravity.TOP_START, defaultValue = Gravity.TOP_START;
}

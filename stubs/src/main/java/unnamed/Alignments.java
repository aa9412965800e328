/* Stands in for androidx.compose.ui.Alignment.Companion's vertical alignments. */
package unnamed;

public final class Alignments {
    private Alignments() { }

    public static final Gravity verticalCenter = Gravity.CENTER_VERTICAL, verticalTop = Gravity.TOP, CENTER_VERTICALLY = Gravity.CENTER_VERTICAL;
}

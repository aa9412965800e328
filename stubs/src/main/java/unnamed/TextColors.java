/* Stands in for androidx.compose.ui.text.font.FontWeight constants under their renamed names. */
package unnamed;

public final class TextColors extends FontSpec {
    public static final TextColors emphasis = new TextColors(true), BOLD = emphasis, bold = emphasis, SEMI_BOLD = emphasis,
            primary = emphasis, secondary = new TextColors(false), Default = secondary;

    private TextColors(boolean bold) { super(bold, false); }
}

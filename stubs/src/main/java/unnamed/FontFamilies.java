/* Stands in for a androidx.compose.ui.text.font.FontFamily constant holder. */
package unnamed;

public final class FontFamilies {
    private FontFamilies() { }

    public static final FontFamilySpec LABEL = new FontFamilySpec();
}

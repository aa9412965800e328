/* Stands in for androidx.compose.ui.text.font.FontFamily (the pill label family). */
package unnamed;

public final class FontFamilySpec extends FontSpec {
    FontFamilySpec() { super(false, false); }
}

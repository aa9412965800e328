/*
 * Stands in for androidx.compose.ui.text.font.FontWeight and FontFamily values: whether text is bold
 * and whether it is monospaced. The renamed holders (TextColors, ColorTokens, ...) extend it.
 */
package unnamed;

public class FontSpec {
    final boolean bold, mono;

    FontSpec(boolean bold, boolean mono) {
        this.bold = bold;
        this.mono = mono;
    }
}

/* Stands in for androidx.compose.ui.text.font FontFamily/FontWeight values under the renamed name the code gives them (see ColorTokens). */
package unnamed;

public final class ColorSpec extends FontSpec implements FontToken, TextWeight {
    ColorSpec(boolean bold, boolean mono) { super(bold, mono); }
}

/* Stands in for androidx.compose.ui.text.TextStyle: the colour and size a text field shows its text in. */
package unnamed;

public final class TextParams {
    final long color, fontSize;

    public TextParams(long color, long fontSize, Object fontWeight, long letterSpacing, int textAlign, long lineHeight, int mask) {
        this.color = color;
        this.fontSize = fontSize;
    }
}

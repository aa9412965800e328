/* Stands in for androidx.compose.ui.text.font.FontWeight (the pill label weight). */
package unnamed;

public final class FontWeightSpec extends FontSpec {
    public static final FontWeightSpec LABEL = new FontWeightSpec();

    private FontWeightSpec() { super(true, false); }
}

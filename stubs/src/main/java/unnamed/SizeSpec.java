/* Stands in for androidx.compose.foundation.layout.Arrangement values (spacedBy, SpaceBetween, Top): not laid out (no layout engine). */
package unnamed;

public class SizeSpec implements HorizontalArrangement, ComposeConstant {
    public static final SizeSpec SPACE_BETWEEN = new SizeSpec(0f, null), TOP = new SizeSpec(0f, null);

    final float space;

    public SizeSpec(float space, Object alignment) { this.space = space; }
}

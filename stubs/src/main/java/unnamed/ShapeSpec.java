/* Stands in for androidx.compose.foundation.text.KeyboardOptions (R8 merged it with RectangleShape): not used by the EditText. */
package unnamed;

public final class ShapeSpec {
    public ShapeSpec(int mask) { }
}

/* Stands in for androidx.compose.ui.graphics.Matrix (values) (compile-only). */
package unnamed;

public final class TransformHolder {
    public float[] matrix;
}

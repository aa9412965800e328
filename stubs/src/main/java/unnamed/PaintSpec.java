/* Stands in for androidx.compose.ui.graphics.ImageBitmap as a DrawScope draws it (compile-only). */
package unnamed;

public interface PaintSpec {
}

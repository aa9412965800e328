/* Stands in for androidx.compose.ui.unit.Density (compile-only). */
package unnamed;

public interface Density {
    float toPx(float dp);
}

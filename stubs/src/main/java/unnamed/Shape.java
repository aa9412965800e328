/* Stands in for androidx.compose.ui.graphics.Shape under a renamed name: see RoundedShape. */
package unnamed;

public interface Shape {
}

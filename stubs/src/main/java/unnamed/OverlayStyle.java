/* Stands in for androidx.compose.material3.SliderColors under its renamed name: compile-only (OverlayPanel ignores it). */
package unnamed;

public interface OverlayStyle {
}

/* Stands in for an androidx.compose.ui.text.font FontWeight/FontFamily type under a renamed name: see ColorSpec. */
package unnamed;

public interface FontToken {
}

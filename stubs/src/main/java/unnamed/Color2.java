/* Stands in for an androidx.compose.ui.Alignment type under a renamed name: see Gravity. */
package unnamed;

public interface Color2 {
}

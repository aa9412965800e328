/* Stands in for androidx.compose.ui.layout.Placeable.PlacementScope (compile-only). */
package unnamed;

public class LayoutState {
}

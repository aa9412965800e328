/* Stands in for androidx.compose.ui.layout.Placeable.PlacementScope (compile-only). */
package unnamed;

public class LayoutState {
    /** The measured size, as the pointer-input scope reads it off a layout node (compile-only). */
    public PackedSize size() { throw new UnsupportedOperationException(); }
}

/* Stands in for androidx.compose.ui.graphics.layer's ChildLayerDependenciesTracker (compile-only). */
package unnamed;

public class DrawTracker {
    public Object layer, previousLayer, frame, pendingFrame;
    public boolean drawing;
}

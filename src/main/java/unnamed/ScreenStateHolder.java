/*
 * Node that keeps the latest layout coordinates in uiState, which starts as null under the
 * STRUCTURAL policy, and replaces them each time onCoordinatesChanged is called. The constructor
 * also delegates to a ModifierNode that wraps a kind-5 NodeCallback on this node.
 */
package unnamed;

public final class ScreenStateHolder extends NodeBase implements ComposedNode, PositionAware {
    public StateSource mediaSource;
    public final MutableStateHolder uiState;

    public ScreenStateHolder(StateSource mediaSource) {
        this.mediaSource = mediaSource;
        Constants policy = Constants.STRUCTURAL;
        uiState = new MutableStateHolder(null, policy);
        NodeCallback callback = new NodeCallback(this, (byte) 5);
        FallbackValue fallback = NodeDefaults.DEFAULT;
        delegate(new ModifierNode(null, null, callback));
    }

    @Override
    public final void onCoordinatesChanged(Request coordinates) {
        // Each call overwrites the previous coordinates, so uiState always holds the most recent
        // ones.
        uiState.setValue(coordinates);
    }
}

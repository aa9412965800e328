/*
 * The coherence overlay's score bar: a Canvas block filling the coherence score's share (0 to 1) of the
 * width, in the accent colour while the gate is open and in the muted tone while it is closed.
 */
package unnamed;

import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import kotlin.Unit;

public final class ScoreRowContent implements ComposableTransform {
    public final TriLayerCoherenceSnapshot snapshot;
    public final long accentColor;

    public ScoreRowContent(TriLayerCoherenceSnapshot snapshot, long accentColor) {
        this.snapshot = snapshot;
        this.accentColor = accentColor;
    }

    @Override
    public Object invoke(Object scope) {
        ThreeLayerContent.bar((DrawScope) scope, snapshot.getCoherenceScore(), snapshot.getGateOpen() ? accentColor : GodSkinScreens.mutedTone);
        return Unit.INSTANCE;
    }
}

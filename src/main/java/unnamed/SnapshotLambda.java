/*
 * The coherence overlay's flow row: one small label per sensor channel with its residual RMS, in the
 * accent tone for the channels in the snapshot's channel mask and muted for the others.
 * A composable taking the row scope, the composer adapter and the changed flags.
 */
package unnamed;

import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import kotlin.Unit;

public final class SnapshotLambda implements ComposableContent {
    public final TriLayerCoherenceSnapshot snapshot;

    public SnapshotLambda(TriLayerCoherenceSnapshot snapshot, byte kind) {
        this.snapshot = snapshot;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        float[] rms = snapshot.getChannelResidualRms();
        for (int i = 0; i < rms.length; i++) {
            long color = (snapshot.getChannelMask() & (1 << i)) != 0 ? GodSkinScreens.ColorMintHighlight : GodSkinScreens.mutedTone;
            Text.show(String.format(java.util.Locale.US, "P%d %.2f", i + 1, rms[i]), null, color, TextUnits.sp(9), null, ColorTokens.MONOSPACE,
                    0L, 0L, 0, false, 1, 0, null, composer, 0, 0, 0);
        }
        return Unit.INSTANCE;
    }
}

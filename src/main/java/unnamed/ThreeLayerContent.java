/*
 * Canvas blocks of the coherence overlay, by kind: 0 the residual RMS bar (full at twice the 0.12
 * surprise threshold; rose above it, green below), 1 the PLV clarity bar (lime from 0.5, gold below);
 * and, as a flow row's content, kind 6 the seal card's legend (SealPanels.SealDetails): the compiled
 * spell's spirit and rank, its angel, planet and metal, sign and quinance, twin and antipode, one
 * SealPanels.SealLabel each.
 */
package unnamed;

import android.graphics.Paint;

import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.SpiritPositionEntry;
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import kotlin.Unit;

public final class ThreeLayerContent implements ComposableTransform, ComposableContent {
    public final Object source;
    public final byte kind;

    public ThreeLayerContent(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        TriLayerCoherenceSnapshot snapshot = (TriLayerCoherenceSnapshot) source;
        if (kind == 0) {
            bar((DrawScope) scope, snapshot.getResidualRms() / 0.24f, snapshot.getResidualRms() < 0.12f ? GodSkinScreens.ColorGreenSignal : GodSkinScreens.ColorRoseAlert);
        } else {
            bar((DrawScope) scope, snapshot.getPlvClarity(), snapshot.getPlvClarity() >= 0.5f ? GodSkinScreens.ColorPaleLime : GodSkinScreens.ColorGoldTitle);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        CompiledSpellInvocation spell = (CompiledSpellInvocation) source;
        SpiritPositionEntry station = spell.getPrimaryStation();
        SealPanels.SealLabel(SealPanels.ColorGold, station.getSpirit() + " · " + station.getPrimaryRank(), composer, 0);
        SealPanels.SealLabel(SealPanels.ColorBlue, station.getAngel(), composer, 0);
        SealPanels.SealLabel(SealPanels.ColorSilver, station.getPlanet() + " · " + station.getMetal(), composer, 0);
        SealPanels.SealLabel(SealPanels.ColorCream, station.getSign() + " " + station.getQuinanceDegStart() + "°", composer, 0);
        SealPanels.SealLabel(SealPanels.ColorRed, "Twin #" + spell.getTwinStation().getIndex(), composer, 0);
        SealPanels.SealLabel(SealPanels.ColorAmber, "Antipode #" + spell.getAntipodalStation().getIndex(), composer, 0);
        return Unit.INSTANCE;
    }

    /** Fills the fraction (clamped to 0..1) of the scope's width from the left in the colour. */
    static void bar(DrawScope scope, float fraction, long color) {
        Paint paint = new Paint();
        paint.setColor(Colors.argb(color));
        scope.canvas.drawRect(0f, 0f, scope.width * Math.max(0f, Math.min(1f, fraction)), scope.height, paint);
    }
}

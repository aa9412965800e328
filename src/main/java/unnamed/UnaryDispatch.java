/*
 * The draw block that LambdaDispatch kind 8 gives the Canvas of the Spirit Systems panel's Engine box
 * (kind 11): the engine snapshot's value arrays as bars, left to right. The 64 qubit Born probabilities
 * rise from the bottom across the left half, scaled to the largest; the three 8-value lattices (vector,
 * bio tensor, Hebbian memory) share the right half, each bar up or down from the middle line for its
 * value clamped to -1..1, one colour a lattice.
 */
package unnamed;

import android.graphics.Paint;

import com.brimerix.godskin.core.NativeEngineSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnaryDispatch implements Function1 {
    public final NativeEngineSnapshot snapshot;

    public UnaryDispatch(NativeEngineSnapshot snapshot, byte kind) { this.snapshot = snapshot; }

    @Override
    public Object invoke(Object scopeArg) {
        DrawScope scope = (DrawScope) scopeArg;
        float peak = 0f;
        for (float p : snapshot.getQubitBorn64()) peak = Math.max(peak, p);
        float half = scope.width / 2f;
        bars(scope, snapshot.getQubitBorn64(), 0f, half, peak > 0f ? 1f / peak : 0f, false, GodSkinScreens.ColorPaleLime);
        float[][] lattices = {snapshot.getVectorR8(), snapshot.getBioTensorR8(), snapshot.getHebbianMemR8()};
        long[] colors = {GodSkinScreens.indigoGlow, GodSkinScreens.mint, GodSkinScreens.ColorGoldTitle};
        for (int i = 0; i < lattices.length; i++) bars(scope, lattices[i], half + i * half / 3f, half / 3f, 1f, true, colors[i]);
        return Unit.INSTANCE;
    }

    /** The values times scale (clamped to -1..1) as bars side by side across the width from left: signed ones from the middle line, others from the bottom. */
    private static void bars(DrawScope scope, float[] values, float left, float width, float scale, boolean signed, long color) {
        Paint paint = new Paint();
        paint.setColor(Colors.argb(color));
        float step = width / Math.max(1, values.length), base = signed ? scope.height / 2f : scope.height;
        for (int i = 0; i < values.length; i++) {
            float top = base - Math.max(-1f, Math.min(1f, values[i] * scale)) * base;
            scope.canvas.drawRect(left + i * step + 0.5f, Math.min(base, top), left + (i + 1) * step - 0.5f, Math.max(base, top), paint);
        }
    }
}

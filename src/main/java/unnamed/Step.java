/*
 * The seal card's canvas (SealPanels.SealDetails): draws the primary station's Goetic seal, its
 * contours as closed outlines in the seal gold, scaled from their unit square into the largest square
 * centred in the canvas; a contour needs two points. The kind byte is the lambda's id (7).
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import com.brimerix.godskin.core.CodexRepository;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.GoetiaSealData;

import kotlin.Unit;

public final class Step implements ComposableTransform {
    public final CodexRepository codex;
    public final CompiledSpellInvocation compiled;
    public final GoetiaSealData seal;

    public Step(CodexRepository codex, CompiledSpellInvocation compiled, GoetiaSealData seal, byte kind) {
        this.codex = codex;
        this.compiled = compiled;
        this.seal = seal;
    }

    @Override
    public Object invoke(Object scopeArg) {
        DrawScope scope = (DrawScope) scopeArg;
        float side = Math.min(scope.width, scope.height) * 0.9f;
        float left = (scope.width - side) / 2f, top = (scope.height - side) / 2f;
        Path path = new Path();
        for (float[] contour : seal.getContours()) {
            if (contour.length < 4) continue;
            for (int i = 0; i + 1 < contour.length; i += 2) {
                float x = left + contour[i] * side, y = top + contour[i + 1] * side;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1.5f, side / 120f));
        paint.setColor(Colors.argb(SealPanels.ColorGold));
        scope.canvas.drawPath(path, paint);
        return Unit.INSTANCE;
    }
}

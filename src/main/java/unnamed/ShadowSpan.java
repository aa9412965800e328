/*
 * Character span that gives text a shadow by setting the paint's shadow layer from the stored
 * offsets, blur radius and color on each draw-state update.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle {
    public final int shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * The arguments come in the order dx, dy, radius, color, which differs from the order
     * setShadowLayer takes below.
     */
    public ShadowSpan(float dx, float dy, float radius, int color) {
        this.shadowColor = color;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = radius;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }
}

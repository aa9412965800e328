/* Stands in for androidx.compose.ui.geometry.Rect (overlaps, contains a point, center) over an android RectF. */
package unnamed;

import android.graphics.RectF;

public final class Rect2 {
    final RectF r;

    Rect2(RectF r) { this.r = r; }

    public Rect2(float left, float top, float right, float bottom) { this(new RectF(left, top, right, bottom)); }

    public boolean overlaps(Rect2 o) { return RectF.intersects(r, o.r); }

    public boolean contains(Object point) { float[] p = (float[]) point; return r.contains(p[0], p[1]); }

    public Object center() { return new float[] {r.centerX(), r.centerY()}; }
}

/*
 * RippleDrawable with an opaque black ripple colour. Its mask is a solid white ColorDrawable when
 * bounded and absent when unbounded, and it reports itself as projected only while an unbounded
 * instance computes its dirty bounds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public boolean projected;
    public Integer emittedEvents;
    public ColorUtils color;

    public ProjectedRippleDrawable(boolean bounded) {
        super(ColorStateList.valueOf(Color.BLACK), null, bounded ? new ColorDrawable(Color.WHITE) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            // The flag is true only for the duration of the super call and is reset right after,
            // so isProjected returns false at every other time.
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}

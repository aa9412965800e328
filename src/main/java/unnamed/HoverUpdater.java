/*
 * Hover callback whose step, fixed when it is built, chooses its job. Step 0 stamps hoverStartTime
 * with the uptime clock just before posting the view's hoverRunnable, but only when the last
 * motion event was hover-move (7) or hover-enter (9). Nothing happens when no event has been
 * recorded yet. Any other step delegates to HoverView.refreshHover.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Hover callback for {@link HoverView}: step 0 posts the hover runnable after a hover-move or hover-enter
 * event, any other step refreshes the view's hover state.
 */
public final class HoverUpdater extends Lambda<Object> implements ClickAction {
    public final HoverView view;
    public final byte step;

    public HoverUpdater(HoverView view, byte step) {
        super(0);
        this.step = step;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        byte b = this.step;
        HoverView view = this.view;
        switch (b) {
            case 0:
                MotionEvent lastMotionEvent = view.lastMotionEvent;
                if (lastMotionEvent != null) {
                    int masked = lastMotionEvent.getActionMasked();
                    if (masked == 7 || masked == 9) {
                        view.hoverStartTime = SystemClock.uptimeMillis();
                        view.post(view.hoverRunnable);
                    }
                }
                return Unit.INSTANCE;
            default:
                return HoverView.refreshHover(view);
        }
    }
}

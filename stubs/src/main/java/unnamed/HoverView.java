/* Stands in for androidx.compose.ui.platform.AndroidComposeView's hover-exit state, as its hover lambdas read it (compile-only). */
package unnamed;

import android.view.MotionEvent;

public abstract class HoverView extends android.view.View {
    public MotionEvent lastMotionEvent;
    public long hoverStartTime;
    public Runnable hoverRunnable;

    public HoverView(android.content.Context context) { super(context); }

    public static Object refreshHover(HoverView view) { throw new UnsupportedOperationException(); }
}

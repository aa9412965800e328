/*
 * Mutable holder for an enabled flag, a layout rectangle, start and stop callbacks, and eight
 * Handle slots. The setters only store their argument and never invoke or validate it.
 */
package unnamed;

public final class HandleSet implements Stateful {

    public boolean enabled;
    public Rect2 layout;
    public Callback startCallback;
    public Callback stopCallback;
    public Handle startHandle;
    public Handle pauseHandle;
    public Handle resumeHandle;
    public Handle stopHandle;
    public Handle seekHandle;
    public Handle rewindHandle;
    public Handle skipHandle;
    public Handle releaseHandle;

    /**
     * Stores the callback without calling it; a later call replaces the earlier value.
     */
    @Override
    public final void setStopCallback(Callback callback) {
        this.stopCallback = callback;
    }

    @Override
    public final void setStartCallback(Callback callback) {
        this.startCallback = callback;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Keeps the given rectangle reference as is; a null argument clears it.
     */
    @Override
    public final void setLayout(Rect2 rect2) {
        this.layout = rect2;
    }
}

/*
 * Runs 700 ms after a touch goes down off the planchette and is still held: the long press seals
 * the spell at the point where the finger went down.
 */
package unnamed;

public final class LongPressTask implements Runnable {
    public final CameraGestureView view;
    public final byte kind;

    public LongPressTask(CameraGestureView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.longPressPending = false;
        ComposableFunction callback = view.onLongPressSealCallback;
        if (callback != null) callback.invoke(view.downU, view.downV);
    }
}

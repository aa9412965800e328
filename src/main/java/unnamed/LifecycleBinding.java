/*
 * The screen's lifecycle effect (SpellScreenContent's DisposableEffect, variant 9): while the screen is
 * composed, the field view held in the gesture state follows the lifecycle owner, resuming its GL
 * thread on ON_RESUME and pausing it on ON_PAUSE; disposing the effect removes the observer.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleBinding implements ComposableTransform {
    public final LifecycleOwner owner;
    public final ObservableState gestureState;
    public final byte variant;

    public LifecycleBinding(LifecycleOwner owner, ObservableState gestureState, byte variant) {
        this.owner = owner;
        this.gestureState = gestureState;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object effectScope) {
        LifecycleEventObserver observer = (source, event) -> {
            Object view = gestureState.getValue();
            if (view instanceof GLSurfaceView && event == Lifecycle.Event.ON_RESUME) ((GLSurfaceView) view).onResume();
            if (view instanceof GLSurfaceView && event == Lifecycle.Event.ON_PAUSE) ((GLSurfaceView) view).onPause();
        };
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(observer);
        return (DisposableEffectResult) () -> lifecycle.removeObserver(observer);
    }
}

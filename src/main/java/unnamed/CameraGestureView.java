/*
 * Turns raw touch events on the GL surface into single-finger strokes in field uv coordinates,
 * planchette drags and two-finger camera pans. onTouchEvent first passes every event to the scale
 * and gesture detectors, then routes it by action. handleTouchSample maps each sample through
 * screenToUv, derives speed, jerk, curvature and hesitation from the previous sample, pushes
 * pointer state to glRenderer and reports a TouchSample to the kinematics callback. Camera zoom
 * and pan are shared by the mapping, the pan handler and clampCamera, so a pan changes where later
 * touches land. The per-stroke sample state is reset on ACTION_DOWN, on the last pointer-up and on
 * lift.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import java.util.Objects;

import kotlin.Pair;

/**
 * Gesture layer over the GL field.
 *
 * One-finger behavior:
 * - starting inside the planchette drags it;
 * - starting elsewhere on the field records fingertip strokes;
 * - holding on the field for 700 ms without moving past the touch slop fires the long-press task.
 *
 * Two fingers pan the GL camera; scale and tap gestures also go to their own detectors.
 */
public final class CameraGestureView extends GLSurfaceView {

    /**
     * Handed to glRenderer in the constructor; both live as long as the view.
     */
    public final SigilRenderer dermisRasterizer = new SigilRenderer();
    public final GodSkinGlRenderer glRenderer;

    /**
     * Kept in [1, 5] by clampCamera; pan steps and the touch radius are divided by it, so zooming
     * in makes both finer.
     */
    public float cameraZoom = 1f;
    /**
     * Field uv at the centre of the view; notifyCameraTransform reports it remapped to [-1, 1].
     */
    public float cameraPanU = 0.5f;
    public float cameraPanV = 0.5f;

    /**
     * Planchette state in field uv; the ACTION_DOWN hit test uses 1.35 times planchetteRadius.
     */
    public boolean planchetteEnabled;
    public float planchetteU = 0.5f;
    public float planchetteV = 0.5f;
    public float planchetteRadius = 0.115f;
    /**
     * Set when a gesture begins on the planchette; while set, samples move the planchette and
     * carry zero heat.
     */
    public boolean isPlanchetteTouched;
    /**
     * Stays true from the second finger until ACTION_UP, so the finger left after a pinch neither
     * draws nor drags.
     */
    public boolean isMultiTouch;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final float touchSlop;
    /**
     * True only between posting longPressRunnable and cancelling it, so cancelLongPress skips
     * removeCallbacks when nothing is queued.
     */
    public boolean longPressPending;

    /**
     * False means the next sample seeds the smoothing state instead of computing derivatives.
     */
    public boolean sampleInitialized;
    public long lastEventTime;

    /**
     * Previous sample position and velocity, used for the finite differences in handleTouchSample.
     */
    public float lastSampleU = 0.5f;
    public float lastSampleV = 0.5f;
    public float prevDx;
    public float prevDy;
    /**
     * Fast and slow exponential followers of the stroke position.
     */
    public float smoothedU = 0.5f;
    public float smoothedV = 0.5f;
    public float slowU = 0.5f;
    public float slowV = 0.5f;
    /**
     * Screen position at ACTION_DOWN, used for the touch-slop test that cancels the long press.
     */
    public float downX;
    public float downY;
    public float downU = 0.5f;
    public float downV = 0.5f;

    /**
     * Midpoint of the first two pointers at the previous pan step.
     */
    public float lastFocusX;
    public float lastFocusY;

    public ComposableFunction onPlanchetteDragCallback;
    public ComposableFunction onLongPressSealCallback;
    public ComposableTransform onKinematicsCallback;
    public ComposableContent onCameraTransformCallback;
    public ComposableFunction onDoubleTapCallback;

    /**
     * Requests an OpenGL ES 3 context with 8-bit RGBA and no depth or stencil buffer, keeps the
     * context across pause and redraws every frame; touchSlop comes from the platform so the
     * long-press cancel distance matches system gestures.
     */
    public CameraGestureView(Context context) {
        super(context, null);
        this.glRenderer = new GodSkinGlRenderer(
            Objects.requireNonNull(context.getApplicationContext()),
            dermisRasterizer
        );
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureHandler(this));
        gestureDetector = new GestureDetector(context, new GestureHandler(this));
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setPreserveEGLContextOnPause(true);
        setRenderer(glRenderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Posted 700 ms after an ACTION_DOWN off the planchette.
     */
    public final LongPressTask longPressRunnable = new LongPressTask(this, (byte) 10);

    public final ScaleGestureDetector scaleDetector;

    public final GestureDetector gestureDetector;

    /**
     * Called on every path that ends or disqualifies a hold: movement past the slop, a second
     * pointer, lift, cancel, detach and a planchette grab.
     */
    public final void cancelLongPress() {
        if (longPressPending) {
            longPressPending = false;
            mainHandler.removeCallbacks(longPressRunnable);
        }
    }

    /**
     * The visible window spans 1/zoom of the field, so the centre must stay half that width from
     * each edge: at zoom 2 inv is 0.25 and pan stays in [0.25, 0.75], while at zoom 1 pan is
     * pinned to 0.5.
     */
    public final void clampCamera() {
        cameraZoom = MathUtilsKt.clamp(cameraZoom, 1f, 5f);
        float inv = 0.5f / cameraZoom;
        cameraPanU = MathUtilsKt.clamp(cameraPanU, inv, 1f - inv);
        cameraPanV = MathUtilsKt.clamp(cameraPanV, inv, 1f - inv);
    }

    /**
     * Compares the view's shape to the simulation grid's and shrinks the narrower axis. Example: a
     * 1080x1920 view gives 0.5625 and a square grid gives 1, so the result is (0.5625, 1). A view
     * twice as wide as the grid gives (1, 0.5). The max calls keep an empty view or grid from
     * dividing by zero.
     */
    public final Pair aspectScale() {
        float view = (float) Math.max(1, getWidth()) / (float) Math.max(1, getHeight());
        float field = (float) glRenderer.simWidth / (float) Math.max(1, glRenderer.simHeight);
        float aspect = view / Math.max(field, 1e-6f);
        if (aspect < 1f) return new Pair(aspect, 1f);
        return new Pair(1f, 1f / Math.max(aspect, 1e-6f));
    }

    public final void notifyCameraTransform() {
        ComposableContent content = onCameraTransformCallback;
        // Pan is remapped from [0, 1] to [-1, 1]: pan 0.75 is reported as 0.5.
        if (content != null) content.invoke(cameraZoom, (cameraPanU - 0.5f) * 2f, (cameraPanV - 0.5f) * 2f);
    }

    /**
     * x and y are view pixels; down is false only for the lift sample sent from ACTION_UP or
     * ACTION_CANCEL.
     */
    public final void handleTouchSample(float x, float y, float rawPressure, long eventTimeMillis, boolean down) {
        Pair mapped = screenToUv(x, y);
        float u = ((Number) mapped.getFirst()).floatValue();
        float v = ((Number) mapped.getSecond()).floatValue();

        if (isPlanchetteTouched && down) {
            // The planchette follows the finger, kept 0.05 in from each edge; the renderer gets
            // its own clamped copies, the enabled flag and a radius limited to [0.04, 0.28].
            planchetteU = MathUtilsKt.clamp(u, 0.05f, 0.95f);
            planchetteV = MathUtilsKt.clamp(v, 0.05f, 0.95f);
            GodSkinGlRenderer renderer = glRenderer;
            renderer.planchetteActive = planchetteEnabled;
            renderer.planchetteX = MathUtilsKt.clamp(planchetteU, 0.05f, 0.95f);
            renderer.planchetteY = MathUtilsKt.clamp(planchetteV, 0.05f, 0.95f);
            renderer.planchetteZ = MathUtilsKt.clamp(planchetteRadius, 0.04f, 0.28f);
            ComposableFunction callback = onPlanchetteDragCallback;
            if (callback != null) callback.invoke(planchetteU, planchetteV);
        }

        // A finger-down sample reporting no pressure is treated as 0.55, so strokes still get heat
        // and a normal radius.
        float pressure = MathUtilsKt.clamp(rawPressure, 0f, 1.5f);
        if (pressure <= 0f && down) pressure = 0.55f;

        float speed = 0f;
        float jerk = 0f;
        float curvature = 0f;
        float hesitation = 0f;
        float dx = 0f;
        float dy = 0f;

        // The first sample of a stroke only seeds position and both followers, so every derived
        // value stays zero.
        if (!sampleInitialized) {
            sampleInitialized = true;
            lastEventTime = eventTimeMillis;
            lastSampleU = u;
            lastSampleV = v;
            prevDx = 0f;
            prevDy = 0f;
            smoothedU = u;
            smoothedV = v;
            slowU = u;
            slowV = v;
        } else {
            // dtMillis is at least 1, so dt is at least 0.001 and the lower bound always passes. A
            // gap over 250 ms leaves every derived value at zero but still stores the sample, so
            // the next step measures from here.
            long dtMillis = Math.max(1L, eventTimeMillis - lastEventTime);
            float dt = dtMillis / 1000f;
            if (dt >= 0.0005f && dt <= 0.25f) {
                float du = u - lastSampleU;
                float dv = v - lastSampleV;
                // Velocity in uv per second: a 0.01 step over 16 ms gives 0.625.
                dx = du / dt;
                dy = dv / dt;
                speed = (float) Math.hypot(dx, dy);
                if (speed > 18f) speed = 18f;

                // Acceleration from the velocity change; prevDx is zero after seeding or a
                // rejected gap, so that step's jerk counts the whole velocity as change.
                float ax = (dx - prevDx) / dt;
                float ay = (dy - prevDy) / dt;
                jerk = (float) Math.hypot(ax, ay);
                if (jerk > 140f) jerk = 140f;

                // Curvature is |v × a| / |v|^3; it is skipped at near-zero speed, where the
                // denominator would vanish.
                float denom = dx * dx + dy * dy;
                if (denom > 1e-5f) {
                    float norm = (float) Math.pow(denom + 1e-5, 1.5);
                    curvature = MathUtilsKt.clamp(Math.abs(dx * ay - dy * ax) / norm, 0f, 50f);
                }

                // Gains scale with dt: at 16 ms kFast clamps to 0.85 and kSlow is 0.4, and at 4 ms
                // they are 0.3 and 0.1, so the fast follower stays close and the slow one lags.
                float kFast = MathUtilsKt.clamp(75f * dt, 0.05f, 0.85f);
                float kSlow = MathUtilsKt.clamp(25f * dt, 0.02f, 0.45f);
                smoothedU = Formatter.lerp(u, smoothedU, kFast, smoothedU);
                smoothedV = Formatter.lerp(v, smoothedV, kFast, smoothedV);
                slowU = Formatter.lerp(u, slowU, kSlow, slowU);
                slowV = Formatter.lerp(v, slowV, kSlow, slowV);
                // Hesitation is the gap between the fast and the slow smoothed position.
                hesitation = (float) Math.hypot(smoothedU - slowU, smoothedV - slowV) * 42f;
                // Capped at 2.5, which a gap of about 0.06 uv already reaches after the ×42 scale.
                hesitation = MathUtilsKt.clamp(hesitation, 0f, 2.5f);
            }
            // Runs after every non-seeding sample, including rejected gaps.
            lastEventTime = eventTimeMillis;
            lastSampleU = u;
            lastSampleV = v;
            prevDx = dx;
            prevDy = dy;
        }

        // Heat is zero on lift and during a planchette drag. Example: pressure 0.55 and speed 2
        // give 0.42 + 0.209 + 0.24 = 0.869; the speed term stops growing at speed 3.75.
        float heat = !down || isPlanchetteTouched ? 0f : MathUtilsKt.clamp(0.42f + 0.38f * pressure + Math.min(0.12f * speed, 0.45f), 0f, 1.25f);
        // Brush radius shrinks with zoom: pressure 0.55 gives 0.0674 at zoom 1 and 0.0337 at zoom
        // 2.
        float radius = (0.052f + 0.028f * pressure) / Math.max(cameraZoom, 1f);
        glRenderer.dv_set_pointer_state(u, v, dx, dy, radius, heat);
        TouchSample sample = new TouchSample(u, v, speed, jerk, curvature, hesitation, pressure, down);
        ComposableTransform kinematics = onKinematicsCallback;
        if (kinematics != null) kinematics.dispatch(sample);
    }

    /**
     * Screen y grows downward, so v is flipped to make v = 1 the top edge. Example: a 1080x1920
     * view, point (540, 480), zoom 2, pan 0.5 and aspect (0.5625, 1) give baseV 0.75 and v = 0.25
     * / 2 + 0.5 = 0.625, with u at 0.5.
     */
    public final Pair screenToUv(float screenX, float screenY) {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        float baseU = MathUtilsKt.clamp(screenX / width, 0f, 1f);
        float baseV = MathUtilsKt.clamp(1f - screenY / height, 0f, 1f);
        Pair aspect = aspectScale();
        float aspectU = ((Number) aspect.getFirst()).floatValue();
        float aspectV = ((Number) aspect.getSecond()).floatValue();
        float u = MathUtilsKt.clamp((baseU - 0.5f) * aspectU / cameraZoom + cameraPanU, 0f, 1f);
        float v = MathUtilsKt.clamp((baseV - 0.5f) * aspectV / cameraZoom + cameraPanV, 0f, 1f);
        return new Pair(u, v);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes any queued long press before the view goes away, so it cannot run on a detached
        // view.
        cancelLongPress();
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, including the ones the switch consumes, and their
        // callbacks run before the routing below.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        int pointers = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts single-touch with a fresh sample seed.
                isMultiTouch = false;
                downX = event.getX();
                downY = event.getY();
                Pair start = screenToUv(event.getX(), event.getY());
                float startU = ((Number) start.getFirst()).floatValue();
                float startV = ((Number) start.getSecond()).floatValue();
                downU = startU;
                downV = startV;
                sampleInitialized = false;

                if (planchetteEnabled) {
                    // The u difference is scaled by the view's width-to-height ratio before the
                    // distance is taken; with the default radius 0.115, a touch within about 0.155
                    // grabs the planchette.
                    float aspectX = (float) Math.max(1, getWidth()) / (float) Math.max(1, getHeight());
                    float distance = (float) Math.hypot((startU - planchetteU) * aspectX, startV - planchetteV);
                    if (distance <= planchetteRadius * 1.35f) {
                        isPlanchetteTouched = true;
                        cancelLongPress();
                        handleTouchSample(event.getX(), event.getY(), event.getPressure(), event.getEventTime(), true);
                        return true;
                    }
                }

                isPlanchetteTouched = false;
                // Armed only off the planchette; movement past touchSlop, a second pointer or lift
                // cancels it.
                longPressPending = true;
                mainHandler.postDelayed(longPressRunnable, 700L);
                handleTouchSample(event.getX(), event.getY(), event.getPressure(), event.getEventTime(), true);
                return true;

            case MotionEvent.ACTION_MOVE:
                // The pinch branch also runs while the scale detector is active, so a pinch in
                // progress never draws.
                if (pointers >= 2 || scaleDetector.isInProgress()) {
                    cancelLongPress();
                    isPlanchetteTouched = false;
                    isMultiTouch = true;
                    if (pointers >= 2) {
                        // Only pointers 0 and 1 set the focus; any further fingers are ignored for
                        // panning.
                        float focusX = (event.getX(0) + event.getX(1)) * 0.5f;
                        float focusY = (event.getY(0) + event.getY(1)) * 0.5f;
                        float dx = focusX - lastFocusX;
                        float dy = focusY - lastFocusY;

                        int width = Math.max(1, getWidth());
                        int height = Math.max(1, getHeight());
                        Pair aspect = aspectScale();
                        float aspectU = ((Number) aspect.getFirst()).floatValue();
                        float aspectV = ((Number) aspect.getSecond()).floatValue();
                        // Panning moves the camera against the fingers. u drops as they move
                        // right; v rises as they move down, since v grows upward. Example: a 108
                        // px drag in a 1080 px wide view at zoom 2 with aspect 1 shifts pan by
                        // 0.05.
                        cameraPanU -= (dx / width) * aspectU / cameraZoom;
                        cameraPanV += (dy / height) * aspectV / cameraZoom;
                        // Clamped before being pushed to the renderer and the listener, so both
                        // see the same in-range values.
                        clampCamera();
                        glRenderer.dv_set_view_transform(cameraZoom, cameraPanU, cameraPanV);
                        notifyCameraTransform();
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                    }
                    return true;
                }

                // A single finger left after a pinch is ignored until ACTION_UP.
                if (isMultiTouch) {
                    return true;
                }

                if ((float) Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    cancelLongPress();
                }

                // Batched positions are replayed oldest first before the current one, so the
                // derivatives see every step and not one large jump.
                int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    handleTouchSample(
                        event.getHistoricalX(0, i),
                        event.getHistoricalY(0, i),
                        event.getHistoricalPressure(0, i),
                        event.getHistoricalEventTime(i),
                        true
                    );
                }
                handleTouchSample(event.getX(), event.getY(), event.getPressure(), event.getEventTime(), true);
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                cancelLongPress();
                isPlanchetteTouched = false;
                isMultiTouch = true;
                if (pointers >= 2) {
                    // Seeds the focus so the first two-finger move measures from here rather than
                    // from an earlier pinch.
                    lastFocusX = (event.getX(0) + event.getX(1)) * 0.5f;
                    lastFocusY = (event.getY(0) + event.getY(1)) * 0.5f;
                }
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                cancelLongPress();
                // The count still includes the lifting finger: going from 2 fingers to 1 reseeds
                // the stroke, but going from 3 to 2 does not.
                if (pointers - 1 < 2) {
                    sampleInitialized = false;
                } else {
                    // The next move measures from the two first fingers that stay, so the focus is
                    // reseeded from them.
                    int lifted = event.getActionIndex();
                    int first = lifted == 0 ? 1 : 0;
                    int second = lifted <= 1 ? 2 : 1;
                    lastFocusX = (event.getX(first) + event.getX(second)) * 0.5f;
                    lastFocusY = (event.getY(first) + event.getY(second)) * 0.5f;
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                if (!isMultiTouch) {
                    // The lift sample has pressure 0 and down false, so its heat is zero.
                    handleTouchSample(event.getX(), event.getY(), 0f, event.getEventTime(), false);
                } else {
                    // After a pinch the pointer is parked at the last stroke position with no
                    // motion or heat and radius 0.065.
                    glRenderer.dv_set_pointer_state(lastSampleU, lastSampleV, 0f, 0f, 0.065f, 0f);
                }
                isPlanchetteTouched = false;
                isMultiTouch = false;
                sampleInitialized = false;
                return true;

            // Every action is consumed, so this view keeps receiving the rest of the gesture.
            default:
                return true;
        }
    }

    public final void setInteractionListener(InteractionListener listener) {
    }

    public final InteractionListener getInteractionListener() {
        return null;
    }

    public final float getCameraZoom() { return cameraZoom; }
    public final float getCameraPanU() { return cameraPanU; }
    public final float getCameraPanV() { return cameraPanV; }

    public final ComposableFunction getOnPlanchetteDragCallback() {
        return onPlanchetteDragCallback;
    }

    public final void setOnPlanchetteDragCallback(ComposableFunction callback) {
        onPlanchetteDragCallback = callback;
    }

    public final ComposableFunction getOnLongPressSealCallback() {
        return onLongPressSealCallback;
    }

    public final void setOnLongPressSealCallback(ComposableFunction callback) {
        onLongPressSealCallback = callback;
    }

    public final ComposableTransform getOnKinematicsCallback() {
        return onKinematicsCallback;
    }

    public final void setOnKinematicsCallback(ComposableTransform callback) {
        onKinematicsCallback = callback;
    }

    public final ComposableContent getOnCameraTransformCallback() {
        return onCameraTransformCallback;
    }

    public final void setOnCameraTransformCallback(ComposableContent callback) {
        onCameraTransformCallback = callback;
    }

    public final ComposableFunction getOnDoubleTapCallback() {
        return onDoubleTapCallback;
    }

    public final void setOnDoubleTapCallback(ComposableFunction callback) {
        onDoubleTapCallback = callback;
    }

    public final boolean getPlanchetteEnabled() {
        return planchetteEnabled;
    }

    public final float getPlanchetteU() {
        return planchetteU;
    }

    public final float getPlanchetteV() {
        return planchetteV;
    }

    public final float getPlanchetteRadius() {
        return planchetteRadius;
    }

    public final SigilRenderer getDermisRasterizer() {
        return dermisRasterizer;
    }

    public final GodSkinGlRenderer getGlRenderer() {
        return glRenderer;
    }
}

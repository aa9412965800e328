/*
 * Starts the app: MainActivity under Robolectric, as the tests run it, then a script of user actions
 * from -Dscript (steps split by ';') or -DscriptFile (one step a line), printing the screen's visible
 * texts after the start and after each step. Steps:
 *   type:TEXT      types TEXT into the query field, key by key
 *   click:TEXT     clicks the control showing TEXT (the whole text, else the first text starting so)
 *   wait:MS        lets MS milliseconds pass (on the main looper and for the engine loop)
 *   shot:FILE.png  saves a screenshot of the screen
 *   scroll:TEXT    drags the scroll view holding TEXT upward, stroke by stroke, until it is at its end
 *   slide:TEXT,X   drags the slider under the label TEXT by touch from its thumb to fraction X of its track
 *   grant:SENSOR, deny:SENSOR  answers the system's permission request for camera or mic, as the user does
 *   leave, return  the user switches to another app (the activity pauses) and back (it resumes)
 * and gestures on the field, at fractions X, Y of its width and height from its top left:
 *   stroke:X1,Y1,X2,Y2  one finger drawn from (X1, Y1) to (X2, Y2)
 *   longpress:X,Y       one finger held for 701 ms (seals the spell there)
 *   doubletap:X,Y       two taps 100 ms apart (moves the touch point)
 *   pan:X1,Y1,X2,Y2     two fingers moving their midpoint from (X1, Y1) to (X2, Y2) while spreading (zoom and pan)
 *   planchette:X,Y      drags the planchette from where it stands to (X, Y), shown for the drag (no control shows it)
 * Run from the project folder: mvn -q test -Dtest=Launcher -Dscript="type:find what was lost;click:Invoke & Sweep"
 */
package com.brimerix.godskin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.CameraGestureView;
import unnamed.GodSkinUiState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        String file = System.getProperty("scriptFile");
        List<String> steps = file != null ? Files.readAllLines(Paths.get(file))
                : Arrays.asList(System.getProperty("script", "").split(";"));
        started = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = started.get();
        print("start", activity);
        for (String step : steps) {
            if (step.isBlank()) continue;
            step(activity, step);
            print(step, activity);
        }
    }

    private static ActivityController<MainActivity> started;

    /** Runs one step of a script on the started app. */
    public static void step(Activity activity, String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step.trim() : step.substring(0, colon).trim(), arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "type": type(activity, arg); break;
            case "click": click(activity, arg.trim()); break;
            case "wait": pause(Long.parseLong(arg.trim())); break;
            case "shot": shot(activity, arg.trim()); break;
            case "scroll": scroll(activity, arg.trim()); break;
            case "slide": slide(activity, arg.substring(0, arg.lastIndexOf(',')).trim(), Float.parseFloat(arg.substring(arg.lastIndexOf(',') + 1))); break;
            case "grant": case "deny": answer(activity, arg.trim(), verb.equals("grant")); break;
            case "leave": case "return":
                if (verb.equals("leave")) started.pause(); else started.resume();
                shadowOf(Looper.getMainLooper()).idle();
                break;
            case "stroke": drag(activity, xy(arg)); break;
            case "longpress": touch(activity, MotionEvent.ACTION_DOWN, 0, xy(arg)); touch(activity, MotionEvent.ACTION_UP, 701, xy(arg)); break;
            case "doubletap": {
                long t = SystemClock.uptimeMillis(); // the taps' times given, the looper run after both
                for (int i = 0; i < 2; i++) {
                    send(activity, MotionEvent.ACTION_DOWN, t + 150 * i, xy(arg));
                    send(activity, MotionEvent.ACTION_UP, t + 150 * i + 50, xy(arg));
                }
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
            case "pan": pan(activity, xy(arg)); break;
            case "planchette": {
                CameraGestureView field = field(activity);
                field.planchetteEnabled = true;
                drag(activity, field.planchetteU, 1 - field.planchetteV, xy(arg)[0], xy(arg)[1]);
                break;
            }
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Answers the app's next permission request, which must name the sensor's permission, as the system's dialog does. */
    private static void answer(Activity activity, String sensor, boolean grant) {
        String permission = Map.of("camera", Manifest.permission.CAMERA, "mic", Manifest.permission.RECORD_AUDIO).get(sensor);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = request == null ? null : request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (asked == null || !Arrays.asList(asked).contains(permission)) throw new AssertionError("the app has not asked for " + sensor);
        if (grant) shadowOf(activity.getApplication()).grantPermissions(permission);
        else shadowOf(activity.getApplication()).denyPermissions(permission);
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float[] xy(String arg) {
        String[] parts = arg.split(",");
        float[] out = new float[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = Float.parseFloat(parts[i].trim());
        return out;
    }

    /** Lets ms pass on the main looper's clock and in real time, so that the engine loop runs meanwhile. */
    public static void pause(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static CameraGestureView field(Activity activity) {
        return find(activity.getWindow().getDecorView(), CameraGestureView.class, null);
    }

    /** After waitMs, one touch event on the field with pointers at (x, y) fractions of its size; a down starts the gesture. */
    private static void touch(Activity activity, int action, long waitMs, float... xy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        send(activity, action, SystemClock.uptimeMillis(), xy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event at this time, the looper not run (a down starts the gesture). */
    private static void send(Activity activity, int action, long time, float... xy) {
        View field = field(activity);
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (props[i] = new MotionEvent.PointerProperties()).id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].setAxisValue(MotionEvent.AXIS_X, xy[2 * i] * field.getWidth());
            coords[i].setAxisValue(MotionEvent.AXIS_Y, xy[2 * i + 1] * field.getHeight());
            coords[i].pressure = 0.5f;
        }
        if (action == MotionEvent.ACTION_DOWN) downTime = time;
        field.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    private static long downTime;

    /** One finger from (p[0], p[1]) to (p[2], p[3]) in four 16 ms moves; it goes down before the looper runs. */
    private static void drag(Activity activity, float... p) {
        send(activity, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), p[0], p[1]);
        for (int i = 1; i <= 4; i++) touch(activity, MotionEvent.ACTION_MOVE, 16, p[0] + (p[2] - p[0]) * i / 4, p[1] + (p[3] - p[1]) * i / 4);
        touch(activity, MotionEvent.ACTION_UP, 16, p[2], p[3]);
    }

    /** Two fingers across the midpoint (p[0], p[1]), 0.6 of the width apart, moved to (p[2], p[3]) and spread to 0.9. */
    private static void pan(Activity activity, float... p) {
        touch(activity, MotionEvent.ACTION_DOWN, 0, p[0] - 0.3f, p[1]);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | second, 10, p[0] - 0.3f, p[1], p[0] + 0.3f, p[1]);
        float x = p[0], y = p[1], s = 0.3f;
        for (int i = 1; i <= 6; i++) {
            x = p[0] + (p[2] - p[0]) * i / 6; y = p[1] + (p[3] - p[1]) * i / 6; s = 0.3f + 0.15f * i / 6;
            touch(activity, MotionEvent.ACTION_MOVE, 16, x - s, y, x + s, y);
        }
        touch(activity, MotionEvent.ACTION_POINTER_UP | second, 16, x - s, y, x + s, y);
        touch(activity, MotionEvent.ACTION_UP, 16, x - s, y);
    }

    /** The texts of the shown text views and fields, in screen order; a field's text is marked [field]. */
    public static List<String> texts(Activity activity) {
        settle(activity);
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) out.add("[field] " + ((EditText) v).getText());
        else if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Runs the main looper until the screen is composed from the session's latest state (for at most 5 s):
     * a state that a background thread (the engine loop, a sensor) set last reaches the screen through
     * that thread's hand-over to the main thread, which may still be on its way after the looper ran.
     */
    private static void settle(Activity activity) {
        MutableStateFlow<GodSkinUiState> flow = ((MainActivity) activity).getSessionViewModel().stateFlow;
        CameraGestureView field = field(activity);
        long end = System.currentTimeMillis() + 5_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (field != null && field.getTag() != flow.getValue() && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(1_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types text into the query field as key presses: each key goes down and up, and the looper runs between keys. */
    public static void type(Activity activity, String text) {
        EditText field = find(activity.getWindow().getDecorView(), EditText.class, null);
        if (field == null) throw new AssertionError("no query field on screen");
        field.requestFocus();
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the nearest clickable view around the text. */
    public static void click(Activity activity, String text) {
        View v = shown(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing the whole text, else the first whose text starts so. */
    public static View shown(Activity activity, String text) {
        settle(activity);
        View root = activity.getWindow().getDecorView();
        View v = find(root, TextView.class, text::equals);
        if (v == null) v = find(root, TextView.class, s -> s.startsWith(text));
        if (v == null) throw new AssertionError("nothing on screen shows \"" + text + "\"");
        return v;
    }

    /** Strokes the scroll view around the text from 0.9 to 0.1 of its height until it scrolls no further. */
    public static void scroll(Activity activity, String text) {
        View v = shown(activity, text);
        while (!(v instanceof ScrollView)) v = (View) v.getParent();
        for (int before = -1; v.getScrollY() != before; ) {
            before = v.getScrollY();
            stroke(v, v.getWidth() / 2f, v.getHeight() * 0.9f, v.getWidth() / 2f, v.getHeight() * 0.1f);
        }
    }

    /** Drags the slider next to the label from its thumb to the fraction x of its track. */
    public static void slide(Activity activity, String label, float x) {
        SeekBar bar = find((View) shown(activity, label).getParent(), SeekBar.class, null);
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), y = bar.getHeight() / 2f;
        stroke(bar, bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax(), y, bar.getPaddingLeft() + track * x, y);
    }

    /** One finger on the view from (x1, y1) to (x2, y2) in its coordinates, in four 16 ms moves. */
    private static void stroke(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View v, Class<T> type, java.util.function.Predicate<String> text) {
        if (!v.isShown()) return null;
        if (type.isInstance(v) && (text == null || text.test(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void shot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void print(String step, Activity activity) {
        System.out.println("== " + step);
        for (String text : texts(activity)) System.out.println("   " + text);
    }
}

/*
 * Starts the app: MainActivity under Robolectric, as the tests run it, then a script of user actions
 * from -Dscript (steps split by ';') or -DscriptFile (one step a line), printing the screen's visible
 * texts after the start and after each step. Steps:
 *   type:TEXT      types TEXT into the query field, key by key
 *   click:TEXT     clicks the control showing TEXT (the whole text, else the first text starting so)
 *   wait:MS        lets MS milliseconds pass on the main looper
 *   shot:FILE.png  saves a screenshot of the screen
 * Run from the project folder: mvn -q test -Dtest=Launcher -Dscript="type:find what was lost;click:Invoke & Sweep"
 */
package com.brimerix.godskin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        String file = System.getProperty("scriptFile");
        List<String> steps = file != null ? Files.readAllLines(Paths.get(file))
                : Arrays.asList(System.getProperty("script", "").split(";"));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("start", activity);
        for (String step : steps) {
            if (step.isBlank()) continue;
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step.trim() : step.substring(0, colon).trim(), arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "type": type(activity, arg); break;
                case "click": click(activity, arg.trim()); break;
                case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg.trim()))); break;
                case "shot": shot(activity, arg.trim()); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            print(step, activity);
        }
    }

    /** The texts of the shown text views and fields, in screen order; a field's text is marked [field]. */
    public static List<String> texts(Activity activity) {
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
        View root = activity.getWindow().getDecorView();
        View v = find(root, TextView.class, text::equals);
        if (v == null) v = find(root, TextView.class, s -> s.startsWith(text));
        if (v == null) throw new AssertionError("nothing on screen shows \"" + text + "\"");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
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

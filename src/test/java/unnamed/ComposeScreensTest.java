/*
 * The Compose layer under Robolectric: first-commit panels set as an Activity's content through
 * ComposeHost show their texts as views, and a state change recomposes the shown text.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.EnochianAethyrEntry;
import com.brimerix.godskin.core.EnochianCallEntry;
import com.brimerix.godskin.core.EnochianGovernorEntry;
import com.brimerix.godskin.core.LambdaReductionTrace;
import com.brimerix.godskin.core.Point2f;
import com.brimerix.godskin.core.SolomonicPentacleEntry;
import com.brimerix.godskin.core.SpiritPositionEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each test builds a bare Activity, hands its content to ComposeHost and then reads the texts back
 * from the window's view tree, so every assertion sees the panels only as TextView strings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ComposeScreensTest {
    /**
     * Only the index and spirit vary; every other field is fixed, and the expected rows are built
     * from these fields. For example, station(1, "Bael") with the fixed "Vehuiah" and "King" must
     * show as "Vehuiah -> Bael (King)".
     */
    static SpiritPositionEntry station(int index, String spirit) {
        return new SpiritPositionEntry(index, "Vehuiah", spirit, List.of("King"), "King", "Sun", "Gold", "Au", 0.5f, 66, "Oriens", "Sunday",
                1, 2, 3, 4, "Day", "Seraphim", 1, 1, "Yod", "Psalm 3", "Teaches the sciences", null, "Aries", "Fire", "Mars", 0, 30);
    }

    /**
     * The given station becomes the primary one, and stations #2 Agares and #38 Halphas fill the
     * next two station arguments. The station panel must join them as "#2 Agares · #38 Halphas".
     * The remaining arguments are fixed values that no assertion reads.
     */
    static CompiledSpellInvocation spell(SpiritPositionEntry primary) {
        return new CompiledSpellInvocation("light", primary, List.of(), station(2, "Agares"), station(38, "Halphas"), List.of(),
                new SolomonicPentacleEntry("sun-1", 1, "Sun", 1, "First Pentacle of the Sun", "Ps 84", "", "", "", "Opens the way"),
                3, 15, List.of(new Point2f(0f, 0f)), List.of(), "Air", "East", "Bataivah", List.of(), "Habioro", List.of(),
                new EnochianAethyrEntry(30, "TEX", "The Four Watchtowers"), List.of(), new EnochianCallEntry(1, "First Key", "", "Ol sonf", "", ""),
                "", "ZORGE", List.of(), List.of(), List.of(), new LambdaReductionTrace("x", "x", List.of(), 0, List.of()), "KEY", List.of(),
                new float[8], new float[4]);
    }

    /**
     * This depth-first walk appends each TextView's whole text in tree order and returns the same
     * list. Checks made with contains therefore need an exact match of a full text, not a
     * substring.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * The walk starts at the decor view, so it gathers texts from the whole window and not only
     * from the content frame.
     */
    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void stationPanelShowsItsRowsAsViews() {
        // setup() takes the Activity through create, start and resume, so it has a window before
        // content is set on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpiritPositionEntry bael = station(1, "Bael");
        ComposeHost.setContent(activity, new StationPentacleContent(bael, spell(bael)));
        List<String> shown = texts(activity);
        // The message argument prints every gathered text, so a failure shows what the panel
        // actually rendered.
        assertTrue(shown.toString(), shown.contains("Station #1") && shown.contains("Vehuiah -> Bael (King)"));
        assertTrue(shown.toString(), shown.contains("#2 Agares · #38 Halphas") && shown.contains("Teaches the sciences"));
    }

    @Test
    public void invocationPanelShowsGovernorsAndSpelling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This test uses the spell from the session's initial state instead of the hand-built one,
        // so the governor list is one the session compiled itself.
        CompiledSpellInvocation spell = new SpellSessionViewModel(RuntimeEnvironment.getApplication()).stateFlow.getValue().activeSpell;
        ComposeHost.setContent(activity, new SpellInvocationPanel(spell, (byte) 2));
        List<String> names = new ArrayList<>();
        for (EnochianGovernorEntry g : spell.getGovernors()) names.add(g.getName());
        List<String> shown = texts(activity);
        // The names must appear as one text joined by ", ", so governors A and B must show as "A,
        // B". The isEmpty guard stops an empty list from joining to a string that matches
        // trivially.
        assertTrue(shown.toString(), !names.isEmpty() && shown.contains(String.join(", ", names)));
        assertTrue(shown.toString(), shown.contains("RTL Spelling") && shown.contains("Watchtower"));
    }

    @Test
    public void stateChangeRecomposesTheShownText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is a snapshot state that the composable below reads, so writing to it invalidates
        // that composition.
        MutableState<String> value = SnapshotStateKt.mutableStateOf("first", SnapshotStateKt.structuralEqualityPolicy());
        ComposeHost.setContent(activity, (c, changed) -> {
            GodSkinScreens.InfoLine("Name", value.getValue(), 0L, (Composer) c, 0, 4);
            return Unit.INSTANCE;
        });
        assertTrue(texts(activity).contains("first"));
        // Recomposition is not run by setValue itself. The test idles the main looper to run the
        // pending recomposition before reading the views again.
        value.setValue("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity).contains("second"));
        // This check proves the old text was replaced, not left beside the new one.
        assertFalse(texts(activity).contains("first"));
    }
}

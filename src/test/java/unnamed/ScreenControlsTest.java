/*
 * The session's screens under Robolectric: each opens over the initial state, shows its texts and
 * hands a click on one of its controls to the action it was given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brimerix.godskin.core.MoodRingClassifier;

import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScreenControlsTest {
    /**
     * JUnit creates a new instance for each test, so the click count starts at zero in each one.
     * One click action serves every control within a test, so the counts accumulate across the
     * screens that test opens.
     */
    private final GodSkinUiState state = new SpellSessionViewModel(RuntimeEnvironment.getApplication()).stateFlow.getValue();
    private final int[] clicks = new int[1];
    private final ClickAction click = new ClickAction() {
        @Override public Object invoke() { return clicks[0]++; }
    };

    /**
     * Each call builds a new Activity, so a second open in the same test does not see the views of
     * the first.
     */
    private View open(Function2<Object, Object, ?> content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComposeHost.setContent(activity, content);
        return activity.getWindow().getDecorView();
    }

    /**
     * Finds the first TextView whose text starts with the given text and fails, naming that text,
     * if there is none. It then clicks it and checks the total. expectedClicks is the running
     * total, not the increment.
     */
    private void clickOn(View root, String text, int expectedClicks) {
        TextView control = ConjurationPanelTest.find(root, TextView.class, text);
        assertNotNull(text, control);
        control.performClick();
        assertEquals(text, expectedClicks, clicks[0]);
    }

    @Test
    public void statusBarAndDiagnosticsCardsReachTheirActions() {
        // Every action slot receives the same click. So these checks prove that a clicked control
        // reaches some given action, not which one.
        TriLayerStatusBar bar = new TriLayerStatusBar(state, 0L, click, state.activeSpell.getPrimaryStation(), click, 0L, click, click, click, click, "LIVE", 0L);
        View root = open((c, changed) -> bar.invoke(ContentScope.INSTANCE, c, 0));
        clickOn(root, "\u22ef Studio", 1);
        // The trailing space in the "#<index> " prefix keeps index 1 from matching a text that
        // starts with "#12".
        clickOn(root, "#" + state.activeSpell.getPrimaryStation().getIndex() + " ", 2);
        // The diagnostics panel opens in a new Activity, but the shared counter carries on, so its
        // control must bring the total to 3.
        root = open(new DiagnosticsPanelContent(state, click, (byte) 0));
        clickOn(root, "\u25ce Enable Shield", 3);
    }

    @Test
    public void coherenceOverlayShowsChannelsAndFiresThePulse() {
        View root = open(new CoherenceOverlay(state.coherence, GodSkinScreens.accent, null, click));
        // This only asserts that some text starting with "P6 " is shown.
        assertNotNull(ConjurationPanelTest.find(root, TextView.class, "P6 "));
        clickOn(root, "MULTI-CH PULSE (FIRE)", 1);
    }

    @Test
    public void moodRingKeyShowsTheTonesAndCloses() {
        View root = open(new MoodRingContent(GodSkinScreens.amber, click, state.moodTone, (byte) 0));
        assertNotNull(ConjurationPanelTest.find(root, TextView.class, "THERMOTROPIC MOOD-RING KEY"));
        assertNotNull(ConjurationPanelTest.find(root, TextView.class, state.moodTone.getMeaning()));
        // This assertion requires the active legend to have at least seven entries.
        assertNotNull(ConjurationPanelTest.find(root, TextView.class, MoodRingClassifier.INSTANCE.getACTIVE_LEGEND().get(6).getBadgeLabel()));
        clickOn(root, "\u2715 Close", 1);
    }
}

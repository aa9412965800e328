/*
 * The app as started: MainActivity under Robolectric, used through its screen as the launcher does
 * (typing into the query field, clicking controls by their texts).
 */
package com.brimerix.godskin;

import static com.brimerix.godskin.Launcher.click;
import static com.brimerix.godskin.Launcher.texts;
import static com.brimerix.godskin.Launcher.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.brimerix.godskin.core.CompiledSpellInvocation;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.GodSkinUiState;

/**
 * JUnit creates a new instance for each test method, so every test gets its own activity, built
 * through the full create/start/resume lifecycle by setup().
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity app = controller.get();

    @After
    public void finish() {
        // Drives the activity through pause, stop and destroy, so that no test's activity outlives
        // it.
        controller.close();
    }

    private GodSkinUiState state() {
        // Expected texts are built from this live state snapshot rather than hard-coded, so the
        // tests follow whatever the session has compiled.
        return app.getSessionViewModel().stateFlow.getValue();
    }

    private void assertShows(String text) {
        List<String> shown = texts(app);
        // Passes when any shown text contains the fragment as a substring; on failure the message
        // lists every text on screen.
        assertTrue(text + " not in " + shown, shown.stream().anyMatch(s -> s.contains(text)));
    }

    @Test
    public void manifestBlocksBackupAndDeviceTransferByTargetingSdk30() {
        // The masked flag is zero only when the manifest turns backup off; the target SDK is then
        // pinned to exactly 30.
        assertEquals(0, app.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
        assertEquals(30, app.getApplicationInfo().targetSdkVersion);
    }

    @Test
    public void startShowsTheStatusStripAndTheDock() {
        assertShows("\u22ef Studio");
        // The spirit pill's text is "#" followed by the primary station's index and a trailing
        // space, which keeps "#1 " from matching "#12".
        assertShows("#" + state().activeSpell.getPrimaryStation().getIndex() + " ");
        assertShows("Invoke & Sweep");
        assertShows("Keystroke Intaglio Cadence: dwell 0ms");
    }

    @Test
    public void typingShowsTheQueryAndItsKeystrokeCadence() {
        type(app, "heal");
        assertTrue(texts(app).contains("[field] heal"));
        assertEquals("heal", state().queryInput);
        // A delta of 0 makes this an exact inequality: any recorded flight time other than zero
        // passes.
        assertNotEquals(0f, state().lastFlightMs, 0f);
        // The expected line rounds the dwell to whole milliseconds, so a dwell of 42.6 must show
        // as "dwell 43ms".
        assertShows("Keystroke Intaglio Cadence: dwell " + String.format("%.0f", state().lastDwellMs) + "ms");
    }

    @Test
    public void invokeAndSweepCompilesTheQueryIntoTheDock() {
        type(app, "heal a broken body");
        click(app, "Invoke & Sweep");
        CompiledSpellInvocation spell = state().activeSpell;
        assertEquals("heal a broken body", spell.getQuery());
        assertShows("\"heal a broken body\"");
        // Index 2 assumes the compiled spell has at least three invocation parts; the third one's
        // header must be on screen.
        assertShows(spell.getInvocationParts().get(2).getHeader());
        assertShows("Heat " + state().covenantPacket.getMeridianHeatCost());
    }

    @Test
    public void lambdaTraceTabShowsTheTrace() {
        type(app, "bind the oath");
        click(app, "Invoke & Sweep");
        click(app, "Lambda Trace");
        assertShows(state().activeSpell.getLambdaTrace().getNormalForm());
    }

    @Test
    public void templateThenOpenBandCompilesTheEmptyQuery() {
        click(app, "healing");
        assertEquals("healing", state().activeSpell.getQuery());
        assertShows("\"healing\"");
        click(app, "Open Band (QRNG)");
        // Open Band compiles an empty query even though the template just set "healing".
        assertEquals("", state().activeSpell.getQuery());
        assertShows("open-band stochastic resonance scrying");
    }
}

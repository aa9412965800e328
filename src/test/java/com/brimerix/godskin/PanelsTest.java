/*
 * The panels as the app opens them (MainActivity under Robolectric, controls clicked by their texts):
 * each opens from its pill, shows the state's values, and its actions change what they name.
 */
package com.brimerix.godskin;

import static com.brimerix.godskin.Launcher.click;
import static com.brimerix.godskin.Launcher.pause;
import static com.brimerix.godskin.Launcher.scroll;
import static com.brimerix.godskin.Launcher.shown;
import static com.brimerix.godskin.Launcher.slide;
import static com.brimerix.godskin.Launcher.texts;
import static com.brimerix.godskin.Launcher.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimerix.godskin.core.CorrespondenceProfile;
import com.brimerix.godskin.core.NativeEngineSnapshot;
import com.brimerix.godskin.core.SpiritPositionEntry;
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.Colors;
import unnamed.GodSkinScreens;
import unnamed.GodSkinUiState;
import unnamed.PanelActions;
import unnamed.ProfileLambda;
import unnamed.ScreenActions;
import unnamed.SpellSessionViewModel;

/**
 * The fixed width and height give every layout check below the same measured sizes, such as slider
 * widths over 100 pixels and the quarter bounds of the seal card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // the launcher's phone screen
public class PanelsTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity app = controller.get();
    /**
     * Every state read and direct action in this class goes through this one view model of the
     * activity.
     */
    private final SpellSessionViewModel vm = app.getSessionViewModel();

    @After
    public void finish() {
        controller.close();
    }

    private GodSkinUiState state() {
        return vm.stateFlow.getValue();
    }

    private boolean shows(String text) {
        return texts(app).stream().anyMatch(s -> s.contains(text));
    }

    @Test
    public void pillsSwitchTheSoundAndOpenAndCloseTheMoodRingKey() {
        click(app, "\ud83d\udd0a Sound");
        assertFalse(state().soundEnabled);
        assertTrue(shows("\ud83d\udd07 Mute"));
        // The mood badge is found by the label the current tone reports, so the test follows
        // whatever tone the session starts with.
        click(app, state().moodTone.getBadgeLabel());
        assertTrue(shows("THERMOTROPIC MOOD-RING KEY") && shows(state().moodTone.getMeaning()));
        click(app, "\u2715 Close");
        // Closing must clear both the state flag and the visible heading.
        assertFalse(state().moodKeyDialogOpen || shows("THERMOTROPIC MOOD-RING KEY"));
    }

    @Test
    public void securityAuditTogglesTheShieldAirGapAndTelemetry() {
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Enable Shield");
        // One click must set both the session flag and the covenant packet's shielded flag.
        assertTrue(state().shemCovenantShield && state().covenantPacket.getQddShielded());
        assertTrue(shows("\u26e8 Shield ON"));
        click(app, "\u25ce Enable Air-Gap");
        click(app, "\u25ce Off (Default)");
        assertTrue(state().airGapOfflineMode && state().telemetryEnabled);
        // Both toggles must be persisted; getBoolean's default of false makes a missing key fail
        // the check.
        assertTrue(vm.analytics.prefs.getBoolean("air_gap_offline", false) && vm.analytics.prefs.getBoolean("telemetry_enabled", false));
    }

    @Test
    public void sensorButtonsExplainAMissingPermissionFirst() {
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Enable");
        // Robolectric grants no permissions unless a test does, so the camera button first records
        // the camera notice as the pending explanation.
        assertEquals(PanelActions.CAMERA_NOTICE, state().pendingPermissionExplain);
        click(app, "Not Now");
        // Declining removes the notice and leaves the photon QRNG not opted in.
        assertFalse(shows(PanelActions.CAMERA_NOTICE) || state().photonQrng.getUserOptedIn());
        click(app, "COH ");
        click(app, "\u25ce Mic RMS");
        assertTrue(shows(PanelActions.MIC_NOTICE));
        click(app, "Continue");
        assertEquals(null, state().pendingPermissionExplain);
        // Continuing clears the pending explanation and issues a real request, which Robolectric's
        // shadow records with the microphone permission first.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void suppressedCountStandsStillWhileNothingHappens() throws Exception {
        click(app, "COH ");
        pause(200); // the engine loop has published its counts
        // Captured as a prefix with its separator so that the later match is on the whole count,
        // not on its leading digits.
        String count = state().coherence.getSuppressedSingleCount() + " suppressed \u00b7 ";
        pause(1000);
        // A second later some text must still start with the same count, so the idle engine loop
        // adds no suppressed events.
        assertTrue(texts(app).stream().anyMatch(s -> s.startsWith(count)));
    }

    @Test
    public void coherenceGatePulsesPublishTheMirrorsResult() throws Exception {
        click(app, "COH ");
        pause(200); // the engine loop has published its counts
        TriLayerCoherenceSnapshot before = state().coherence;
        click(app, "1-CH NOISE (BLOCK)");
        // A single-channel pulse sets only bit 0 and raises the suppressed count by exactly one,
        // with no pause needed.
        assertEquals(0b0001, state().coherence.getChannelMask());
        assertEquals(before.getSuppressedSingleCount() + 1, state().coherence.getSuppressedSingleCount());
        click(app, "MULTI-CH PULSE (FIRE)");
        pause(1000); // the engine loop runs on
        // After the loop runs, the multi-channel pulse leaves the three lowest bits set (binary
        // 0111, decimal 7).
        assertEquals(0b0111, state().coherence.getChannelMask());
        // The lock heading must appear and the coherent count must be exactly one above the count
        // before.
        assertTrue(shows("COHERENT LOCK: ") && shows(" \u00b7 " + (before.getCoherentEventCount() + 1) + " coherent locks"));
    }

    @Test
    public void studioPresetsSlidersSaveAutoTrimAndReset() {
        click(app, "\u22ef Studio");
        click(app, CorrespondenceProfile.PRESET_NAME_SOLAR);
        assertEquals(CorrespondenceProfile.PRESET_NAME_SOLAR, state().correspondenceProfile.getPresetName());
        // Invokes a profile callback built over this view model directly with 300, standing in for
        // a slider move; the next line shows it lands in the base pitch.
        new ProfileLambda(ScreenActions.tablet(vm, 14), (byte) 3).invoke(300f);
        assertEquals(300f, state().correspondenceProfile.getBasePitchHz(), 0f);
        click(app, "SAVE PROFILE");
        assertTrue(shows("Base Pitch Hz: 300.0 Hz"));
        // The profile reread from the preferences file must carry the saved pitch.
        assertEquals(300f, CorrespondenceProfile.Companion.loadFromPreferences(
                app.getSharedPreferences(CorrespondenceProfile.PREFS_NAME, Context.MODE_PRIVATE)).getBasePitchHz(), 0f);
        click(app, "AUTO-TRIM QUIET");
        // Auto-trim changes values, so the preset name falls back to the custom name.
        assertEquals(CorrespondenceProfile.PRESET_NAME_CUSTOM, state().correspondenceProfile.getPresetName());
        click(app, "RESET");
        assertEquals(CorrespondenceProfile.Companion.getHERMETIC_DEFAULT(), state().correspondenceProfile);
        // Reset restores the hermetic default and also removes every saved key from the profile
        // preferences.
        assertFalse(app.getSharedPreferences(CorrespondenceProfile.PREFS_NAME, Context.MODE_PRIVATE).getAll().size() > 0);
    }

    @Test
    public void spiritPillOpensTheSpellDetailCards() throws Exception {
        SpiritPositionEntry station = state().activeSpell.getPrimaryStation();
        click(app, "#" + station.getIndex() + " ");
        // The heading joins the index, the upper-cased spirit name and the plate number the codex
        // gives for that index.
        assertTrue(shows("SEAL #" + station.getIndex() + " \u00b7 " + station.getSpirit().toUpperCase() + " (1904 PL."
                + vm.codex.sealAt(station.getIndex()).getPlate() + ")"));
        assertTrue(shows("Twin #" + state().activeSpell.getTwinStation().getIndex()));
        assertTrue(shows(state().activeSpell.getPentacle().getTitle()));
        assertTrue(shows(state().activeScripture.getTabooAction()));
        pause(200); // the engine's readings
        NativeEngineSnapshot engine = state().engine;
        // XOR with 63 flips all six low bits, so primary 000101 has complement 111010; the future
        // mask must differ from it.
        assertNotEquals(engine.getPrimaryHexMask() ^ 63, engine.getFutureHexMask());
        assertTrue(shows(" \u00b7 EVEN\u2713"));
    }

    @Test
    public void spiritSystemsScrollToTheEngineBoxDrawnFromTheSnapshotAndTheSeal() throws Exception {
        click(app, "#" + state().activeSpell.getPrimaryStation().getIndex() + " ");
        scroll(app, "Spirit Systems");
        View title = shown(app, "Engine");
        // The engine box is the view right after its title in the same parent.
        View box = ((ViewGroup) title.getParent()).getChildAt(((ViewGroup) title.getParent()).indexOfChild(title) + 1);
        // After scrolling, both the box and the seal heading must lie wholly in the visible part
        // of the scroll view.
        assertTrue(inView(box) && inView(shown(app, "SEAL #")));
        int[] before = pixels(box);
        pause(500);
        int[] after = pixels(box);
        // Two drawings 500 ms apart must differ, so the box redraws as the engine snapshot
        // changes.
        assertFalse(java.util.Arrays.equals(before, after));
        // the Born probabilities' bars (none at rest), the largest from bottom to top
        assertTrue(java.util.Arrays.stream(after).anyMatch(p -> p == Colors.argb(GodSkinScreens.ColorPaleLime)));
    }

    @Test
    public void sealCardIsTheSealsSquareWithItsCaptionsAtTopLeftAndBottom() {
        click(app, "#" + state().activeSpell.getPrimaryStation().getIndex() + " ");
        // Captures the card drawn for the first station; a new query must draw a different seal.
        int[] barbatos = sealCard();
        type(app, "find the lost ring");
        click(app, "Invoke & Sweep");
        assertFalse(java.util.Arrays.equals(barbatos, sealCard()));
    }

    /** The seal card of the open Spirit Systems panel: checks its layout and returns its canvas's pixels. */
    private int[] sealCard() {
        scroll(app, "Spirit Systems");
        // The square caption is found by its "M_" prefix.
        View seal = shown(app, "SEAL #"), square = shown(app, "M_");
        ViewGroup box = (ViewGroup) seal.getParent();
        // The seal is drawn on the box's first child, with the captions laid over it.
        View canvas = box.getChildAt(0);
        // The box must be square, and the canvas must fill its height inside the top and bottom
        // padding.
        assertTrue(box.getHeight() == box.getWidth() && canvas.getHeight() == box.getHeight() - box.getPaddingTop() - box.getPaddingBottom());
        // The seal caption must sit in the top-left quarter and the square caption in the bottom
        // quarter.
        assertTrue(seal.getLeft() < box.getWidth() / 4 && seal.getBottom() < box.getHeight() / 4 && square.getTop() > box.getHeight() * 3 / 4);
        int[] p = pixels(canvas);
        // top starts at the canvas height and bottom at 0, so the first gold pixel found sets
        // both.
        int gold = Colors.argb(unnamed.SealPanels.ColorGold), top = canvas.getHeight(), bottom = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i] != gold) continue;
            // The pixel array is row-major, so i divided by the width is the row: with width 400,
            // i = 1205 is row 3.
            top = Math.min(top, i / canvas.getWidth());
            bottom = Math.max(bottom, i / canvas.getWidth());
        }
        // The gold rows must span more than half the canvas height.
        assertTrue("the seal spans the square", bottom - top > canvas.getHeight() / 2);
        return p;
    }

    /** Whether the view lies wholly in its scroll view's visible part. */
    private static boolean inView(View v) {
        // The rectangle starts in the view's own coordinates.
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        ViewGroup s = (ViewGroup) v.getParent();
        while (!(s instanceof ScrollView)) s = (ViewGroup) s.getParent();
        s.offsetDescendantRectToMyCoords(v, r);
        // A zero height is rejected so that a view that was never laid out does not count as
        // visible.
        return r.height() > 0 && r.top >= s.getScrollY() && r.bottom <= s.getScrollY() + s.getHeight();
    }

    private static int[] pixels(View v) {
        // The bitmap matches the view's laid-out size; Bitmap.createBitmap throws on a zero width
        // or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] out = new int[v.getWidth() * v.getHeight()];
        // A stride equal to the width packs the rows back to back, matching the row arithmetic in
        // sealCard.
        b.getPixels(out, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
        return out;
    }

    @Test
    public void dockSlidersShareTheirRowAndStudioSlidersSpanTheirCardAndMoveByTouch() {
        SeekBar looseness = slider("Looseness"), neologisms = slider("Neologisms");
        int[] a = new int[2], b = new int[2];
        looseness.getLocationOnScreen(a);
        neologisms.getLocationOnScreen(b);
        // Equal y positions, with Neologisms starting at or after Looseness's right edge, mean the
        // two share a row without overlapping.
        assertTrue(looseness.getWidth() > 100 && neologisms.getWidth() > 100 && a[1] == b[1] && b[0] >= a[0] + looseness.getWidth());
        slide(app, "Looseness", 0.9f);
        slide(app, "Neologisms", 0.1f);
        assertEquals(0.9f, state().looseness, 0.01f);
        assertEquals(0.1f, state().neologismRate, 0.01f);
        assertTrue(shows("Looseness 0.90") && shows("Neologisms 0.10"));
        click(app, "\u22ef Studio");
        for (String label : new String[] {"Hue Offset", "Chroma Clarity", "Base Pitch Hz", "Harmonic Focus", "SDF Symmetry", "SDF Warp", "SDF Sharpness"}) {
            SeekBar bar = slider(label);
            // The slider's parent is the label column, so the card is the grandparent.
            View card = (View) bar.getParent().getParent();
            // The slider must fill the card's width inside its left and right padding.
            assertEquals(label, card.getWidth() - card.getPaddingLeft() - card.getPaddingRight(), bar.getWidth());
            CorrespondenceProfile profile = state().correspondenceProfile;
            String text = ((TextView) shown(app, label)).getText().toString();
            // Slides toward the end away from the current progress, so the value always changes:
            // above half goes to 0.1, otherwise to 0.9.
            slide(app, label, bar.getProgress() > bar.getMax() / 2 ? 0.1f : 0.9f);
            assertNotEquals(label, profile, state().correspondenceProfile);
            assertNotEquals(label, text, ((TextView) shown(app, label)).getText().toString());
        }
    }

    /** The slider under the label (LabeledSlider's column). */
    private SeekBar slider(String label) {
        // Index 1 is the slider placed right after the label in the same column.
        return (SeekBar) ((ViewGroup) shown(app, label).getParent()).getChildAt(1);
    }
}

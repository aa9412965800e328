/*
 * The panels as the app opens them (MainActivity under Robolectric, controls clicked by their texts):
 * each opens from its pill, shows the state's values, and its actions change what they name.
 */
package com.brimerix.godskin;

import static com.brimerix.godskin.Launcher.click;
import static com.brimerix.godskin.Launcher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import com.brimerix.godskin.core.CorrespondenceProfile;
import com.brimerix.godskin.core.SpiritPositionEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.GodSkinUiState;
import unnamed.PanelActions;
import unnamed.ProfileLambda;
import unnamed.ScreenActions;
import unnamed.SpellSessionViewModel;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity app = controller.get();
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
        click(app, state().moodTone.getBadgeLabel());
        assertTrue(shows("THERMOTROPIC MOOD-RING KEY") && shows(state().moodTone.getMeaning()));
        click(app, "\u2715 Close");
        assertFalse(state().moodKeyDialogOpen || shows("THERMOTROPIC MOOD-RING KEY"));
    }

    @Test
    public void securityAuditTogglesTheShieldAirGapAndTelemetry() {
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Enable Shield");
        assertTrue(state().shemCovenantShield && state().covenantPacket.getQddShielded());
        assertTrue(shows("\u26e8 Shield ON"));
        click(app, "\u25ce Enable Air-Gap");
        click(app, "\u25ce Off (Default)");
        assertTrue(state().airGapOfflineMode && state().telemetryEnabled);
        assertTrue(vm.analytics.prefs.getBoolean("air_gap_offline", false) && vm.analytics.prefs.getBoolean("telemetry_enabled", false));
    }

    @Test
    public void sensorButtonsExplainAMissingPermissionFirst() {
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Enable");
        assertEquals(PanelActions.CAMERA_NOTICE, state().pendingPermissionExplain);
        click(app, "Not Now");
        assertFalse(shows(PanelActions.CAMERA_NOTICE) || state().photonQrng.getUserOptedIn());
        click(app, "COH ");
        click(app, "\u25ce Mic RMS");
        assertTrue(shows(PanelActions.MIC_NOTICE));
        click(app, "Continue");
        assertEquals(null, state().pendingPermissionExplain);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void coherenceGatePulsesPublishTheMirrorsResult() throws Exception {
        click(app, "COH ");
        vm.nativeEngineHandle = 0L; // the engine loop ends and stops publishing its own snapshots
        Thread.sleep(100);
        click(app, "1-CH NOISE (BLOCK)");
        assertEquals(0b0001, state().coherence.getChannelMask());
        assertEquals(1, state().coherence.getSuppressedSingleCount());
        click(app, "MULTI-CH PULSE (FIRE)");
        assertEquals(0b0111, state().coherence.getChannelMask());
        assertEquals(1, state().coherence.getCoherentEventCount());
        assertTrue(shows(state().coherence.getGateStateBanner()));
    }

    @Test
    public void studioPresetsSlidersSaveAutoTrimAndReset() {
        click(app, "\u22ef Studio");
        click(app, CorrespondenceProfile.PRESET_NAME_SOLAR);
        assertEquals(CorrespondenceProfile.PRESET_NAME_SOLAR, state().correspondenceProfile.getPresetName());
        new ProfileLambda(ScreenActions.tablet(vm, 14), (byte) 3).invoke(300f);
        assertEquals(300f, state().correspondenceProfile.getBasePitchHz(), 0f);
        click(app, "SAVE PROFILE");
        assertTrue(shows("Base Pitch Hz: 300.0 Hz"));
        assertEquals(300f, CorrespondenceProfile.Companion.loadFromPreferences(
                app.getSharedPreferences(CorrespondenceProfile.PREFS_NAME, Context.MODE_PRIVATE)).getBasePitchHz(), 0f);
        click(app, "AUTO-TRIM QUIET");
        assertEquals(CorrespondenceProfile.PRESET_NAME_CUSTOM, state().correspondenceProfile.getPresetName());
        click(app, "RESET");
        assertEquals(CorrespondenceProfile.Companion.getHERMETIC_DEFAULT(), state().correspondenceProfile);
        assertFalse(app.getSharedPreferences(CorrespondenceProfile.PREFS_NAME, Context.MODE_PRIVATE).getAll().size() > 0);
    }

    @Test
    public void spiritPillOpensTheSpellDetailCards() {
        SpiritPositionEntry station = state().activeSpell.getPrimaryStation();
        click(app, "#" + station.getIndex() + " ");
        assertTrue(shows("SEAL #" + station.getIndex() + " \u00b7 " + station.getSpirit().toUpperCase() + " (1904 PL."
                + vm.codex.sealAt(station.getIndex()).getPlate() + ")"));
        assertTrue(shows("Twin #" + state().activeSpell.getTwinStation().getIndex()));
        assertTrue(shows(state().activeSpell.getPentacle().getTitle()));
        assertTrue(shows(state().activeScripture.getTabooAction()));
    }
}

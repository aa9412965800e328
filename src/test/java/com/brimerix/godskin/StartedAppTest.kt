/*
 * Drives a fully set-up MainActivity under Robolectric through the Launcher helpers (type, click,
 * step, pause), then checks the session view model's current state and the texts on screen. Each
 * test gets its own activity from the controller field and reads state through a getter. The After
 * hook runs that activity's remaining lifecycle steps. Anything that advances over time is polled
 * through until, and uv turns fractions of the field view into the field's own coordinates so
 * gesture targets can be compared with state.
 */
package com.brimerix.godskin

import com.brimerix.godskin.Launcher.click
import com.brimerix.godskin.Launcher.field
import com.brimerix.godskin.Launcher.pause
import com.brimerix.godskin.Launcher.step
import com.brimerix.godskin.Launcher.texts
import com.brimerix.godskin.Launcher.type
import android.graphics.Bitmap
import android.os.VibratorManager
import com.brimerix.godskin.core.OmnidermisV15Research.BrahmodyaParleyChip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The started app's covenant (issue 6), field (issue 9) and engine (issue 10) jobs: MainActivity
 * under Robolectric, driven by the launcher's script steps, with the stand-in engine library.
 */
@RunWith(RobolectricTestRunner::class)
class StartedAppTest {
    /**
     * setup() takes the activity through create, start and resume, so each test begins with a
     * visible activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val app = controller.get()
    /**
     * A getter, so each read returns the flow's latest value rather than a value captured at
     * construction.
     */
    private val state get() = app.sessionViewModel.stateFlow.value

    @After
    fun end() {
        controller.pause().stop().destroy()
    }

    /**
     * Passes when any visible text contains the given text as a substring; the failure message
     * lists every text that was found.
     */
    private fun assertShows(text: String) = texts(app).let { assertTrue("$text not in $it", it.any { s -> s.contains(text) }) }

    /** Lets time pass (for the engine loop too) until done. */
    private fun until(what: String, done: () -> Boolean) {
        // The ten-second deadline is wall-clock time and is checked before each 25 ms pause, so a
        // condition that is already true returns without pausing.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            pause(25)
        }
    }

    /** The field's point under (x, y), fractions of its size. */
    private fun uv(x: Float, y: Float) = field(app).let { it.screenToUv(x * it.width, y * it.height) }

    /**
     * Counts pixels with any non-zero RGB bits and ignores alpha, so transparent black pixels
     * count as unlit.
     */
    private fun lit(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also {
        bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }.count { it and 0xFFFFFF != 0 }

    @Test
    fun typingRecompilesTheCovenant() {
        // An unclosed parenthesis shows the breach line with the packet's heat cost; closing it on
        // the next keystroke switches the label to raw unshielded.
        type(app, "(heal")
        val packet = state.covenantPacket
        assertShows("\u26a0 BREACH \u00b7 Heat ${packet.meridianHeatCost} \u00b7 ZOMBIE LEAK")
        assertShows("${packet.voiceProfile.shortLabel} \u00b7 ${packet.microtonalScale.shortLabel}")
        type(app, ")")
        assertShows("\u25ce Raw Unshielded \u00b7 Heat ${state.covenantPacket.meridianHeatCost}")
    }

    @Test
    fun chipsFollowTheStationAndMood() {
        val before = state.activeSpell.primaryStation.spirit
        assertShows("${state.moodTone.toneWord}: $before")
        type(app, "find what was lost")
        click(app, "Invoke & Sweep")
        val spirit = state.activeSpell.primaryStation.spirit
        // The query must move the primary station away from the initial one, or the wait below
        // could pass without any change.
        assertNotEquals(before, spirit)
        // The chip row is polled because it updates after the state does.
        until("the new station's chip") { texts(app).contains("${state.moodTone.toneWord}: $spirit") }
    }

    @Test
    fun chipClickSubmitsItsLineAndEngagesTheShield() {
        // The cast requires every chip in state to be a BrahmodyaParleyChip; the first one that
        // engages the shield is taken.
        val ward = state.parleyChips.map { it as BrahmodyaParleyChip }.first { it.activatesShemShield }
        click(app, ward.chipLabel)
        assertEquals(ward.literaryLine, state.activeSpell.query)
        assertTrue(state.shemCovenantShield)
        type(app, " ")
        assertShows("\u26e8 Shem Shield ON \u00b7 Heat ${state.covenantPacket.meridianHeatCost}")
        assertShows("Riddle Cantor")
    }

    @Test
    fun securityCardShowsTheStationsQuinanceProof() {
        type(app, "bind the oath")
        val proof = state.activeRenProof
        // floorMod keeps the sum in 0..71 even when it is negative; for example, 38 and 96 give
        // 62.
        assertEquals(Math.floorMod(proof.spiritGematria + proof.angelGematria, 72), proof.sumMod72)
        click(app, "\ud83d\udee1 Security")
        assertShows("${proof.spiritRen} (G=${proof.spiritGematria})")
        assertShows("(${proof.spiritGematria} + ${proof.angelGematria}) mod 72 == ${proof.sumMod72} \u2713")
    }

    @Test
    fun longPressSealsTheSpellThereAndResolvesTheVault() {
        // The first long press must happen while alignment is below 0.3, which is the case
        // expected to decohere the peek.
        until("the vault out of ZX alignment") { state.ogdoadZxAlignment01 < 0.3f }
        val generation = state.mandalaGeneration
        step(app, "longpress:0.25,0.25")
        assertEquals(generation + 1, state.mandalaGeneration)
        assertEquals(uv(0.25f, 0.25f), state.mandalaTargetU to state.mandalaTargetV)
        assertTrue(state.ogdoadPeekDecohered && state.ogdoadStatusLabel.contains("DECOHERED"))
        // A second press once alignment is above 0.9 leaves the peek coherent.
        until("the vault in ZX alignment") { state.ogdoadZxAlignment01 > 0.9f }
        step(app, "longpress:0.25,0.25")
        assertFalse(state.ogdoadPeekDecohered)
    }

    @Test
    fun longPressSealPlaysItsCueOnTheVibrator() {
        // The shadow's last-vibration attributes stay null until something vibrates, so the null
        // check shows that no earlier cue has played.
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        assertNull(vibrator.vibrationAttributesFromLastVibration)
        step(app, "longpress:0.5,0.5")
        assertNotNull(vibrator.vibrationAttributesFromLastVibration)
    }

    @Test
    fun doubleTapMovesTheTouchPoint() {
        step(app, "doubletap:0.8,0.4")
        assertEquals(uv(0.8f, 0.4f), state.mandalaTargetU to state.mandalaTargetV)
    }

    @Test
    fun planchetteDragWritesPlanchetteUV() {
        step(app, "planchette:0.6,0.3")
        assertEquals(uv(0.6f, 0.3f), state.planchetteU to state.planchetteV)
    }

    @Test
    fun twoFingerPanWritesZoomAndPan() {
        // Only the direction is checked: zoom above 1.2 and a positive horizontal pan.
        step(app, "pan:0.5,0.5,0.4,0.5")
        assertTrue("zoom ${state.zoom}", state.zoom > 1.2f)
        assertTrue("panX ${state.panX}", state.panX > 0f)
    }

    @Test
    fun queryDrawsTheMandala() {
        val sigil = field(app).dermisRasterizer
        assertEquals(0, lit(sigil.glyphAlphaBitmap))
        type(app, "find what was lost")
        click(app, "Invoke & Sweep")
        // After the invocation, both bitmaps need more than 1000 lit pixels and hasRendered must
        // be set.
        assertTrue(sigil.hasRendered && lit(sigil.chemRgbBitmap) > 1000 && lit(sigil.glyphAlphaBitmap) > 1000)
    }

    @Test
    fun engineBadgeReadsLoadedAndItsReadoutsMove() {
        assertTrue(state.nativeK2Badge.startsWith("PASS"))
        assertShows(state.nativeK2Badge)
        // A lambda, so each call re-reads the current texts and keeps the lines that start with
        // COH or PLV.
        val readouts = { texts(app).filter { it.startsWith("COH ") || it.startsWith("PLV ") } }
        val first = readouts()
        // Passes once the readouts differ from the first snapshot, in content or in order.
        until("the coherence readouts to move") { readouts() != first }
    }
}

/*
 * Drives the session through TabletEventHandler and reads back the state. The selectors used are 4
 * with a query, 5 with query text, 10 with a preset name and 11 with a profile transform. Every
 * check is on state fields, never on a screen.
 */
package unnamed

import com.brimerix.godskin.core.CorrespondenceProfile
import com.brimerix.godskin.core.OmnidermisV15Research.BrahmodyaParleyChip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session against the shipped codex: queries, the dock's query edits and keystrokes, presets. */
@RunWith(RobolectricTestRunner::class)
class SpellSessionViewModelTest {
    private val vm = SpellSessionViewModel(RuntimeEnvironment.getApplication())

    @After
    fun clear() = vm.onCleared()

    @Test
    fun submitQueryCompilesAndSealsTheSpell() {
        val start = vm.stateFlow.value
        // Equality and hashing of a copy are checked first, because later assertions compare
        // states by value.
        assertEquals(start, start.copy())
        assertEquals(start.hashCode(), start.copy().hashCode())
        TabletEventHandler(vm, 4).invoke("heal a broken body")
        val s = vm.contentFlow.value
        assertEquals("heal a broken body", s.queryInput)
        assertEquals("heal a broken body", s.activeSpell.query)
        assertNotEquals(start.activeSpell.primaryStation, s.activeSpell.primaryStation)
        assertSame(s.activeSpell, s.pendingMandala)
        assertEquals(start.mandalaGeneration + 1, s.mandalaGeneration)
        // The mandala target must stay within 0.12 to 0.88 on both axes.
        assertTrue(s.mandalaTargetU in 0.12f..0.88f && s.mandalaTargetV in 0.12f..0.88f)
    }

    @Test
    fun queryEditNamingTheSpiritUnshieldedIsABacklash() {
        val station = vm.stateFlow.value.activeSpell.primaryStation
        // Query text that names the primary spirit, with no shield enabled, must produce
        // ONOMASTIC_BACKLASH and a final parley chip with the ward stance.
        TabletEventHandler(vm, 5).invoke("I call ${station.spirit}")
        val s = vm.stateFlow.value
        assertEquals(station.spirit, s.activeRenProof.spiritRen)
        assertEquals("ONOMASTIC_BACKLASH", s.covenantPacket.authorityLevel)
        assertEquals("INVOKE_SHEM_WARD", (s.parleyChips.last() as BrahmodyaParleyChip).stance)
    }

    @Test
    fun appendedCharacterIsAKeystrokeCarve() {
        TabletEventHandler(vm, 5).invoke("a")
        val s = vm.stateFlow.value
        // A single appended character counts as a keystroke carve with a fixed 58 ms dwell and 110
        // ms flight.
        assertEquals(58f, s.lastDwellMs, 0f)
        assertEquals(110f, s.lastFlightMs, 0f)
        assertEquals('a', s.pendingCarve!!.ch)
        TabletEventHandler(vm, 5).invoke("xyz")
        // After the second edit, the pending carve's id must be 1.
        assertEquals(1L, vm.stateFlow.value.pendingCarve!!.id)
    }

    @Test
    fun presetThenStudioEditMakesACustomProfile() {
        // The surrounding spaces must be ignored when the preset is looked up.
        TabletEventHandler(vm, 10).invoke(" solar alchemical ")
        assertSame(CorrespondenceProfile.SOLAR_ALCHEMICAL, vm.stateFlow.value.correspondenceProfile)
        TabletEventHandler(vm, 11).invoke({ p: GlyphProfile -> p.copy(baseSymmetry = 99f) })
        val p = vm.stateFlow.value.correspondenceProfile
        assertEquals(CorrespondenceProfile.PRESET_NAME_CUSTOM, p.presetName)
        // A baseSymmetry of 99 must be clamped to MAX_SYMMETRY. The edit renames the profile
        // custom but keeps the preset's other fields, such as basePitchHz.
        assertEquals(CorrespondenceProfile.MAX_SYMMETRY, p.baseSymmetry, 0f)
        assertEquals(CorrespondenceProfile.SOLAR_ALCHEMICAL.basePitchHz, p.basePitchHz, 0f)
    }
}

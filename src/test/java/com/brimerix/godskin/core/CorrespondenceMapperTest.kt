/*
 * Feeds CorrespondenceMapper.step fixed inputs and checks three things: its state slews toward
 * targets over repeated steps, reset restores a profile's baseline values, and hue snaps to the
 * profile on the first step but blends on later ones.
 */
package com.brimerix.godskin.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.pow

class CorrespondenceMapperTest {
    private val harmonics = FloatArray(6) { 1f }
    /**
     * Every argument except the profile is fixed, so repeated calls give identical input. The last
     * two arguments, 0.9 and 0.1, are what originU and originV converge to below.
     */
    private fun CorrespondenceMapper.strongStep(profile: CorrespondenceProfile = CorrespondenceProfile.HERMETIC_DEFAULT) =
        step(0.022f, profile, 3f, harmonics, 1f, 1f, 0f, 0.9f, 0.1f)

    @Test
    fun repeatedStrongInputMovesStateTowardItsTargets() {
        val m = CorrespondenceMapper()
        val first = m.strongStep()
        // Pitch target: 216 Hz raised by (1 - 0.30) * 0.65 octaves; one step is slew-limited.
        val pitchTarget = 216f * 2.0.pow(0.7 * 0.65).toFloat()
        // After one step the pitch has risen, but it stays more than 50 Hz short of the target of
        // about 296 Hz.
        assertTrue(first.mappedPitchHz > 216f && first.mappedPitchHz < pitchTarget - 50f)
        var s = first
        // After 300 more identical steps, the pitch must have settled within 0.5 Hz of the target.
        repeat(300) { s = m.strongStep() }
        assertEquals(pitchTarget, s.mappedPitchHz, 0.5f)
        assertEquals(0.9f, s.originU, 0.01f)
        assertEquals(0.1f, s.originV, 0.01f)
        assertEquals(1f, s.plvClarity, 0.01f)
    }

    @Test
    fun resetSnapsBackToProfileBaseline() {
        val m = CorrespondenceMapper()
        repeat(50) { m.strongStep() }
        m.reset(CorrespondenceProfile.SOLAR_ALCHEMICAL)
        val s = m.getCurrent()
        assertEquals(256f, s.mappedPitchHz, 0f)
        assertEquals(5f, s.symmetryOrder, 0f)
        assertEquals(42f / 360f, s.hueShift01, 1e-6f)
        assertEquals(0.5f, s.originU, 0f)
        assertEquals(0f, s.plvClarity, 0f)
    }

    @Test
    fun hueSnapsOnFirstStepAndBlendsAfter() {
        val abyssal = CorrespondenceProfile.ABYSSAL_BIOLUMINESCENT
        val zero = FloatArray(0)
        // With no earlier step, hue takes the abyssal profile's 176 degrees directly.
        val snapped = CorrespondenceMapper().step(0.022f, abyssal, 0f, zero, 0f, 0f, 0f)
        assertEquals(176f / 360f, snapped.hueShift01, 1e-4f)
        val m = CorrespondenceMapper()
        m.step(0.022f, CorrespondenceProfile.HERMETIC_DEFAULT, 0f, zero, 0f, 0f, 0f)
        val blended = m.step(0.022f, abyssal, 0f, zero, 0f, 0f, 0f).hueShift01
        // After a hermetic first step, switching profiles moves hue only slightly, keeping it
        // between 0 and 0.1.
        assertTrue(blended > 0f && blended < 0.1f)
    }
}

/*
 * Checks three things in CorrespondenceProfile: a JSON round trip whose preset name contains
 * quotes and a backslash, the clamps applied by sanitized, and the fallbacks for blank, malformed
 * and partial JSON.
 */
package com.brimerix.godskin.core

import org.junit.Assert.assertEquals
import org.junit.Test

class CorrespondenceProfileTest {
    @Test
    fun jsonRoundTripKeepsProfile() {
        val p = CorrespondenceProfile.SOLAR_ALCHEMICAL.copy(presetName = "My \"odd\" \\ set", hueOffsetDeg = 123.5f)
        assertEquals(p, CorrespondenceProfile.fromJson(p.toJson()))
    }

    @Test
    fun sanitizedClampsAndReplacesNonFinite() {
        // The blank name becomes the custom preset name, and 400 degrees clamps to 360. NaN pitch
        // falls back to 216 Hz, symmetry 1 rises to 2, and negative focus clamps to 0.
        val s = CorrespondenceProfile(presetName = "  ", hueOffsetDeg = 400f, basePitchHz = Float.NaN,
            baseSymmetry = 1f, plvHarmonicFocus = -0.2f).sanitized()
        assertEquals(CorrespondenceProfile.PRESET_NAME_CUSTOM, s.presetName)
        assertEquals(360f, s.hueOffsetDeg, 0f)
        assertEquals(216f, s.basePitchHz, 0f)
        assertEquals(2f, s.baseSymmetry, 0f)
        assertEquals(0f, s.plvHarmonicFocus, 0f)
    }

    @Test
    fun malformedOrPartialJsonFallsBack() {
        assertEquals(CorrespondenceProfile.HERMETIC_DEFAULT, CorrespondenceProfile.fromJson("  "))
        assertEquals(CorrespondenceProfile.HERMETIC_DEFAULT, CorrespondenceProfile.fromJson("{not json"))
        // Missing and non-finite fields come from the named preset; out-of-range ones are clamped.
        val partial = CorrespondenceProfile.fromJson(
            "{\"presetName\":\"Solar Alchemical\",\"hueOffsetDeg\":10,\"basePitchHz\":NaN,\"baseSymmetry\":99}")
        // Symmetry 99 is clamped to 12, and the NaN pitch is taken from the Solar Alchemical
        // preset.
        assertEquals(CorrespondenceProfile.SOLAR_ALCHEMICAL.copy(hueOffsetDeg = 10f, baseSymmetry = 12f), partial)
    }
}

/*
 * Calls OmnidermisV15Research directly with hand-built inputs. It covers the covenant compiler
 * with an unbalanced unshielded query and a balanced shielded one, and the quinance proof against
 * a temporarily installed codex. It also covers parley chips for two moods, vault resolution,
 * drift probability and the odu scripture lookup. The single SpiritPositionEntry bael is the base
 * for every station; copies change only its index or spirit name.
 */
package com.brimerix.godskin.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OmnidermisV15ResearchTest {
    private val r = OmnidermisV15Research
    private val bael = SpiritPositionEntry(1, "Elemiah", "Bael", emptyList(), "King", "Sun", "gold", "Au", 0f, 66,
        "East", "Sunday", 1, 2, 1, 37, "day", "Seraphim", 1, 1, "Y", "3", "o", null, "Aries", "fire", "Mars", 0, 40)

    @Test
    fun shieldTurnsBacklashIntoShieldedCovenant() {
        // An unclosed parenthesis with the shield off gives an unbalanced backlash that costs 42
        // heat and leaks. Balancing the query and turning the shield on clears all three.
        val raw = r.compileLiturgicalConjuration("(bael", "Bael", 38, "Elemiah", false, 3, false)
        assertFalse(raw.balancedPushdown)
        assertEquals("ONOMASTIC_BACKLASH", raw.authorityLevel)
        assertEquals(42, raw.meridianHeatCost)
        assertTrue(raw.zombieDaemonLeak)
        val shielded = r.compileLiturgicalConjuration("(bael)", "Bael", 38, "Elemiah", true, 3, false)
        assertTrue(shielded.balancedPushdown && shielded.qddShielded && !shielded.zombieDaemonLeak)
        assertEquals("CLEAR", shielded.authorityLevel)
        assertEquals("Shem Intonation", shielded.voiceProfile.shortLabel)
        assertEquals("Just 5-limit", shielded.microtonalScale.shortLabel)
    }

    @Test
    fun quinanceProofSumsCodexGematriaMod72() {
        val he = mapOf("\u05d0" to 1, "\u05d1" to 2, "\u05d4" to 5, "\u05d9" to 10, "\u05dc" to 30, "\u05de" to 40)
        val latin = mapOf('a' to "\u05d0", 'b' to "\u05d1", 'e' to "\u05d4", 'h' to "\u05d4", 'i' to "\u05d9",
            'l' to "\u05dc", 'm' to "\u05de")
        // Only the gematria tables and 72 copies of bael are filled; every other section is empty.
        val codex = CodexRepository(CodexProvenanceMeta("", "", "", ""), he, latin, List(72) { bael.copy(index = it + 1) },
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyMap(), emptyList(), emptyList(),
            emptyList(), IntArray(0), emptyList(), emptyList(), emptyMap(), emptyList(), emptyList(), emptyList(),
            emptyMap(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        // Swaps this codex into the shared cache and restores the previous one in finally, so
        // later tests see the old cache even if the assertion fails.
        val before = CodexRepository.cached
        CodexRepository.cached = codex
        // Station 73 is passed, beyond 72, and still yields the proof.
        try {
            // Bael = 2+1+5+30 = 38, Elemiah = 5+30+5+40+10+1+5 = 96, (38 + 96) mod 72 = 62.
            assertEquals(OmnidermisV15Research.QuinanceTrueRenProof("Bael", 38, "Elemiah", 96, 62),
                r.quinanceProofForStation(73))
        } finally {
            CodexRepository.cached = before
        }
    }

    @Test
    fun chipsFollowMoodStationAndShield() {
        // A warm mood with the shield off yields offer, precedent and ward chips, and only the
        // last one activates the shield.
        val warm = r.synthesizeBrahmodyaParleyChips(bael, MoodRingClassifier.WARM, 17, false, 0.5f, false)
        assertEquals(listOf("OFFER_COVENANT", "CITE_ODU_PRECEDENT", "INVOKE_SHEM_WARD"), warm.map { it.stance })
        assertEquals("Bael, I offer gold for an honest covenant.", warm[0].literaryLine)
        assertTrue(warm.last().activatesShemShield)
        // The -2.34 argument shows up in the third chip's label as z=2.3, without its sign and to
        // one decimal.
        val urgent = r.synthesizeBrahmodyaParleyChips(bael.copy(spirit = "Paimon"), MoodRingClassifier.URGENT, 17, true, -2.34f, false)
        assertEquals(listOf("COMMAND_BY_NAME", "CITE_ODU_PRECEDENT", "EXPOSE_H1_CONTRADICTION"), urgent.map { it.stance })
        assertEquals("Paimon, by the name of Elemiah, answer now.", urgent[0].literaryLine)
        assertEquals("Expose H1 z=2.3", urgent[2].chipLabel)
    }

    @Test
    fun vaultPeekDecoheresUnlessAligned() {
        // Peeking while unaligned halves coherence to 0.5; staying sealed while aligned keeps it
        // at 1.
        val peeked = r.resolveWignersFriendOgdoadVault(true, false)
        val sealed = r.resolveWignersFriendOgdoadVault(false, true)
        assertEquals(0.5f, peeked.remainingCoherenceCl1, 0f)
        assertEquals(1f, sealed.remainingCoherenceCl1, 0f)
        assertNotEquals(peeked.statusLabel, sealed.statusLabel)
    }

    @Test
    fun loopValuesFromMundanityAndOduByte() {
        assertEquals(0f, r.evaluateMundanityZenoDriftProbability("PERSUASION", 0f, false), 0f)
        // PERSUASION gives exactly 0 at input 0 and about 0.798 at input 3.
        assertEquals(0.798f, r.evaluateMundanityZenoDriftProbability("PERSUASION", 3f, false), 0.001f)
        // Byte 0x21 gives odu 33, and 256 gives odu 0, consistent with the byte being taken modulo
        // 256.
        val s = r.scriptureForOdu(0x21)
        assertEquals("Odu 33 \u00b7 Oyeku Iwori", s.parableHeading)
        assertEquals(17, s.eboDrams)
        assertEquals("Odu 0 \u00b7 Ogbe Meji", r.scriptureForOdu(256).parableHeading)
    }
}

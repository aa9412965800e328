/*
 * Runs MoodRingClassifier.classify on short phrases and checks the mood key it returns. For the
 * blank and mixed cases it also checks confidence, split and the two pole colors.
 */
package com.brimerix.godskin.core

import org.junit.Assert.assertEquals
import org.junit.Test

class MoodRingClassifierTest {
    @Test
    fun classifiesClearlyDifferentTones() {
        assertEquals("WARM", MoodRingClassifier.classify("joy and love fill my heart").key)
        assertEquals("URGENT", MoodRingClassifier.classify("Danger! Run now!").key)
        // A literal '?' adds the curious bonus.
        assertEquals("CURIOUS", MoodRingClassifier.classify("where does it lead?").key)
    }

    @Test
    fun blankTextRestsAtFullConfidenceWithoutSplit() {
        // Whitespace-only text counts as blank.
        val p = MoodRingClassifier.classify("   ")
        assertEquals("RESTING", p.key)
        assertEquals(1f, p.confidence01, 0f)
        assertEquals(0f, p.split01, 0f)
    }

    @Test
    fun negatedThreatReadsAsReliefNotGuarded() {
        assertEquals("GUARDED", MoodRingClassifier.classify("afraid").key)
        // Putting "not" before the threat word changes the key from GUARDED to CALM.
        assertEquals("CALM", MoodRingClassifier.classify("not afraid").key)
    }

    @Test
    fun closeOpposedPolesWithContrastGiveMixed() {
        // The warm word gives pole A and the cold word gives pole B as GUARDED, in that order.
        val p = MoodRingClassifier.classify("warm but cold")
        assertEquals("MIXED", p.key)
        assertEquals("WARM", p.poleA)
        assertEquals("GUARDED", p.poleB)
        assertEquals(0.88f, p.split01, 0f)
        // The two colors come from the competing poles.
        assertEquals(MoodRingClassifier.WARM.primaryArgb, p.primaryArgb)
        assertEquals(MoodRingClassifier.GUARDED.primaryArgb, p.secondaryArgb)
    }
}

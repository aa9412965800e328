/*
 * Checks the event gating of TriLayerCoherenceMirror. A multi-channel diagnostic pulse emits and
 * counts a coherent event, while a single-channel pulse is blocked and counted as suppressed. A
 * spike right after an event is held back even though its score clears the threshold. Tiers switch
 * exactly at 0.44, 0.62 and 0.82.
 */
package com.brimerix.godskin.core

import com.brimerix.godskin.core.TriLayerCoherenceMirror.CoherenceTier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.sqrt

class TriLayerCoherenceMirrorTest {
    @Test
    fun multiChannelPulseEmitsCoherentEvent() {
        val m = TriLayerCoherenceMirror()
        val ev = m.injectDiagnosticPulse(allChannels = true)
        assertTrue(ev.emitted && ev.diagnosticTriggered)
        assertTrue(ev.tier.id >= CoherenceTier.WHISPER.id)
        // Channel 3 stays at baseline, so channels 0..2 take part.
        assertEquals(0b0111, ev.channelMask)
        assertEquals(1, m.coherentEventCount)
    }

    @Test
    fun singleChannelPulseIsBlocked() {
        val m = TriLayerCoherenceMirror()
        val ev = m.injectDiagnosticPulse(allChannels = false)
        assertFalse(ev.emitted)
        assertEquals(CoherenceTier.BLOCKED, ev.tier)
        assertEquals(0b0001, ev.channelMask)
        assertEquals(1, m.suppressedSingleCount)
        assertEquals(0, m.coherentEventCount)
    }

    @Test
    fun refractoryWindowBlocksASecondCoherentSpike() {
        val m = TriLayerCoherenceMirror()
        m.injectDiagnosticPulse(allChannels = true)
        // Builds one input per channel from that channel's current mean. Channels 0..2 are raised
        // by eight standard deviations, the rest stay at their mean, and the flag is true for
        // channels below 4.
        val inputs = Array(TriLayerCoherenceMirror.NUM_CHANNELS) { ch ->
            val st = m.channelState(ch)
            val bump = if (ch < 3) 8f * sqrt(st.variance) else 0f
            TriLayerCoherenceMirror.ChannelInput(st.mean + bump, ch < 4)
        }
        // This step runs straight after the first event: the score clears the threshold, yet
        // nothing is emitted and the count stays at 1.
        val ev = m.stepInputs(0.022f, inputs)
        assertTrue(ev.coherenceScore >= TriLayerCoherenceMirror.COHERENCE_THRESHOLD)
        assertFalse(ev.emitted)
        assertEquals(1, m.coherentEventCount)
    }

    @Test
    fun tierThresholdsAreInclusive() {
        // 0.4399 sits just below the 0.44 boundary.
        assertEquals(CoherenceTier.BLOCKED, TriLayerCoherenceMirror.classifyTier(0.4399f))
        assertEquals(CoherenceTier.WHISPER, TriLayerCoherenceMirror.classifyTier(0.44f))
        assertEquals(CoherenceTier.CONVERGENCE, TriLayerCoherenceMirror.classifyTier(0.62f))
        assertEquals(CoherenceTier.EPIPHANY, TriLayerCoherenceMirror.classifyTier(0.82f))
    }
}

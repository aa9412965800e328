/*
 * Holds one immutable reading of a tri-layer coherence signal and turns it into HUD text. The
 * badge and banner strings both depend on gateOpen and tierLabel, while the companion's label
 * table maps mask bits 0 to 5 to channel names for the formatter and the per-channel checks. Every
 * derived property is recomputed on each access, so nothing is cached.
 */
package com.brimerix.godskin.core

import java.util.Locale

/**
 * Snapshot of the tri-layer coherence signal.
 *
 * The gate is only open when tier is not TIER_BLOCKED, channelMask has
 * ≥ 2 of its six channel bits set AND coherenceScore ≥ 0.44. A single
 * channel alone never opens it; the labels show "GATE" while it is closed.
 */
data class TriLayerCoherenceSnapshot(
    val coherenceScore: Float = 0f,
    val tier: Int = TIER_BLOCKED,
    val channelMask: Int = 0,
    val activeMask: Int = 0b01111,
    val suppressedSingleCount: Int = 0,
    val coherentEventCount: Int = 0,
    val phaseRad: Float = 0f,
    val dominantFreqHz: Float = 0f,
    val meanCorr: Float = 0f,
    val phaseLockR: Float = 0f,
    val channelZ: FloatArray = FloatArray(6),
    val emergenceU: Float = 0.5f,
    val emergenceV: Float = 0.5f,
    val residualRms: Float = 0f,
    // PLV clarity; clamped to [0, 1] for the HUD pill label.
    val plvClarity: Float = 0f,
    // Per-channel residual RMS.
    val channelResidualRms: FloatArray = FloatArray(6),
) {
    /**
     * Only the low six bits count, so higher bits in channelMask never help open the gate. For
     * example, mask 0b000101 has two bits set, so with tier 2 and a score of 0.50 the gate is
     * open, but a score of 0.43 keeps it closed.
     */
    val gateOpen: Boolean
        get() = tier != TIER_BLOCKED && Integer.bitCount(channelMask and 0x3F) >= 2 && coherenceScore >= TriLayerCoherenceMirror.COHERENCE_THRESHOLD

    val tierLabel: String
        get() = tierLabelFor(tier)

    /** Dominant frequency scaled by 12.5 Hz and clamped to [0, 1]. */
    val dominantFreqBand01: Float
        get() = (dominantFreqHz / 12.5f).coerceIn(0f, 1f)

    /**
     * Locale.US keeps a decimal point whatever the device locale is. For example, a score of 0.5
     * at tier 2 with the gate open gives "COH 0.50 [CONVERGENCE]".
     */
    val topStripBadgeLabel: String
        get() = if (gateOpen) {
            String.format(Locale.US, "COH %.2f [%s]", coherenceScore, tierLabel)
        } else {
            String.format(Locale.US, "COH %.2f [GATE]", coherenceScore)
        }

    val gateStateBanner: String
        get() = if (gateOpen) "COHERENT LOCK: $tierLabel" else "HARD GATE (<2 CH BLOCKED)"

    val participatingChannelsLabel: String
        get() = formatChannelMask(channelMask)

    /** PLV clarity label for the HUD top pill. */
    val plvTopPillLabel: String
        get() = String.format(Locale.US, "PLV %.2f", plvClarity.coerceIn(0f, 1f))

    /** True if channel [i] is set in activeMask. */
    fun isChannelActive(i: Int): Boolean = i in 0..5 && ((activeMask ushr i) and 1) == 1

    /** True if channel [i] is set in channelMask. */
    fun isChannelParticipating(i: Int): Boolean = i in 0..5 && ((channelMask ushr i) and 1) == 1

    companion object {
        const val TIER_BLOCKED: Int = 0
        const val TIER_WHISPER: Int = 1
        const val TIER_CONVERGENCE: Int = 2
        const val TIER_EPIPHANY: Int = 3

        /**
         * The array index is the bit position used by formatChannelMask, isChannelActive and
         * isChannelParticipating, so the order must stay fixed.
         */
        val CHANNEL_LABELS = arrayOf("Q-ENT", "JITTER", "DERMIS", "CADENCE", "PHOTON", "ACOUSTIC")

        /**
         * Any tier outside 1 to 3, including TIER_BLOCKED or an unknown value, maps to "GATE".
         */
        fun tierLabelFor(tier: Int): String = when (tier) {
            TIER_WHISPER     -> "WHISPER"
            TIER_CONVERGENCE -> "CONVERGENCE"
            TIER_EPIPHANY    -> "EPIPHANY"
            else             -> "GATE"
        }

        fun formatChannelMask(mask: Int): String {
            val m = mask and 0x3F
            if (m == 0) return "NONE"
            // Names are listed from the lowest bit up, so mask 0b001001 gives "Q-ENT+CADENCE".
            val parts = (0..5).filter { (m ushr it) and 1 == 1 }.map { CHANNEL_LABELS[it] }
            return parts.joinToString("+")
        }
    }
}

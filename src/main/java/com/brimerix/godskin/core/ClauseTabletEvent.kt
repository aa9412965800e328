package com.brimerix.godskin.core

/**
 * Decoded glyph fusion event for a single sealed-clause decode: hex
 * bitmasks, Ogham and Rune indices, seal index and coherence labels.
 */
data class ClauseTabletEvent(
    val id: Long,
    val text: String,
    val acrosticSigma: String,
    val centerU: Float,
    val centerV: Float,
    val primaryHexBitmask: Int,
    val futureHexBitmask: Int,
    val judgeOddMask: Int,
    val oghamIndex: Int,
    val runePrimary: Int,
    val runeSecondary: Int,
    val sealIndex: Int,
    val glyphs: List<GlyphTensorEntry>,
    val timestampMs: Long,
    val coherenceScore: Float = 0.0f,
    val coherenceTier: Int = 0,
    val channelMask: Int = 0,
    val participatingChannelsLabel: String = "",
    val coherenceBadge: String = "",
    val trueRenPairLabel: String = "",
    val symbolicSealLabel: String = "",
    val moodStrength: Float = 0.95f
)

/*
 * Groups scalar readings, integer masks and indices, flags, arrays, text and a coherence value
 * into one data class so they travel as a single object; only coherence has a default, so every
 * other field must be passed at construction.
 */
package com.brimerix.godskin.core

/**
 * Generated equals and hashCode compare the IntArray and FloatArray fields by reference, so
 * snapshots with equal array contents match only when they share the same arrays.
 */
data class NativeEngineSnapshot(
    val playheadU: Float,
    val playheadV: Float,
    val carrierMhz: Float,
    val welfordZ: Float,
    val agcEta: Float,
    val kramersEscape: Float,
    val effectiveTemp: Float,
    val qubitEntropyBits: Float,
    val vortexCharge: Float,
    val probeU: Float,
    val probeV: Float,
    val probeDvDt: Float,
    val probeGradV: Float,
    val primaryHexMask: Int,
    val futureHexMask: Int,
    val nuclearHexMask: Int,
    val geomancyMothers: IntArray,
    val geomancyJudgeMask: Int,
    val geomancyJudgeEvenOk: Boolean,
    val activeSealIndex: Int,
    val runePrimary: Int,
    val runeSecondary: Int,
    val runeMerkstave: Boolean,
    val oghamIndex: Int,
    val tarotMajorIndex: Int,
    val lenormandSubject: Int,
    val lenormandModifier: Int,
    val quinanceIndex: Int,
    val vectorR8: FloatArray,
    val bioTensorR8: FloatArray,
    val hebbianMemR8: FloatArray,
    val qubitBorn64: FloatArray,
    val recentSyllables: String,
    val lockedWords: List<String>,
    val newClauseText: String?,
    val newClauseStego: String?,
    val vortexTriggered: Boolean,
    val syllableLocked: Boolean,
    val coherence: TriLayerCoherenceSnapshot = TriLayerCoherenceSnapshot(),
)

/*
 * Bundles color, pitch, symmetry, origin and warp parameters into one immutable value. Every field
 * has a default, so calling the constructor with no arguments yields a complete baseline state,
 * and copy can change single fields.
 */
package com.brimerix.godskin.core

data class MappedCorrespondenceState(
    val hueShift01: Float = 0f,
    val chromaGain: Float = 1f,
    val residualNorm: Float = 0f,
    val focusClarity: Float = 0f,
    val mappedPitchHz: Float = 216f,
    val harmonicFocus01: Float = 0.35f,
    val vocalGainScale: Float = 1f,
    val plvClarity: Float = 0f,
    val symmetryOrder: Float = 6f,
    val morphBlend: Float = 0f,
    val edgeSharpness: Float = 1.25f,
    val originU: Float = 0.5f,
    val originV: Float = 0.5f,
    val warpDeformation: Float = 0f,
    val spiralTwist: Float = 0f,
)

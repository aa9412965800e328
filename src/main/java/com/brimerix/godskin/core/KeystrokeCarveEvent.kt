package com.brimerix.godskin.core

/**
 * Per-keystroke carve event.
 */
data class KeystrokeCarveEvent(
    val id: Long,
    val ch: Char,
    val normU: Float,
    val normV: Float,
    val dwellMs: Float,
    val flightMs: Float,
)

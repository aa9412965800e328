package com.brimerix.godskin.core

/**
 * Decoded payload of a single Watchtower cell.
 */
data class WatchtowerCellEntry(
    val letter: String,
    val upper: Boolean,
    val reversed: Boolean,
    val raised: String?,
)

package com.brimerix.godskin.core

/**
 * KameaGridEntry — a magic square grid with its metadata.
 */
data class KameaGridEntry(
    val planet: String,
    val order: Int,
    val constant: Int,
    val total: Int,
    val cells: Array<IntArray>
)

/*
 * Immutable record of one letter, its Latin forms, order values and subpath arrays.
 */
package com.brimerix.godskin.core

data class EnochianLetterEntry(
    val order: Int,
    val name: String,
    val latin: String,
    val latinAll: List<String>,
    val deeOrder: Int,
    val subpaths: List<FloatArray>
)

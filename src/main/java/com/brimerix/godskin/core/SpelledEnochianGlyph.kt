/*
 * Immutable mapping from one Latin character to a name and an integer order.
 */
package com.brimerix.godskin.core

data class SpelledEnochianGlyph(
    val latinChar: Char,
    val enochianName: String,
    val order: Int,
)

/*
 * Holds one rune record: position, identifiers, glyph text, meaning, keywords and stroke data.
 */
package com.brimerix.godskin.core

data class ElderFutharkEntry(
    val number: Int,
    val id: String,
    val name: String,
    val unicode: String,
    val meaning: String,
    val keywords: List<String>,
    val strokes: List<RuneStrokeEntry>
)

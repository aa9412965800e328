/*
 * Immutable per-character record linking a glyph's luma band, micro pattern and director value to
 * rune, Enochian and planet indices.
 */
package com.brimerix.godskin.core

data class GlyphTensorEntry(
    val index: Int,
    val ch: Char,
    val lumaBand: Int,
    val microPattern: Int,
    val directorRad: Float,
    val stegoFlag: Float,
    val runeIndex: Int,
    val enochianIndex: Int,
    val planetIndex: Int
)

/*
 * Immutable indexed entry carrying name, title and planet text with x, y coordinates.
 */
package com.brimerix.godskin.core

data class SephiraEntry(
    val index: Int,
    val name: String,
    val title: String,
    val planet: String,
    val x: Float,
    val y: Float,
)

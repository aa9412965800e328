package com.brimerix.godskin.core

/**
 * A single Ogham letter (feda) with its Unicode character, tree,
 * aicme placement, element and associated keywords.
 */
data class OghamFedaEntry(
    val number: Int,
    val name: String,
    val traditionalName: String,
    val unicode: String,
    val treeName: String,
    val aicme: Int,                // Aicme (letter group) index
    val aicmePosition: Int,        // Position within the aicme
    val element: String,
    val wordOgham: String,
    val keywords: List<String>
)

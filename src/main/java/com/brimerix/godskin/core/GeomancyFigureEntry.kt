/*
 * Immutable record of one geomancy figure, pairing its binary pattern, odd mask and dot sum with
 * element, planet, sign and keywords.
 */
package com.brimerix.godskin.core

data class GeomancyFigureEntry(
    val number: Int,
    val latinName: String,
    val englishName: String,
    val binaryPattern: IntArray,
    val oddMask: Int,
    val dotSum: Int,
    val element: String,
    val planet: String,
    val zodiacSign: String,
    val nature: String,
    val keywords: List<String>
)

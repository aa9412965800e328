/*
 * Immutable record of one seal, its plate, source, licence and contour arrays.
 */
package com.brimerix.godskin.core

data class GoetiaSealData(
    val index: Int,
    val demon: String,
    val plate: Int,
    val plateName: String,
    val source: String,
    val licence: String,
    val contours: List<FloatArray>
)

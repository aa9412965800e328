package com.brimerix.godskin.core

/**
 * KingWenHexagramEntry — a King Wen hexagram record.
 *
 * [provenanceNote] is optional and may be null.
 *
 * Data-class equality compares [binaryPattern] (IntArray) by reference, while hashCode
 * uses its contents.
 */
data class KingWenHexagramEntry(
    val number: Int,
    val name: String,
    val traditionalName: String,
    val unicode: String,
    val upperTrigram: String,
    val lowerTrigram: String,
    val binaryPattern: IntArray,
    val bitmask: Int,
    val keywords: List<String>,
    val description: String,
    val provenanceNote: String?
)

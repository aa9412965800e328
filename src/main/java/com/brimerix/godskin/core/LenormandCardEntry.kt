/*
 * Immutable record of one Lenormand card: its number, two names, suit, facing, combination hints
 * and keywords.
 */
package com.brimerix.godskin.core

data class LenormandCardEntry(
    val number: Int,
    val chaosName: String,
    val traditionalName: String,
    val suit: String,
    val facing: String,
    val combinationHints: String,
    val keywords: List<String>,
)

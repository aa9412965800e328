package com.brimerix.godskin.core

/**
 * A single Tarot card. Holds both its chaos alias name and its traditional
 * name.
 */
data class TarotCardEntry(
    val index: Int,
    val id: String,
    val category: String,
    val suit: String?,
    val chaosName: String,
    val traditionalName: String,
    val keywords: List<String>,
)

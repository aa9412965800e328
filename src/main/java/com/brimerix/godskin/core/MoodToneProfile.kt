/*
 * Immutable description of one mood's colors, tone, labels, meaning and confidence.
 */
package com.brimerix.godskin.core

data class MoodToneProfile(
    val moodId: Int,
    val key: String,
    val colorName: String,
    val toneWord: String,
    val badgeLabel: String,
    val primaryArgb: Long,
    val secondaryArgb: Long,
    val patternLabel: String,
    val prosodyLabel: String,
    val meaning: String,
    val confidence01: Float = 1f,
    val split01: Float = 0f,
    val poleA: String = key,
    val poleB: String = key,
    val reason: String = meaning,
)

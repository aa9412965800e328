/*
 * Immutable catalogue row holding a string id, a global index, a planet with an ordinal, and
 * descriptive text fields.
 */
package com.brimerix.godskin.core

data class SolomonicPentacleEntry(
    val id: String,
    val globalIndex: Int,
    val planet: String,
    val ordinal: Int,
    val title: String,
    val psalmRef: String,
    val versicleSummary: String,
    val geometry: String,
    val traditionalDomain: String,
    val practicalAction: String,
)

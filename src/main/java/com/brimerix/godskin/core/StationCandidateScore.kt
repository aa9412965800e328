package com.brimerix.godskin.core

// ── Station-candidate scoring
data class StationCandidateScore(
    val sealIndex  : Int,
    val spirit     : String,
    val angel      : String,
    val office     : String,
    val score      : Float
)

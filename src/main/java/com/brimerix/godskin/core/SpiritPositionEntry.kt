package com.brimerix.godskin.core

// ── Data-class for one spirit position entry
data class SpiritPositionEntry(
    val index              : Int,
    val angel              : String,
    val spirit             : String,
    val ranks              : List<String>,
    val primaryRank        : String,
    val planet             : String,
    val metal              : String,
    val metalSymbol        : String,
    val albedo             : Float,
    val legions            : Int,
    val directionalKing    : String,
    val solomonicDay       : String,
    val influence          : Int,
    val oppositeInfluence  : Int,
    val dayNightTwinIndex  : Int,
    val antipodalIndex     : Int,
    val phase              : String,
    val choir              : String,
    val choirIndex         : Int,
    val tetragrammatonIndex: Int,
    val tetragrammatonLetter: String,
    val psalm              : String,
    val office             : String,
    val rankNote           : String?,
    val sign               : String,
    val element            : String,
    val decanRuler         : String,
    val quinanceDegStart: Int,
    val planetHue: Int
)

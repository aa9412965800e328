package com.brimerix.godskin.core

/**
 * LafontNetArc — one arc of a Lafont net (fromNode, toNode, portKind).
 */
data class LafontNetArc(
    val fromNode: Int,
    val toNode: Int,
    val portKind: Int
)

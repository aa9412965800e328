package com.brimerix.godskin.core

/**
 * A Watchtower tablet: its element, quarter, grid size, king, holy names and grid of cells.
 */
data class WatchtowerTabletEntry(
    val element: String, val quarter: String, val rows: Int, val cols: Int,
    val king: String, val holyNames: List<String>,
    val grid: List<List<WatchtowerCellEntry>>,
)

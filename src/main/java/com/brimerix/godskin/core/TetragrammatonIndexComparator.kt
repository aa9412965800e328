/*
 * Orders SpiritPositionEntry elements by ascending tetragrammatonIndex; both arguments are cast,
 * so elements must be that type.
 */
package com.brimerix.godskin.core

/**
 * Comparator that sorts [SpiritPositionEntry] by ascending [SpiritPositionEntry.tetragrammatonIndex].
 */
class TetragrammatonIndexComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Equal indices return 0, leaving those entries' relative order to the sort.
        return (a as SpiritPositionEntry).tetragrammatonIndex
            .compareTo((b as SpiritPositionEntry).tetragrammatonIndex)
    }
}

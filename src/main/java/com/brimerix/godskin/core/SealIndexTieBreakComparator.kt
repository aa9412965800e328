/*
 * Wraps another comparator and settles its ties by ascending sealIndex, so elements must be
 * StationCandidateScore.
 */
package com.brimerix.godskin.core

/**
 * Composed comparator that primarily sorts by [baseComparator] and falls back to
 * ascending [StationCandidateScore.sealIndex] on ties.
 */
class SealIndexTieBreakComparator<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val primary = baseComparator.compare(a, b)
        // The sealIndex cast runs only on ties: two entries scoring 0.5 with sealIndex 7 and 3 put
        // 3 first.
        if (primary != 0) return primary
        return (a as StationCandidateScore).sealIndex
            .compareTo((b as StationCandidateScore).sealIndex)
    }
}

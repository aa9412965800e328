/*
 * Orders StationCandidateScore elements highest score first; both arguments are cast, so elements
 * must be that type.
 */
package com.brimerix.godskin.core

/**
 * Comparator that sorts [StationCandidateScore] by descending [StationCandidateScore.score].
 */
class ScoreDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return (b as StationCandidateScore).score.compareTo((a as StationCandidateScore).score)
    }
}

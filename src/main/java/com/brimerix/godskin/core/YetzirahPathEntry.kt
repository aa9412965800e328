package com.brimerix.godskin.core

/**
 * Sefer Yetzirah path — Hebrew letter → path with its Gematria value, kind and attribution,
 * linking node [from] to node [to].
 */
data class YetzirahPathEntry(val pathNumber: Int, val majorIndex: Int, val letterName: String, val hebrew: String, val value: Int, val kind: String, val attribution: String, val from: Int, val to: Int)

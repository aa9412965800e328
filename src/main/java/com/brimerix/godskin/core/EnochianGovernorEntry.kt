/*
 * Immutable record of one governor, with its aethyr, tablet and an optional variant.
 */
package com.brimerix.godskin.core

data class EnochianGovernorEntry(
    val index: Int,
    val name: String,
    val aethyr: Int,
    val aethyrName: String,
    val meaning: String,
    val tablet: String,
    val variant: String?
)

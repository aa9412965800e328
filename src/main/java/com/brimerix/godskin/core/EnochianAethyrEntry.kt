/*
 * Holds one aethyr record as a number, a name and its meaning.
 */
package com.brimerix.godskin.core

data class EnochianAethyrEntry(
    val number: Int,
    val name: String,
    val meaning: String
)

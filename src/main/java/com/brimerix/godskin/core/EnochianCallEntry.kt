/*
 * Holds one call record: number, title, target, opening text, theme and function.
 */
package com.brimerix.godskin.core

data class EnochianCallEntry(
    val number: Int,
    val title: String,
    val target: String,
    val enochianIncipit: String,
    val plainTheme: String,
    val operationalFunction: String
)

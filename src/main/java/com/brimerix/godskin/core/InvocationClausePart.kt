package com.brimerix.godskin.core

/**
 * InvocationClausePart — one clause of an invocation text.
 */
data class InvocationClausePart(
    val numeral: String,
    val header: String,
    val body: String,
    val acrosticInitial: Char
)

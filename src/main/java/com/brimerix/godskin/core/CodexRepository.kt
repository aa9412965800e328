/*
 * Required-value helpers for reading the parsed codex JSON: each returns the value under key or
 * throws IllegalArgumentException naming the key when it is missing or of another type.
 */
package com.brimerix.godskin.core

private fun required(m: Map<*, *>?, key: String): Any =
    m?.get(key) ?: throw IllegalArgumentException("codex: missing field '$key'")

fun str(m: Map<*, *>?, key: String): String =
    required(m, key) as? String ?: throw IllegalArgumentException("codex: field '$key' is not a string")

fun int_(m: Map<*, *>?, key: String): Int =
    (required(m, key) as? Number ?: throw IllegalArgumentException("codex: field '$key' is not a number")).toInt()

fun flt(m: Map<*, *>?, key: String): Float =
    (required(m, key) as? Number ?: throw IllegalArgumentException("codex: field '$key' is not a number")).toFloat()

fun list(m: Map<*, *>?, key: String): List<Any?> =
    required(m, key) as? List<*> ?: throw IllegalArgumentException("codex: field '$key' is not a list")

fun strList(m: Map<*, *>?, key: String): List<String> = list(m, key).map { it as String }

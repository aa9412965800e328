/*
 * Immutable weighted stroke whose generated equality compares points by array reference, not
 * contents.
 */
package com.brimerix.godskin.core

data class RuneStrokeEntry(val weight: Float, val points: FloatArray)

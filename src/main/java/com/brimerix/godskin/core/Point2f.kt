/*
 * A point in the unit square, such as the centre of a kamea cell on a traced path.
 */
package com.brimerix.godskin.core

data class Point2f(val x: Float, val y: Float)

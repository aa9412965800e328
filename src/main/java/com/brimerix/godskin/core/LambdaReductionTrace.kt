package com.brimerix.godskin.core

/**
 * LambdaReductionTrace — the record of a lambda-calculus reduction.
 *
 * [initialExpr]  the input expression
 * [normalForm]   the expression after reduction
 * [steps]        ordered list of reduction steps
 * [stepCount]    number of steps
 * [netArcs]      Lafont-net arcs of the reduction
 */
data class LambdaReductionTrace(
    val initialExpr: String,
    val normalForm: String,
    val steps: List<String>,
    val stepCount: Int,
    val netArcs: List<LafontNetArc>
)

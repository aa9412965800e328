/*
 * Groups per-provider status with pool totals, fill level, degradation flag and banner text.
 */
package com.brimerix.godskin.core

data class QrngPoolTelemetry(
    val providers: List<QrngProviderStatus>,
    val totalQuantumBytes: Int,
    val poolBufferFill: Float,
    val isDegraded: Boolean,
    val activeModeBanner: String
)

/*
 * Holds one immutable view of a camera-based random source for display, with defaults describing
 * the opted-out, camera-off state. fromNativeStats merges a float array of native statistics into
 * a base snapshot, clamping each value and taking the label from statusLabelForCode. The computed
 * properties and format helpers turn the stored ratio and rate into percent and MB/s text.
 */
package com.brimerix.godskin.core

import java.util.Locale

data class PhotonQrngSnapshot(
    val userOptedIn: Boolean = false,
    val active: Boolean = false,
    val hasPermission: Boolean = false,
    val sensorModeLabel: String = MODE_OFF,
    val resolutionLabel: String = "0x0",
    val statusCode: Int = STATUS_IDLE_WARMUP,
    val statusLabel: String = "CAMERA OFF (OPT-IN)",
    val accepted: Boolean = false,
    val bytesPerSec: Float = 0f,
    val totalPhotonBytes: Long = 0L,
    val directRatio01: Float = 0f,
    val fanoRatio: Float = 0f,
    val linearRatio: Float = 0f,
    val shannonBits: Float = 0f
) {
    /**
     * Clamped to 0..1 before scaling, so 0.734 gives 73.4 and out-of-range values give 0 or 100.
     */
    val directQuantumPercent: Float
        get() = directRatio01.coerceIn(0f, 1f) * 100f

    /**
     * Negative rates count as zero, and 2,500,000 bytes per second gives 2.5.
     */
    val megabytesPerSec: Float
        get() = bytesPerSec.coerceAtLeast(0f) / 1_000_000f

    /**
     * Locale.US keeps a dot as the decimal separator on every device, so 73.4 becomes "73.4%".
     */
    fun formattedDirectPercentLabel(): String = String.format(Locale.US, "%.1f%%", directQuantumPercent)

    fun formattedRateLabel(): String = String.format(Locale.US, "%.2f MB/s", megabytesPerSec)

    companion object {
        const val MODE_OFF: String = "OFF"
        const val MODE_RAW16_BAYER: String = "RAW16 BAYER"
        const val MODE_YUV8_LINEAR: String = "YUV8 LINEAR"

        const val STATUS_IDLE_WARMUP: Int = 0
        const val STATUS_LIVE_QUANTUM: Int = 1
        const val STATUS_REJECT_DARK: Int = 2
        const val STATUS_REJECT_OVEREXPOSED: Int = 3
        const val STATUS_REJECT_FROZEN_DENOISED: Int = 4
        const val STATUS_REJECT_HEALTH: Int = 5
        const val STATUS_REJECT_INVALID: Int = 6

        // Reads the first eight floats in order as accept flag, rate, total bytes, direct ratio,
        // Fano ratio, linear ratio, Shannon bits and status code; a null or shorter array returns
        // base unchanged.
        fun fromNativeStats(base: PhotonQrngSnapshot, stats: FloatArray?): PhotonQrngSnapshot {
            if (stats == null || stats.size < 8) return base
            // Acceptance needs an active base and a flag of at least 0.5, and the rate is zeroed
            // when inactive, though the other values are still copied.
            val accepted = base.active && stats[0] >= 0.5f
            val legacyRate = if (base.active) stats[1].coerceAtLeast(0f) else 0f
            val legacyBytes = stats[2].toLong().coerceAtLeast(0L)
            val direct01 = stats[3].coerceIn(0f, 1f)
            val fano = stats[4].coerceAtLeast(0f)
            val linear = stats[5].coerceIn(0f, 1f)
            val shannon = stats[6].coerceIn(0f, 8f)
            // Truncated toward zero, and any code other than 0 through 5 gets the invalid-geometry
            // label.
            val code = stats[7].toInt()
            return base.copy(
                statusCode = code,
                statusLabel = if (base.active) statusLabelForCode(code, true, base.sensorModeLabel) else base.statusLabel,
                accepted = accepted,
                bytesPerSec = legacyRate,
                totalPhotonBytes = legacyBytes,
                directRatio01 = direct01,
                fanoRatio = fano,
                linearRatio = linear,
                shannonBits = shannon
            )
        }

        fun statusLabelForCode(code: Int, active: Boolean, modeLabel: String): String = if (!active) {
            "CAMERA OFF (OPT-IN)"
        } else {
            when (code) {
                STATUS_IDLE_WARMUP -> "WARMUP · $modeLabel"
                STATUS_LIVE_QUANTUM -> "LIVE QUANTUM · $modeLabel"
                STATUS_REJECT_DARK -> "G2 REJECT: DARK / COVERED"
                STATUS_REJECT_OVEREXPOSED -> "G2 REJECT: OVEREXPOSED"
                STATUS_REJECT_FROZEN_DENOISED -> "G2 REJECT: FROZEN / DENOISED"
                STATUS_REJECT_HEALTH -> "G2 REJECT: ENTROPY HEALTH"
                else -> "G2 REJECT: INVALID GEOMETRY"
            }
        }
    }
}

/*
 * Holds the tuning values that drive color, pitch and shape mapping, plus four named presets, and
 * moves them through a hand-written JSON string kept in SharedPreferences. Every path that hands
 * out a profile (toJson, withAutoTrimQuiet, fromJson, saveToPreferences) goes through sanitized(),
 * which clamps each field to a fixed range and replaces non-finite values with the Hermetic
 * default. Loading runs openPreferences, then loadFromPreferences, then fromJson, which reads
 * fields with per-key cached regexes and fills any missing field from the preset named in the
 * JSON. The preference helpers catch every Throwable, so a missing or failing store falls back to
 * HERMETIC_DEFAULT instead of throwing.
 */
package com.brimerix.godskin.core

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * Immutable value object: every method returns a new instance via copy, so a shared profile is
 * never altered in place.
 */
data class CorrespondenceProfile(
    val presetName: String = PRESET_NAME_HERMETIC,

    // Hermetic color / chromesthesia mapping
    val hueOffsetDeg: Float = 0f,
    val residualHueGain: Float = 0.45f,
    val plvChromaGain: Float = 1.15f,

    // Planck / harmonic sonification mapping
    val basePitchHz: Float = 216f,
    val freqToPitchOctaves: Float = 0.65f,
    val plvHarmonicFocus: Float = 0.72f,
    val residualVocalGain: Float = 1.0f,

    // Vesica / structural morphing mapping
    val baseSymmetry: Float = 6f,
    val residualSymmetrySpan: Float = 2.4f,
    val freqToMorphBlend: Float = 0.85f,
    val freqToSpiralTwist: Float = 0.9f,
    val plvEdgeSharpness: Float = 1.45f,
    val residualWarpGain: Float = 0.52f,

    // Biolog quiet-state / sub-silence trimming data
    val quietTrimFloor: Float = 0.08f,
) {

    /**
     * Returns a fully sanitized and structurally valid profile.
     */
    fun sanitized(): CorrespondenceProfile {
        // Fallbacks come from HERMETIC_DEFAULT, not from this profile, so a NaN field resets to
        // the Hermetic value whatever preset this is.
        val d = HERMETIC_DEFAULT
        // A blank or all-space name becomes "Custom", and longer names are cut to 40 characters
        // after trimming.
        val safeName = presetName.trim().ifEmpty { PRESET_NAME_CUSTOM }.take(40)
        return copy(
            presetName = safeName,
            hueOffsetDeg = finiteClamp(hueOffsetDeg, 0f, 360f, d.hueOffsetDeg),
            residualHueGain = finiteClamp(residualHueGain, 0f, 2.0f, d.residualHueGain),
            plvChromaGain = finiteClamp(plvChromaGain, 0.25f, 2.4f, d.plvChromaGain),

            basePitchHz = finiteClamp(basePitchHz, MIN_BASE_PITCH_HZ, MAX_BASE_PITCH_HZ, d.basePitchHz),
            freqToPitchOctaves = finiteClamp(freqToPitchOctaves, 0f, 2.0f, d.freqToPitchOctaves),
            plvHarmonicFocus = finiteClamp(plvHarmonicFocus, 0f, 1f, d.plvHarmonicFocus),
            residualVocalGain = finiteClamp(residualVocalGain, 0.15f, 1.8f, d.residualVocalGain),

            baseSymmetry = finiteClamp(baseSymmetry, MIN_SYMMETRY, MAX_SYMMETRY, d.baseSymmetry),
            residualSymmetrySpan = finiteClamp(residualSymmetrySpan, 0f, 6.0f, d.residualSymmetrySpan),
            freqToMorphBlend = finiteClamp(freqToMorphBlend, 0f, 1.5f, d.freqToMorphBlend),
            freqToSpiralTwist = finiteClamp(freqToSpiralTwist, -2.5f, 2.5f, d.freqToSpiralTwist),
            plvEdgeSharpness = finiteClamp(plvEdgeSharpness, 0.35f, 3.2f, d.plvEdgeSharpness),
            residualWarpGain = finiteClamp(residualWarpGain, 0f, 1.5f, d.residualWarpGain),

            quietTrimFloor = finiteClamp(quietTrimFloor, 0f, 0.45f, d.quietTrimFloor),
        )
    }

    /** Compact stable JSON, shared-preferences safe and encode-free. */
    fun toJson(): String {
        // Serializing the sanitized copy means stored JSON always holds in-range, finite numbers,
        // so a later fromJson round-trip yields the same values.
        val p = sanitized()
        // The 384 is only an initial capacity for the builder; the output can grow past it.
        return buildString(384) {
            append('{')
            append("\"schema\":\"godskin_correspondence_v54\",")
            append("\"presetName\":\"")
            // Only backslash and double quote are escaped, which are exactly the two sequences
            // extractJsonString undoes on load.
            append(p.presetName.jsonEscape())
            append("\",\"hueOffsetDeg\":").append(fmt(p.hueOffsetDeg))
            append(",\"residualHueGain\":").append(fmt(p.residualHueGain))
            append(",\"plvChromaGain\":").append(fmt(p.plvChromaGain))
            append(",\"basePitchHz\":").append(fmt(p.basePitchHz))
            append(",\"freqToPitchOctaves\":").append(fmt(p.freqToPitchOctaves))
            append(",\"plvHarmonicFocus\":").append(fmt(p.plvHarmonicFocus))
            append(",\"residualVocalGain\":").append(fmt(p.residualVocalGain))
            append(",\"baseSymmetry\":").append(fmt(p.baseSymmetry))
            append(",\"residualSymmetrySpan\":").append(fmt(p.residualSymmetrySpan))
            append(",\"freqToMorphBlend\":").append(fmt(p.freqToMorphBlend))
            append(",\"freqToSpiralTwist\":").append(fmt(p.freqToSpiralTwist))
            append(",\"plvEdgeSharpness\":").append(fmt(p.plvEdgeSharpness))
            append(",\"residualWarpGain\":").append(fmt(p.residualWarpGain))
            append(",\"quietTrimFloor\":").append(fmt(p.quietTrimFloor))
            append('}')
        }
    }

    /**
     * Derives the quiet trim floor from a measured quiet level and marks the result Custom. For
     * example, 0.1 gives 0.1 * 1.18 + 0.015 = 0.133; 0.5 gives 0.605, capped to 0.45; a negative
     * value gives 0.015, raised to 0.02.
     */
    fun withAutoTrimQuiet(estimatedQuiet: Float): CorrespondenceProfile {
        // A NaN or infinite estimate is replaced by 0.06, which yields a floor of about 0.0858.
        val q = if (estimatedQuiet.isFinite()) estimatedQuiet.coerceAtLeast(0f) else 0.06f
        return copy(
            presetName = PRESET_NAME_CUSTOM,
            quietTrimFloor = (q * 1.18f + 0.015f).coerceIn(0.02f, 0.45f),
        ).sanitized()
    }

    companion object {
        const val PREFS_NAME = "godskin_correspondence_v54"
        const val KEY_PROFILE_JSON = "profile_json_v54"
        const val PRESET_NAME_CUSTOM = "Custom"
        const val PRESET_NAME_HERMETIC = "Hermetic Default"
        const val PRESET_NAME_SOLAR = "Solar Alchemical"
        const val PRESET_NAME_ABYSSAL = "Abyssal Bioluminescent"
        const val PRESET_NAME_ULTRAVIOLET = "Ultraviolet Aether"

        const val MIN_BASE_PITCH_HZ = 110f
        const val MAX_BASE_PITCH_HZ = 528f
        const val MIN_SYMMETRY = 2f
        const val MAX_SYMMETRY = 12f

        /**
         * Field-for-field equal to the constructor defaults, so CorrespondenceProfile() ==
         * HERMETIC_DEFAULT under data-class equality.
         */
        val HERMETIC_DEFAULT =
            CorrespondenceProfile(
                presetName = PRESET_NAME_HERMETIC,
                hueOffsetDeg = 0f,
                residualHueGain = 0.45f,
                plvChromaGain = 1.15f,
                basePitchHz = 216f,
                freqToPitchOctaves = 0.65f,
                plvHarmonicFocus = 0.72f,
                residualVocalGain = 1.0f,
                baseSymmetry = 6f,
                residualSymmetrySpan = 2.4f,
                freqToMorphBlend = 0.85f,
                freqToSpiralTwist = 0.9f,
                plvEdgeSharpness = 1.45f,
                residualWarpGain = 0.52f,
                quietTrimFloor = 0.08f,
            )

        val SOLAR_ALCHEMICAL =
            CorrespondenceProfile(
                presetName = PRESET_NAME_SOLAR,
                hueOffsetDeg = 42f,
                residualHueGain = 0.62f,
                plvChromaGain = 1.38f,
                basePitchHz = 256f,
                freqToPitchOctaves = 0.80f,
                plvHarmonicFocus = 0.88f,
                residualVocalGain = 1.14f,
                baseSymmetry = 5f,
                residualSymmetrySpan = 3.0f,
                freqToMorphBlend = 0.60f,
                freqToSpiralTwist = 0.55f,
                plvEdgeSharpness = 1.80f,
                residualWarpGain = 0.38f,
                quietTrimFloor = 0.08f,
            )

        val ABYSSAL_BIOLUMINESCENT =
            CorrespondenceProfile(
                presetName = PRESET_NAME_ABYSSAL,
                hueOffsetDeg = 176f,
                residualHueGain = 0.54f,
                plvChromaGain = 1.48f,
                basePitchHz = 144f,
                freqToPitchOctaves = 0.55f,
                plvHarmonicFocus = 0.64f,
                residualVocalGain = 0.96f,
                baseSymmetry = 8f,
                residualSymmetrySpan = 2.8f,
                freqToMorphBlend = 1.05f,
                freqToSpiralTwist = 1.45f,
                plvEdgeSharpness = 1.25f,
                residualWarpGain = 0.86f,
                quietTrimFloor = 0.08f,
            )

        val ULTRAVIOLET_AETHER =
            CorrespondenceProfile(
                presetName = PRESET_NAME_ULTRAVIOLET,
                hueOffsetDeg = 276f,
                residualHueGain = 0.72f,
                plvChromaGain = 1.62f,
                basePitchHz = 432f,
                freqToPitchOctaves = 0.95f,
                plvHarmonicFocus = 0.94f,
                residualVocalGain = 1.08f,
                baseSymmetry = 9f,
                residualSymmetrySpan = 3.0f,
                freqToMorphBlend = 0.92f,
                freqToSpiralTwist = -1.25f,
                plvEdgeSharpness = 2.35f,
                residualWarpGain = 0.44f,
                quietTrimFloor = 0.08f,
            )

        /**
         * Order matters only for lookups, where the first matching name wins.
         */
        val PRESETS: List<CorrespondenceProfile> =
            listOf(HERMETIC_DEFAULT, SOLAR_ALCHEMICAL, ABYSSAL_BIOLUMINESCENT, ULTRAVIOLET_AETHER)

        /**
         * Matching is case-insensitive and ignores surrounding spaces, so " solar alchemical "
         * finds SOLAR_ALCHEMICAL; unknown names yield HERMETIC_DEFAULT.
         */
        fun presetByName(name: String): CorrespondenceProfile {
            return PRESETS.firstOrNull { it.presetName.equals(name.trim(), ignoreCase = true) } ?: HERMETIC_DEFAULT
        }

        fun fromJson(json: String?): CorrespondenceProfile {
            // A null, empty or whitespace-only string returns the default without parsing.
            if (json.isNullOrBlank()) return HERMETIC_DEFAULT
            val presetName = extractJsonString(json, "presetName") ?: "Hermetic Default"
            // Unlike presetByName, this lookup is exact and case-sensitive. A stored name that
            // matches no preset keeps its text but takes its missing fields from HERMETIC_DEFAULT.
            val base = PRESETS.firstOrNull { it.presetName == presetName } ?: HERMETIC_DEFAULT
            // Each field present in the JSON overrides the base preset. For example, a JSON with
            // presetName "Solar Alchemical" and only hueOffsetDeg 10 gives hue 10 with every other
            // field from SOLAR_ALCHEMICAL, then clamped.
            return CorrespondenceProfile(
                presetName = presetName,
                hueOffsetDeg = extractJsonFloat(json, "hueOffsetDeg", base.hueOffsetDeg),
                residualHueGain = extractJsonFloat(json, "residualHueGain", base.residualHueGain),
                plvChromaGain = extractJsonFloat(json, "plvChromaGain", base.plvChromaGain),
                basePitchHz = extractJsonFloat(json, "basePitchHz", base.basePitchHz),
                freqToPitchOctaves = extractJsonFloat(json, "freqToPitchOctaves", base.freqToPitchOctaves),
                plvHarmonicFocus = extractJsonFloat(json, "plvHarmonicFocus", base.plvHarmonicFocus),
                residualVocalGain = extractJsonFloat(json, "residualVocalGain", base.residualVocalGain),
                baseSymmetry = extractJsonFloat(json, "baseSymmetry", base.baseSymmetry),
                residualSymmetrySpan = extractJsonFloat(json, "residualSymmetrySpan", base.residualSymmetrySpan),
                freqToMorphBlend = extractJsonFloat(json, "freqToMorphBlend", base.freqToMorphBlend),
                freqToSpiralTwist = extractJsonFloat(json, "freqToSpiralTwist", base.freqToSpiralTwist),
                plvEdgeSharpness = extractJsonFloat(json, "plvEdgeSharpness", base.plvEdgeSharpness),
                residualWarpGain = extractJsonFloat(json, "residualWarpGain", base.residualWarpGain),
                quietTrimFloor = extractJsonFloat(json, "quietTrimFloor", base.quietTrimFloor),
            ).sanitized()
        }

        /**
         * Returns null instead of throwing, and every preference helper below accepts null, so
         * callers can chain them without checks.
         */
        fun openPreferences(context: Context): SharedPreferences? {
            return try {
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            } catch (_: Throwable) {
                null
            }
        }

        /**
         * A missing key makes getString return null, which fromJson turns into HERMETIC_DEFAULT.
         */
        fun loadFromPreferences(prefs: SharedPreferences?): CorrespondenceProfile {
            if (prefs == null) return HERMETIC_DEFAULT
            return try {
                fromJson(prefs.getString(KEY_PROFILE_JSON, null))
            } catch (_: Throwable) {
                HERMETIC_DEFAULT
            }
        }

        /**
         * The sanitized profile is returned even when writing fails, so the caller holds the same
         * clamped values that were, or would have been, stored. apply() writes asynchronously.
         */
        fun saveToPreferences(prefs: SharedPreferences?, profile: CorrespondenceProfile): CorrespondenceProfile {
            val safe = profile.sanitized()
            try {
                prefs?.edit()?.putString(KEY_PROFILE_JSON, safe.toJson())?.apply()
            } catch (_: Throwable) {
                // Preferences are optional; a failing store is ignored.
            }
            return safe
        }

        /**
         * With the key removed, the next loadFromPreferences returns HERMETIC_DEFAULT.
         */
        fun resetInPreferences(prefs: SharedPreferences?): CorrespondenceProfile {
            try {
                prefs?.edit()?.remove(KEY_PROFILE_JSON)?.apply()
            } catch (_: Throwable) {
                // See saveToPreferences: reset remains non-throwing.
            }
            return HERMETIC_DEFAULT
        }

        private fun finiteClamp(value: Float, minimum: Float, maximum: Float, fallback: Float): Float {
            // The fallback is clamped as well, so the result always lies in [minimum, maximum].
            // With range 0..1 and fallback 0.72, NaN gives 0.72, 1.3 gives 1.0 and -0.2 gives 0.
            val safeFallback = fallback.coerceIn(minimum, maximum)
            if (!value.isFinite()) return safeFallback
            return value.coerceIn(minimum, maximum)
        }

        /**
         * Locale.US fixes the decimal point as '.', which the numeric regex in extractJsonFloat
         * needs. 216f becomes "216.0000".
         */
        private fun fmt(value: Float): String = String.format(Locale.US, "%.4f", value)

        private fun String.jsonEscape(): String {
            // Backslashes are doubled first so the backslash added before each quote is not
            // doubled again; a"b becomes a\"b.
            return this.replace("\\", "\\\\").replace("\"", "\\\"")
        }

        /**
         * Regexes are compiled once per key and shared across threads. The synchronized blocks
         * guard only the lookup and insert; matching runs outside the lock.
         */
        private val STRING_FIELD_REGEX_CACHE = HashMap<String, Regex>()
        private val NUM_FIELD_REGEX_CACHE = HashMap<String, Regex>()

        private fun extractJsonString(json: String, key: String): String? {
            val regex = synchronized(STRING_FIELD_REGEX_CACHE) {
                STRING_FIELD_REGEX_CACHE.getOrPut(key) {
                    // The capture group consumes either an escaped pair or any character other
                    // than a quote or backslash, so an escaped quote inside the value does not end
                    // the match.
                    Regex("\"" + key + "\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"")
                }
            }
            // Only the first occurrence of the key in the text is used.
            val match = regex.find(json) ?: return null
            val raw = match.groupValues.getOrNull(1) ?: return null
            return raw.replace("\\\"", "\"").replace("\\\\", "\\")
        }

        private fun extractJsonFloat(json: String, key: String, fallback: Float): Float {
            val regex = synchronized(NUM_FIELD_REGEX_CACHE) {
                NUM_FIELD_REGEX_CACHE.getOrPut(key) {
                    // NaN/Infinity tokens are matched here but rejected by the
                    // finite guard below.
                    Regex("\"" + key + "\"\\s*:\\s*([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?|NaN|Infinity|-Infinity)")
                }
            }
            val match = regex.find(json) ?: return fallback
            // Any match that does not parse, or parses to NaN or ±Infinity, falls back to the
            // preset value; for example "-Infinity" matches its own alternative but fails the
            // isFinite check.
            return match.groupValues.getOrNull(1)?.toFloatOrNull()?.takeIf { it.isFinite() } ?: fallback
        }
    }
}

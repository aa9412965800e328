/*
 * One mood's look on the GL field: pattern id, colours A and B, B's weight, pattern scale and gain.
 * GodSkinGlRenderer.moodPresets holds eight, indexed by MoodRingClassifier's mood ids.
 */
package unnamed

class MoodPreset(
    @JvmField val id: Int,
    @JvmField val pattern: Float,
    @JvmField val colorAR: Float,
    @JvmField val colorAG: Float,
    @JvmField val colorAB: Float,
    @JvmField val colorBR: Float,
    @JvmField val colorBG: Float,
    @JvmField val colorBB: Float,
    @JvmField val colorBWeight: Float,
    @JvmField val patternScale: Float,
    @JvmField val patternGain: Float,
)

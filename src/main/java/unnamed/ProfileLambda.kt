/*
 * A studio slider's change (PaletteScreenLambda variant 0): hands onProfileChange the edit that sets
 * the slider's profile field to the new value. The field by tag: 1 hue offset, 2 chroma clarity, 3 base
 * pitch, 4 harmonic focus, 5 SDF symmetry, 6 SDF warp, 7 SDF sharpness.
 */
package unnamed

class ProfileLambda(private val onProfileChange: ComposableTransform, private val tag: Byte) : ComposableTransform {
    override fun invoke(a: Any?): Any {
        val value = a as Float
        val edit: (GlyphProfile) -> GlyphProfile = { profile ->
            when (tag.toInt()) {
                1 -> profile.copy(hueOffsetDeg = value)
                2 -> profile.copy(plvChromaGain = value)
                3 -> profile.copy(basePitchHz = value)
                4 -> profile.copy(plvHarmonicFocus = value)
                5 -> profile.copy(baseSymmetry = value)
                6 -> profile.copy(residualWarpGain = value)
                else -> profile.copy(plvEdgeSharpness = value)
            }
        }
        onProfileChange.invoke(edit)
        return kotlin.Unit
    }
}

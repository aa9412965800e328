/*
 * A studio slider's change (PaletteScreenLambda variant 0): hands onProfileChange the edit that sets
 * the slider's profile field to the new value. The field by tag: 1 hue offset, 2 chroma clarity, 3 base
 * pitch, 4 harmonic focus, 5 SDF symmetry, 6 SDF warp, 7 SDF sharpness.
 */
package unnamed

class ProfileLambda(private val onProfileChange: ComposableTransform, private val tag: Byte) : ComposableTransform {
    override fun invoke(a: Any?): Any {
        val v = a as Float
        val edit: (GlyphProfile) -> GlyphProfile = { p ->
            when (tag.toInt()) {
                1 -> p.copy(hueOffsetDeg = v)
                2 -> p.copy(plvChromaGain = v)
                3 -> p.copy(basePitchHz = v)
                4 -> p.copy(plvHarmonicFocus = v)
                5 -> p.copy(baseSymmetry = v)
                6 -> p.copy(residualWarpGain = v)
                else -> p.copy(plvEdgeSharpness = v)
            }
        }
        onProfileChange.invoke(edit)
        return kotlin.Unit
    }
}

/*
 * The studio's glyph profile is the correspondence profile: its sliders edit hue, chroma, pitch,
 * harmonic focus, symmetry, warp and sharpness, all CorrespondenceProfile fields.
 */
package unnamed

typealias GlyphProfile = com.brimerix.godskin.core.CorrespondenceProfile

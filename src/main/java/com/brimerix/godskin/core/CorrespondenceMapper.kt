/*
 * Turns per-frame audio analysis into a smoothed set of hue, colour, pitch and shape parameters.
 * The inputs are energy, harmonic magnitudes, a normalised pitch estimate, voicing confidence, a
 * raw phase angle and an optional origin. Each step sanitises the profile, zeroes or clamps
 * non-finite inputs, computes a target for every field, then moves the previous state toward those
 * targets by a capped exponential fraction. Hue is carried between calls as a cosine/sine pair so
 * it blends around the circle. After construction or reset, the first step snaps that pair to its
 * target instead of blending.
 */
package com.brimerix.godskin.core

import kotlin.math.pow

class CorrespondenceMapper(profile: CorrespondenceProfile = CorrespondenceProfile.HERMETIC_DEFAULT) {
    /**
     * Cleared by reset; while false, the next step seeds hueCos/hueSin directly from its hue
     * target.
     */
    private var initialized: Boolean = false
    /**
     * Unit-circle form of the smoothed hue, renormalised after each blend so its angle stays
     * meaningful.
     */
    private var hueCos: Float = 1f
    private var hueSin: Float = 0f
    /**
     * Only hue, pitch and symmetry come from the profile here; hue is the offset in turns with the
     * whole part removed, e.g. 450 degrees gives 1.25, then 0.25, and -90 gives 0.75.
     */
    private var curState: MappedCorrespondenceState = MappedCorrespondenceState(hueShift01 = (profile.sanitized().hueOffsetDeg / 360f).let { it - kotlin.math.floor(it) }, mappedPitchHz = profile.sanitized().basePitchHz, symmetryOrder = profile.sanitized().baseSymmetry)

    fun getCurrent(): MappedCorrespondenceState = curState

    /**
     * Rebuilds the state from the sanitised profile, with harmonicFocus01 at the value step
     * targets when voicing confidence is 0 (focus times 0.2), and clears initialized so the next
     * step snaps hue.
     */
    fun reset(profile: CorrespondenceProfile = CorrespondenceProfile.HERMETIC_DEFAULT) {
        val p = profile.sanitized()
        val h = (p.hueOffsetDeg / 360f) * 2f * kotlin.math.PI.toFloat()
        hueCos = kotlin.math.cos(h.toDouble()).toFloat()
        hueSin = kotlin.math.sin(h.toDouble()).toFloat()
        curState = MappedCorrespondenceState(hueShift01 = (p.hueOffsetDeg / 360f).let { it - kotlin.math.floor(it.toDouble()).toFloat() }.coerceIn(0f, 1f), chromaGain = 1f, residualNorm = 0f, focusClarity = 0f, mappedPitchHz = p.basePitchHz, harmonicFocus01 = (p.plvHarmonicFocus * 0.2f).coerceIn(0f, 1f), vocalGainScale = 1f, plvClarity = 0f, symmetryOrder = p.baseSymmetry, morphBlend = 0f, edgeSharpness = (p.plvEdgeSharpness * 0.3f + 0.65f).coerceIn(0.35f, 3.5f), originU = 0.5f, originV = 0.5f, warpDeformation = 0f, spiralTwist = 0f)
        initialized = false
    }

    fun step(rate: Float, profile: CorrespondenceProfile, energyEstimateForPlv: Float, plvHarmonicsMag: FloatArray, phUf0EstSr: Float, phVoicedConf: Float, phPlvHueRaw0: Float, universeModeOriginU: Float = 0.5f, universeModeOriginV: Float = 0.5f): MappedCorrespondenceState {
        val p = profile.sanitized()
        
        // Non-finite rates fall back to 0.022; others stay in [0.002, 0.1] so the blend fractions
        // below stay small.
        val rateClamped = if (!rate.isFinite()) 0.022f else rate.coerceIn(0.002f, 0.1f)
        val finiteEnergyEstimateForPlv = if (!energyEstimateForPlv.isFinite()) 0f else kotlin.math.max(0f, energyEstimateForPlv)
        val finiteUf0EstSr = if (!phUf0EstSr.isFinite()) 0f else phUf0EstSr.coerceIn(0f, 1f)
        val finiteVoicedConf = if (!phVoicedConf.isFinite()) 0f else phVoicedConf.coerceIn(0f, 1f)
        val finitePlvHueRaw0 = if (!phPlvHueRaw0.isFinite()) 0f else phPlvHueRaw0

        // Signal normalizations
        val inNorm = kotlin.math.tanh((kotlin.math.max(0f, finiteEnergyEstimateForPlv - p.quietTrimFloor) * 0.58f).toDouble()).toFloat().coerceIn(0f, 1f)
        
        // Missing, non-finite or negative harmonic magnitudes count as 0, so arrays shorter than
        // six entries are accepted.
        val h1n = if (plvHarmonicsMag.isNotEmpty() && plvHarmonicsMag[0].isFinite()) kotlin.math.max(0f, plvHarmonicsMag[0]) else 0f
        val h2n = if (plvHarmonicsMag.size > 1 && plvHarmonicsMag[1].isFinite()) kotlin.math.max(0f, plvHarmonicsMag[1]) else 0f
        val h3n = if (plvHarmonicsMag.size > 2 && plvHarmonicsMag[2].isFinite()) kotlin.math.max(0f, plvHarmonicsMag[2]) else 0f
        val h4n = if (plvHarmonicsMag.size > 3 && plvHarmonicsMag[3].isFinite()) kotlin.math.max(0f, plvHarmonicsMag[3]) else 0f
        val h5n = if (plvHarmonicsMag.size > 4 && plvHarmonicsMag[4].isFinite()) kotlin.math.max(0f, plvHarmonicsMag[4]) else 0f
        val h6n = if (plvHarmonicsMag.size > 5 && plvHarmonicsMag[5].isFinite()) kotlin.math.max(0f, plvHarmonicsMag[5]) else 0f
        
        // The 1e-4 keeps the ratios finite when all harmonics are zero; highH is the share of
        // harmonics 3 to 6, and evenOff weighs 1 and 5 against 3 and 6 within [-1, 1].
        val hSum = h1n + h2n + h3n + h4n + h5n + h6n + 1e-4f
        val highH = ((h3n + h4n + h5n + h6n) / hSum).coerceIn(0f, 1f)
        val evenOff = ((h1n + h5n - (h3n + h6n)) / hSum).coerceIn(-1f, 1f)
        
        val baseHue01 = p.hueOffsetDeg / 360f
        // Hue target in turns: the profile offset plus a push scaled by energy and voicing, plus a
        // smaller wobble from the sine of the raw phase; at zero confidence it is just the offset.
        val residualHueOffset01 = (p.residualHueGain * 0.24f * inNorm * finiteVoicedConf + baseHue01) + (p.residualHueGain * 0.06f * kotlin.math.sin(finitePlvHueRaw0.toDouble()).toFloat() * finiteVoicedConf)
        val hueTarget = residualHueOffset01 * kotlin.math.PI.toFloat() * 2f
        
        val chromaGainTarget = ((p.plvChromaGain - 1f) * (0.35f + 0.65f * finiteVoicedConf) + 1f).coerceIn(0.25f, 2.4f)
        val focusClarityTarget = ((0.52f + 0.48f * p.plvHarmonicFocus) * finiteVoicedConf).coerceIn(0f, 1f)
        
        // An estimate above 0.30 raises pitch, weighted 0.25 to 1 by voicing; e.g. uf0 0.8,
        // confidence 1, factor 2 and evenOff 0 give 1 octave, so a 220 Hz base targets 440 Hz
        // before the 82 to 660 clamp.
        val octaveOffset = evenOff * 0.14f * inNorm + (0.25f + 0.75f * finiteVoicedConf) * ((finiteUf0EstSr - 0.30f) * p.freqToPitchOctaves)
        val pitchTarget = (2.0.pow(octaveOffset.toDouble()).toFloat() * p.basePitchHz).coerceIn(82f, 660f)
        
        val harmonicFocusTarget = (p.plvHarmonicFocus * (0.8f * finiteVoicedConf) + p.plvHarmonicFocus * 0.2f).coerceIn(0f, 1f)
        val vocalGainScale = (0.78f + (0.25f * inNorm + (0.35f + 0.65f * finiteVoicedConf)) * (p.residualVocalGain * 0.44f)).coerceIn(0.25f, 1.8f)
        val symmetryOrderTarget = (p.baseSymmetry + p.residualSymmetrySpan * (0.62f * inNorm + (0.38f * highH) * finiteVoicedConf)).coerceIn(2f, 12f)
        val morphBlendTarget = (p.freqToMorphBlend * 0.58f * finiteUf0EstSr + (0.5f + 0.5f * kotlin.math.cos(finitePlvHueRaw0.toDouble()).toFloat()) * 0.34f * finiteVoicedConf).coerceIn(0f, 1f)
        val edgeSharpnessTarget = (0.65f + p.plvEdgeSharpness * (0.22f + 0.78f * finiteVoicedConf)).coerceIn(0.35f, 3.5f)
        val warpDeformationTarget = (p.residualWarpGain * (0.2f + 0.8f * inNorm) * (0.3f + 0.7f * finiteVoicedConf)).coerceIn(0f, 1.5f)
        val spiralTwistTarget = (p.freqToSpiralTwist * (evenOff * 0.3f + (finiteUf0EstSr - 0.28f)) * (0.35f + 0.65f * finiteVoicedConf)).coerceIn(-2.5f, 2.5f)
        
        // Non-finite origins fall back to the centre 0.5; finite ones are held inside a 0.08
        // margin.
        val originUValid = universeModeOriginU.isFinite()
        val originVValid = universeModeOriginV.isFinite()
        val uTarget = if (originUValid) universeModeOriginU.coerceIn(0.08f, 0.92f) else 0.5f
        val vTarget = if (originVValid) universeModeOriginV.coerceIn(0.08f, 0.92f) else 0.5f
        
        // Seeding here keeps the first frame from sweeping in from angle 0, where the constructor
        // left the pair.
        if (!initialized) {
            initialized = true
            hueCos = kotlin.math.cos(hueTarget.toDouble()).toFloat()
            hueSin = kotlin.math.sin(hueTarget.toDouble()).toFloat()
        }
        
        // Three blend speeds: fast for clarity and residual, medium for most fields, slow for
        // symmetry, origin and twist; at rate 0.022 they are about 0.152, 0.108 and 0.076.
        val fastBlendRaw = 1f - kotlin.math.exp(-7.5f * rateClamped)
        val mediumBlendRaw = 1f - kotlin.math.exp(-5.2f * rateClamped)
        val slowBlendRaw = 1f - kotlin.math.exp(-3.6f * rateClamped)
        
        // At rate 0.1 the raw values reach about 0.53, 0.41 and 0.30, so the upper caps bind; at
        // 0.002 slowBlend (about 0.007) is raised to 0.01.
        val fastBlend = fastBlendRaw.coerceIn(0.01f, 0.35f)
        val mediumBlend = mediumBlendRaw.coerceIn(0.01f, 0.28f)
        val slowBlend = slowBlendRaw.coerceIn(0.01f, 0.22f)
        
        // Hue is smoothed on the unit circle so it does not jump at the 0/1 wrap.
        hueCos = (kotlin.math.cos(hueTarget.toDouble()).toFloat() - hueCos) * mediumBlend + hueCos
        hueSin = (kotlin.math.sin(hueTarget.toDouble()).toFloat() - hueSin) * mediumBlend + hueSin
        
        // Linearly blending two unit vectors shortens the result, so it is rescaled; the 1e-6
        // avoids a zero divisor when the blend cancels out.
        val hueNorm = kotlin.math.sqrt(hueCos * hueCos + hueSin * hueSin + 1e-6f)
        hueCos /= hueNorm
        hueSin /= hueNorm
        
        // atan2 returns (-pi, pi], which is shifted into [0, 2pi) and divided into turns.
        val a = kotlin.math.atan2(hueSin.toDouble(), hueCos.toDouble()).toFloat()
        val hOut = ((if (a < 0f) a + (2f * kotlin.math.PI.toFloat()) else a) / (2f * kotlin.math.PI.toFloat())).coerceIn(0f, 1f)
        
        val plvClarityRes = slewBounded(curState.plvClarity, finiteVoicedConf, fastBlend, 0.085f).coerceIn(0f, 1f)
        // Snaps to exactly 0 once nearly settled with no input, instead of decaying forever.
        val plvClarityOut = if (plvClarityRes < 0.0001f && finiteVoicedConf == 0f) 0f else plvClarityRes
        
        val residualNormRes = slewBounded(curState.residualNorm, inNorm, fastBlend, 0.1f).coerceIn(0f, 1f)
        val residualNormOut = if (residualNormRes < 0.0001f && inNorm == 0f) 0f else residualNormRes
        
        // Each field uses its own speed and step cap, then is re-clamped to the same range as its
        // target.
        curState = MappedCorrespondenceState(
            hueShift01 = hOut,
            chromaGain = slewBounded(curState.chromaGain, chromaGainTarget, mediumBlend, 0.12f).coerceIn(0.25f, 2.4f),
            residualNorm = residualNormOut,
            focusClarity = slewBounded(curState.focusClarity, focusClarityTarget, fastBlend, 0.085f).coerceIn(0f, 1f),
            mappedPitchHz = slewBounded(curState.mappedPitchHz, pitchTarget, mediumBlend, 18f).coerceIn(82f, 660f),
            harmonicFocus01 = slewBounded(curState.harmonicFocus01, harmonicFocusTarget, mediumBlend, 0.09f).coerceIn(0f, 1f),
            vocalGainScale = slewBounded(curState.vocalGainScale, vocalGainScale, mediumBlend, 0.1f).coerceIn(0.25f, 1.8f),
            plvClarity = plvClarityOut,
            symmetryOrder = slewBounded(curState.symmetryOrder, symmetryOrderTarget, slowBlend, 0.35f).coerceIn(2f, 12f),
            morphBlend = slewBounded(curState.morphBlend, morphBlendTarget, mediumBlend, 0.09f).coerceIn(0f, 1f),
            edgeSharpness = slewBounded(curState.edgeSharpness, edgeSharpnessTarget, mediumBlend, 0.16f).coerceIn(0.35f, 3.5f),
            originU = slewBounded(curState.originU, uTarget, slowBlend, 0.05f).coerceIn(0.08f, 0.92f),
            originV = slewBounded(curState.originV, vTarget, slowBlend, 0.05f).coerceIn(0.08f, 0.92f),
            warpDeformation = slewBounded(curState.warpDeformation, warpDeformationTarget, mediumBlend, 0.1f).coerceIn(0f, 1.5f),
            spiralTwist = slewBounded(curState.spiralTwist, spiralTwistTarget, slowBlend, 0.14f).coerceIn(-2.5f, 2.5f)
        )
        
        return curState
    }

    /**
     * Moves by the given fraction of the gap but never more than maxStep; e.g. 220 toward 440 at
     * 0.108 wants 23.8, is capped to 18, giving 238.
     */
    private fun slewBounded(current: Float, target: Float, rate: Float, maxStep: Float): Float {
        val diff = (target - current) * rate
        return diff.coerceIn(-maxStep, maxStep) + current
    }
}

/*
 * Detects coherent anomalies across six scalar sensor streams, advanced one tick per stepInputs
 * call. Each call updates every channel's trend and AR(2) predictor and writes its clipped
 * residual z-score into ring buffers that all channels index with one shared cursor. From those
 * buffers it derives per-channel RMS and Hilbert phase, pairwise phase-lock clarity and a smoothed
 * dominant frequency. Channels whose window peak reaches the spike threshold are then scored on
 * correlation, peak-lag spread and harmonic phase lock, and the result is kept in lastEvent.
 * injectDiagnosticPulse forces channels past warmup and drives the same path with synthetic
 * spikes, reset restores the start state, and ChaCha20Stream is a standalone seeded random source.
 */
package com.brimerix.godskin.core

import kotlin.math.*

/**
 * Tri-layer anomaly coherence over six sensor channels: each channel keeps a Holt level/drift
 * model with an adaptive, Schur-bounded AR(2) residual predictor. Residual z-scores feed a
 * Hilbert phase estimate, pairwise phase-lock clarity and a spectral peak search, and a coherent
 * anomaly event is emitted when at least two channels spike together.
 */
class TriLayerCoherenceMirror {

    /** Deterministic ChaCha20 stream keyed and nonced from a SplitMix64-expanded seed. */
    class ChaCha20Stream(seed: Long) {
        private val key = IntArray(8)
        private val nonce = IntArray(3)
        private var counter = 0
        private val block = IntArray(16)
        private var wordIdx = 16
        private var hasSpareGaussian = false
        private var spareGaussian = 0f

        /**
         * Valid for shift counts 1..31; the quarter round only uses 16, 12, 8 and 7.
         */
        private fun Int.rotl32(n: Int): Int = (this shl n) or (this ushr (32 - n))

        /**
         * Chains SplitMix64 so that each key and nonce word comes from a fresh 64-bit output
         * folded to 32 bits by XORing its high and low halves; the same seed always yields the
         * same stream.
         */
        init {
            var s = seed
            for (i in 0 until 8) {
                s = splitMix64(s)
                key[i] = (s xor (s ushr 32)).toInt()
            }
            for (i in 0 until 3) {
                s = splitMix64(s)
                nonce[i] = (s xor (s ushr 32)).toInt()
            }
        }

        private fun splitMix64(seed: Long): Long {
            var z = seed + 0x9E3779B97F4A7C15uL.toLong()
            z = (z xor (z ushr 30)) * 0xBF58476D1CE4E5B9uL.toLong()
            z = (z xor (z ushr 27)) * 0x94D049BB133111EBuL.toLong()
            return (z xor (z ushr 31))
        }

        /**
         * Standard ChaCha quarter round: add, XOR, rotate, applied to four state words in place.
         */
        private fun quarterRound(state: IntArray, a: Int, b: Int, c: Int, d: Int) {
            state[a] = state[a] + state[b]; state[d] = (state[d] xor state[a]).rotl32(16)
            state[c] = state[c] + state[d]; state[b] = (state[b] xor state[c]).rotl32(12)
            state[a] = state[a] + state[b]; state[d] = (state[d] xor state[a]).rotl32(8)
            state[c] = state[c] + state[d]; state[b] = (state[b] xor state[c]).rotl32(7)
        }

        /**
         * Builds a fresh 16-word state from the constants, key, block counter and nonce, then
         * fills all 16 output words at once and rewinds wordIdx.
         */
        private fun refillBlock() {
            val state = IntArray(16)
            state[0] = 0x61707865; state[1] = 0x3320646E; state[2] = 0x79622D32; state[3] = 0x6B206574
            for (i in 0 until 8) state[4 + i] = key[i]
            // The counter is a 32-bit Int and wraps after 2^32 blocks, so the stream then repeats.
            state[12] = counter++
            state[13] = nonce[0]; state[14] = nonce[1]; state[15] = nonce[2]
            // Rounds run on a copy because the untouched input state is added back at the end.
            val working = state.copyOf()
            // Ten iterations of one column round plus one diagonal round give the 20 ChaCha
            // rounds.
            repeat(10) {
                quarterRound(working, 0, 4, 8, 12); quarterRound(working, 1, 5, 9, 13)
                quarterRound(working, 2, 6, 10, 14); quarterRound(working, 3, 7, 11, 15)
                quarterRound(working, 0, 5, 10, 15); quarterRound(working, 1, 6, 11, 12)
                quarterRound(working, 2, 7, 8, 13); quarterRound(working, 3, 4, 9, 14)
            }
            for (i in 0 until 16) block[i] = working[i] + state[i]
            wordIdx = 0
        }

        /**
         * wordIdx starts at 16, so the first call triggers the first block; after that a refill
         * happens every 16 words.
         */
        fun nextU32(): Int {
            if (wordIdx >= 16) refillBlock()
            return block[wordIdx++]
        }

        /**
         * Keeps the top 24 bits and divides by 2^24, giving values in [0, 1) that a Float holds
         * exactly; the largest is 16777215/16777216.
         */
        fun nextFloat01(): Float = ((nextU32() ushr 8) and 0xFFFFFF).toFloat() / 16777216f
        /**
         * Box-Muller transform: one pair of uniforms yields two independent normals, and the sine
         * half is cached and returned by the next call.
         */
        fun nextGaussian(): Float {
            if (hasSpareGaussian) {
                hasSpareGaussian = false
                return spareGaussian
            }
            // The floor keeps ln away from zero; with u1 = 1e-7 the radius is about 5.68, the
            // largest value this generator can return.
            val u1 = nextFloat01().coerceAtLeast(1e-7f)
            val u2 = nextFloat01()
            val r = sqrt(-2f * ln(u1))
            val theta = (u2 * (2.0 * PI)).toFloat()
            spareGaussian = r * sin(theta)
            hasSpareGaussian = true
            return r * cos(theta)
        }
    }

    // Mutable per-channel tracker state. During warmup m2 and detrendedM2 are running sums of
    // squared AR and trend residuals; after warmup the two variances are exponentially weighted.
    // The four window arrays are rings of WINDOW_TICKS or HILBERT_TAPS entries, written at the
    // shared cursors of the enclosing instance.
    class ChannelFloorState(
        var mean: Float = 0f,
        var m2: Float = 0f,
        var detrendedM2: Float = 0f,
        var variance: Float = 0f,
        var ewmaResVar: Float = 0f,
        var detrendedVar: Float = 0f,
        var level: Float = 0f,
        var drift: Float = 0f,
        var a1: Float = 0f,
        var a2: Float = 0f,
        var u1: Float = 0f,
        var u2: Float = 0f,
        var powS: Float = 0f,
        var powD: Float = 0f,
        var latestRaw: Float = 0f,
        var latestZ: Float = 0f,
        var latestResidualRms: Float = 0f,
        var latestPhaseRad: Float = 0f,
        var sampleCount: Long = 0L,
        var active: Boolean = true,
        var absence: AbsenceKind = AbsenceKind.PRESENT,
        val zWindow: FloatArray = FloatArray(WINDOW_TICKS),
        val hilbertHist: FloatArray = FloatArray(HILBERT_TAPS),
        val phaseCosWin: FloatArray = FloatArray(WINDOW_TICKS),
        val phaseSinWin: FloatArray = FloatArray(WINDOW_TICKS)
    )

    // The code is the value held by each constant; stepInputs reports PRESENT for every active
    // channel and never stores PRESENT for an inactive one.
    enum class AbsenceKind(val code: Int) {
        PRESENT(0),
        SENSOR_OFF(1),
        NEVER_WRITTEN(2),
        BELOW_THRESHOLD(3)
    }

    enum class CoherenceTier(val id: Int, val label: String) {
        BLOCKED(0, "BLOCKED"),
        WHISPER(1, "WHISPER"),
        CONVERGENCE(2, "CONVERGENCE"),
        EPIPHANY(3, "EPIPHANY")
    }

    data class ChannelInput(
        val value: Float = 0f,
        val active: Boolean = true,
        val absence: AbsenceKind = AbsenceKind.PRESENT
    )

    // Snapshot returned by each step. Blocked results keep the smoothed frequency, phase and lock
    // values, while emitted results carry the per-event values from the spike set. channelMask and
    // activeMask use bit n for channel n.
    data class CoherentAnomalyEvent(
        val emitted: Boolean = false,
        val gateOpen: Boolean = false,
        val diagnosticTriggered: Boolean = false,
        val tier: CoherenceTier = CoherenceTier.BLOCKED,
        val coherenceScore: Float = 0f,
        val meanCorr: Float = 0f,
        val coincidence01: Float = 0f,
        val dominantFreqHz: Float = 0f,
        val phaseRad: Float = 0f,
        val phaseLockR: Float = 0f,
        val residualRms: Float = 0f,
        val plvClarity: Float = 0f,
        val channelMask: Int = 0,
        val activeMask: Int = 0,
        val participatingCount: Int = 0,
        val mappedQuinance: Int = 1,
        val microtonalDegree: Int = 0,
        val emergenceU: Float = 0.5f,
        val emergenceV: Float = 0.5f,
        val channelResidualRms: FloatArray = FloatArray(NUM_CHANNELS)
    ) {
        /**
         * Fixed strength per tier, with 0 when blocked.
         */
        val moodTintStrength: Float
            get() = when (tier) {
                CoherenceTier.EPIPHANY -> 1f
                CoherenceTier.CONVERGENCE -> 0.78f
                CoherenceTier.WHISPER -> 0.45f
                CoherenceTier.BLOCKED -> 0f
            }

        val participatingChannelsLabel: String
            get() = formatParticipatingChannels(channelMask)
    }

    // Channels 0..3 start active but unwritten; channels 4 and 5 start off and only come on when
    // an input marks them active.
    private val channels = Array(NUM_CHANNELS) { idx ->
        ChannelFloorState(active = idx < 4, absence = if (idx < 4) AbsenceKind.NEVER_WRITTEN else AbsenceKind.SENSOR_OFF)
    }

    // One write slot shared by every channel's z, phase-cos and phase-sin rings. After stepInputs
    // advances it, it points at the oldest sample, so (ringCursor + w) % WINDOW_TICKS for w = 0 to
    // 17 walks the window from oldest to newest.
    private var ringCursor = 0
    private var hilbertCursor = 0
    var tickCount = 0L
        private set
    // Set to REFRACTORY_TICKS on emission and decremented at the start of every step. After an
    // event at tick T the counter reaches 0 again at tick T+14, so the next 13 ticks cannot emit.
    private var refractoryRemaining = 0
    // Counts ticks on which some channel produced a fresh raw spike while exactly one channel had
    // a spike peak in its window.
    var suppressedSingleCount = 0
        private set
    var coherentEventCount = 0
        private set
    var residualRms = 0f
        private set
    /** Slew-limited pairwise phase-lock clarity in [0, 1]. */
    var plvClarity = 0f
        private set
    /** Smoothed dominant frequency, phase and amplitude-weighted mean pairwise phase lock. */
    private var continuousFreqHz = 0f
    private var continuousPhaseRad = 0f
    private var continuousPlv = 0f
    var lastEvent = CoherentAnomalyEvent()
        private set

    // DFT basis for harmonics 1..NUM_HARMONICS over the residual window.
    private val dftCos = Array(NUM_HARMONICS) { hm -> FloatArray(WINDOW_TICKS) { idx -> cos(2.0 * PI * (hm + 1) * idx / WINDOW_TICKS).toFloat() } }
    private val dftSin = Array(NUM_HARMONICS) { hm -> FloatArray(WINDOW_TICKS) { idx -> sin(2.0 * PI * (hm + 1) * idx / WINDOW_TICKS).toFloat() } }

    // Wraps the index with mod, so -1 maps to channel 5. The returned object is replaced on reset,
    // so a reference held from before reset stops tracking the live channel.
    fun channelState(index: Int): ChannelFloorState = channels[index.mod(NUM_CHANNELS)]

    // Runs synthetic spikes through stepInputs. With allChannels false only channel 0 is pushed,
    // so at most one channel spikes: the event comes back blocked and suppressedSingleCount rises.
    // With allChannels true every active channel except 3 rises over two ticks, so the spiking
    // windows share a similar shape and can pass the coherence gate.
    fun injectDiagnosticPulse(allChannels: Boolean, bindingSigma: Float = 5.4f,
                              photonActive: Boolean = false, acousticActive: Boolean = false): CoherentAnomalyEvent {
        // Feeds each active channel its current mean, which after the reset below matches the
        // prediction, so those channels see a residual and z of zero.
        fun baselineInputs(): Array<ChannelInput> = Array(NUM_CHANNELS) { idx ->
            val st = channels[idx]
            ChannelInput(if (st.active) st.mean else 0f, st.active,
                if (st.active) AbsenceKind.PRESENT else AbsenceKind.SENSOR_OFF)
        }

        // The default 5.4 sigma stays within the 8 sigma clip applied in stepInputs.
        val sigma = bindingSigma.coerceIn(3f, 12f)
        for (ch in 0 until NUM_CHANNELS) {
            val shouldBeActive = when (ch) {
                4 -> photonActive
                5 -> acousticActive
                else -> ch < 4
            }
            val state = channels[ch]
            if (shouldBeActive) {
                state.active = true
                state.absence = AbsenceKind.PRESENT
                // Force the channel past warmup with an alternating +/-0.15 sequence.
                while (state.sampleCount < WARMUP_TICKS + 1L) {
                    // Alternates +0.15 and -0.15 around the running mean and updates it with
                    // Welford's method until sampleCount reaches WARMUP_TICKS + 1. That moves the
                    // channel onto the steady-state branch with a variance near 0.0225. A channel
                    // already past that count keeps its learned variance.
                    val v = state.mean + if (state.sampleCount and 1L == 0L) 0.15f else -0.15f
                    state.sampleCount++
                    val delta = v - state.mean
                    state.mean += delta / state.sampleCount
                    state.m2 += delta * (v - state.mean)
                    state.variance = if (state.sampleCount > 1) state.m2 / (state.sampleCount - 1).toFloat() else 0.0225f
                }
                // Falls back to 0.15 squared when the learned variance is too small to give a
                // usable z scale.
                if (state.variance < 0.0001f) state.variance = 0.0225f
                state.ewmaResVar = state.variance
                state.detrendedVar = state.variance
                state.level = state.mean
                state.drift = 0f
                state.a1 = 0f
                state.a2 = 0f
                state.u1 = 0f
                state.u2 = 0f
                state.zWindow.fill(0f)
                state.hilbertHist.fill(0f)
                state.phaseCosWin.fill(0f)
                state.phaseSinWin.fill(0f)
            } else {
                state.active = false
                state.absence = AbsenceKind.SENSOR_OFF
                state.zWindow.fill(0f)
                state.hilbertHist.fill(0f)
                state.phaseCosWin.fill(0f)
                state.phaseSinWin.fill(0f)
                state.latestZ = 0f
                state.latestResidualRms = 0f
            }
        }
        refractoryRemaining = 0
        // Captured after the loop above so that the baseline uses the reset means and the new
        // active flags.
        val quiet = baselineInputs()
        if (!allChannels) {
            val src = 0
            val eventInputs = quiet.copyOf()
            val sd = sqrt(channels[src].variance + VARIANCE_EPS)
            eventInputs[src] = ChannelInput(channels[src].mean + sigma * sd, true, AbsenceKind.PRESENT)
            // 0.022 s per tick gives about 45.5 samples per second, so harmonic 1 maps to roughly
            // 2.53 Hz.
            val ev = stepInputs(dtSec = 0.022f, eventInputs)
            return ev.copy(diagnosticTriggered = true)
        }
        val eventInputs = quiet.copyOf()
        val warm = baselineInputs()
        for (ch in 0 until NUM_CHANNELS) {
            // Channel 3 stays at its baseline, which keeps the spike set below all channels and
            // tests partial participation.
            if (ch == 3 || !channels[ch].active) continue
            val sd = sqrt(channels[ch].variance + VARIANCE_EPS)
            // 2.05 sigma stays below CHANNEL_SPIKE_Z, so the warm tick adds a rising step to the
            // window without counting as a spike.
            warm[ch] = ChannelInput(channels[ch].mean + 2.05f * sd, true, AbsenceKind.PRESENT)
            eventInputs[ch] = ChannelInput(channels[ch].mean + sigma * sd, true, AbsenceKind.PRESENT)
        }
        // The warm step moves each level and variance a little, so the z-score on the event tick
        // is only roughly the requested sigma.
        stepInputs(dtSec = 0.022f, warm)
        val ev = stepInputs(dtSec = 0.022f, eventInputs)
        return ev.copy(diagnosticTriggered = true)
    }

    fun reset() {
        for (i in 0 until NUM_CHANNELS) channels[i] = ChannelFloorState(active = i < 4, absence = if (i < 4) AbsenceKind.NEVER_WRITTEN else AbsenceKind.SENSOR_OFF)
        ringCursor = 0; hilbertCursor = 0; tickCount = 0; refractoryRemaining = 0
        suppressedSingleCount = 0; coherentEventCount = 0; residualRms = 0f; plvClarity = 0f
        continuousFreqHz = 0f; continuousPhaseRad = 0f; continuousPlv = 0f
        lastEvent = CoherentAnomalyEvent()
    }

    // Advances all channels by one sample and returns, and also stores in lastEvent, the resulting
    // event. dtSec is the tick period in seconds and is used only for the frequency scale. Calls
    // must come in time order, because every ring buffer and cursor advances by one slot per call.
    fun stepInputs(dtSec: Float, inputs: Array<ChannelInput>): CoherentAnomalyEvent {
        require(inputs.size == NUM_CHANNELS) { "Expected $NUM_CHANNELS channel inputs" }
        // After the second clamp below, only periods from 0.004 s to 0.1 s affect the frequency
        // scale.
        val dtSecClamped = dtSec.coerceIn(0.001f, 0.2f)
        tickCount++
        if (refractoryRemaining > 0) refractoryRemaining--
        val tIdx = ringCursor
        // tIdx keeps this tick's slot in the z and phase rings; ringCursor now points at the
        // oldest slot.
        ringCursor = (ringCursor + 1) % WINDOW_TICKS
        // hc is this tick's slot in the Hilbert history. hcNext, one slot ahead, still holds the
        // sample from 10 ticks ago until the next tick overwrites it.
        val hc = hilbertCursor
        hilbertCursor = (hilbertCursor + 1) % HILBERT_TAPS
        val hcNext = hilbertCursor
        val activeScratch = IntArray(NUM_CHANNELS)
        var activeCount = 0
        var anySpikeRaw = false
        var activeMask = 0
        for (ch in 0 until NUM_CHANNELS) {
            val st = channels[ch]
            val inp = inputs[ch]
            // Turning a channel off clears its windows but keeps sampleCount and the tracker
            // state. A channel that is switched back on therefore skips warmup and resumes with
            // its old level and AR coefficients, starting from empty windows.
            if (!inp.active) {
                st.active = false
                // Any absence reason except PRESENT is kept as given; PRESENT on an inactive input
                // becomes SENSOR_OFF.
                st.absence = if (inp.absence == AbsenceKind.PRESENT) AbsenceKind.SENSOR_OFF else inp.absence
                st.latestZ = 0f
                st.latestResidualRms = 0f
                st.zWindow.fill(0f)
                st.hilbertHist.fill(0f)
                st.phaseCosWin.fill(0f)
                st.phaseSinWin.fill(0f)
                continue
            }
            st.active = true
            st.absence = AbsenceKind.PRESENT
            activeMask = activeMask or (1 shl ch)
            // Non-finite samples fall back to the current mean.
            val x = if (abs(inp.value) <= Float.MAX_VALUE) inp.value else st.mean
            st.latestRaw = x
            val zDisplay: Float
            // Warmup covers the first WARMUP_TICKS samples. During it z stays 0 and the channel is
            // not added to activeScratch, so it counts in activeMask but takes no part in RMS,
            // phase lock, the spectrum or spike detection.
            if (st.sampleCount < WARMUP_TICKS) {
                // The first sample only seeds level and mean and clears every accumulator.
                if (st.sampleCount == 0L) {
                    st.sampleCount = 1L
                    st.level = x; st.drift = 0f; st.a1 = 0f; st.a2 = 0f; st.u1 = 0f; st.u2 = 0f
                    st.powS = 0f; st.powD = 0f; st.m2 = 0f; st.detrendedM2 = 0f
                    st.ewmaResVar = 0f; st.detrendedVar = 0f; st.variance = 0f; st.mean = x
                } else {
                    // eTrend is the error of the Holt trend alone, and eRes is the error after
                    // adding the AR(2) correction on the two previous trend errors.
                    val pred = st.level + st.drift
                    val eTrend = x - pred
                    val eRes = x - (pred + st.a1 * st.u1 + st.a2 * st.u2)
                    st.sampleCount++
                    st.level = pred + HOLT_ALPHA * eTrend
                    st.drift += HOLT_BETA * eTrend
                    val ds = (st.u1 - st.u2) * 0.5f
                    val ss = (st.u1 + st.u2) * 0.5f
                    st.powS = st.powS * 0.92f + 0.08f * (ss * ss)
                    st.powD = st.powD * 0.92f + 0.08f * (ds * ds)
                    // The AR coefficients are only adapted once two previous trend errors exist;
                    // the count here is taken after the increment.
                    if (st.sampleCount >= 4) {
                        val psS = max(st.powS, ss * ss) + max(st.detrendedVar, 1e-4f) * 0.02f + 1e-5f
                        val psD = max(st.powD, ds * ds) + max(st.detrendedVar, 1e-4f) * 0.005f + 1e-5f
                        // NLMS update of the AR(2) coefficients in sum/difference form.
                        val step = eRes * AR_NLMS_MU
                        // The sum and difference coefficients are updated separately, each with
                        // its own smoothed regressor power as an NLMS normaliser. The power floors
                        // keep a near-zero regressor from producing a huge step.
                        val sumCoef = ss * step / psS + (st.a1 + st.a2)
                        val diffCoef = step * ds / psD + (st.a1 - st.a2)
                        val wA1 = (sumCoef + diffCoef) * 0.5f
                        val wA2 = (sumCoef - diffCoef) * 0.5f
                        val pe = eTrend * eTrend + st.u1 * st.u1
                        val expected = st.detrendedVar * 0.02f + 1e-6f
                        // When the recent trend errors carry under 2% of the detrended variance,
                        // the coefficients shrink by 15%, which decays them toward zero during
                        // quiet stretches.
                        if (st.u2 * st.u2 + pe < expected) {
                            st.a1 = wA1 * 0.85f
                            st.a2 = wA2 * 0.85f
                        } else {
                            st.a1 = wA1
                            st.a2 = wA2
                        }
                        // Keeps the predictor inside the AR(2) stability triangle with margin. For
                        // example, a2 = 0.5 allows |a1| ≤ 0.46. Because |a2| ≤ 0.94, lim is always
                        // at least 0.02, so the a1 clamp range is never empty.
                        st.a2 = st.a2.coerceIn(-SCHUR_MAX_A2, SCHUR_MAX_A2)
                        // The bound is the same in the steady-state branch below.
                        val lim = SCHUR_A1_INTERCEPT - st.a2
                        st.a1 = st.a1.coerceIn(-lim, lim)
                    }
                    // The AR regressors are previous trend errors, not previous residuals.
                    st.u2 = st.u1; st.u1 = eTrend
                    st.m2 += eRes * eRes; st.detrendedM2 += eTrend * eTrend
                    // sampleCount is at least 2 here, so this is an unbiased sample variance with
                    // no division by zero.
                    val invN1 = 1f / (st.sampleCount - 1)
                    st.ewmaResVar = st.m2 * invN1; st.detrendedVar = st.detrendedM2 * invN1
                    // The variance floor of 0.36 × detrendedVar keeps the z scale at or above 0.6
                    // of the detrended standard deviation, so a predictor that fits too well
                    // cannot inflate the z-scores.
                    st.variance = max(st.ewmaResVar, st.detrendedVar * PREDICTIVE_SCALE_FLOOR); st.mean = st.level
                }
                // Warmup writes zero into the z window so that the stale slot does not look like a
                // spike.
                st.latestZ = 0f; st.zWindow[tIdx] = 0f; zDisplay = 0f
            } else {
                val basePred = st.level + st.drift
                // The full prediction is Holt level plus drift plus the AR(2) term.
                val pred = basePred + st.a1 * st.u1 + st.a2 * st.u2
                val sd = sqrt(max(st.variance, 0f) + VARIANCE_EPS)
                val eRes = x - pred
                val zRaw = eRes / sd
                // Values are clipped to ±8 for storage and scoring, while absZ keeps the raw
                // magnitude for the weights.
                val zC = zRaw.coerceIn(-8f, 8f)
                val absZ = abs(zRaw)
                // Huber weight attenuates outliers before they reach the trackers.
                val psiW = if (absZ > HUBER_ATTEN_SIGMA) HUBER_ATTEN_SIGMA / absZ else 1f
                // A z of 6 gives weight 0.5, so the level, drift and AR trackers move as if the
                // deviation were 3 sigma.
                val eTrend = (x - basePred) * psiW
                val eResW = eRes * psiW
                st.level = basePred + HOLT_ALPHA * eTrend
                st.drift += HOLT_BETA * eTrend
                val ds = (st.u1 - st.u2) * 0.5f
                val ss = (st.u1 + st.u2) * 0.5f
                st.powS = st.powS * 0.92f + 0.08f * (ss * ss)
                st.powD = st.powD * 0.92f + 0.08f * (ds * ds)
                // The AR step size is reduced even more steeply: z = 4 gives 0.25, and below 2
                // sigma there is no reduction.
                val wPhi = if (absZ > 2f) (2f / absZ) * (2f / absZ) else 1f
                val psS = max(st.powS, ss * ss) + st.detrendedVar * 0.02f + 1e-5f
                val psD = max(st.powD, ds * ds) + st.detrendedVar * 0.005f + 1e-5f
                val step = wPhi * AR_NLMS_MU * eResW
                val sumCoef = ss * step / psS + (st.a1 + st.a2)
                val diffCoef = step * ds / psD + (st.a1 - st.a2)
                val wA1 = (sumCoef + diffCoef) * 0.5f
                val wA2 = (sumCoef - diffCoef) * 0.5f
                val pe = eTrend * eTrend + st.u1 * st.u1
                val expected = st.detrendedVar * 0.02f + 1e-6f
                if (st.u2 * st.u2 + pe < expected) {
                    st.a1 = wA1 * 0.85f
                    st.a2 = wA2 * 0.85f
                } else {
                    st.a1 = wA1
                    st.a2 = wA2
                }
                st.a2 = st.a2.coerceIn(-SCHUR_MAX_A2, SCHUR_MAX_A2)
                val lim = SCHUR_A1_INTERCEPT - st.a2
                st.a1 = st.a1.coerceIn(-lim, lim)
                st.u2 = st.u1; st.u1 = eTrend
                // Exponentially weighted variances use the Huber-weighted errors, so a single
                // outlier raises the z scale only by a bounded amount.
                st.ewmaResVar = max(0f, st.ewmaResVar * 0.982f + eResW * eResW * 0.018612f)
                st.detrendedVar = max(0f, st.detrendedVar * 0.982f + eTrend * eTrend * EWMA_ALPHA)
                st.variance = max(st.ewmaResVar, st.detrendedVar * PREDICTIVE_SCALE_FLOOR)
                st.mean = st.level
                st.sampleCount++
                st.latestZ = zC; st.zWindow[tIdx] = zC
                // Only channels past warmup are listed here, and every later loop over
                // activeScratch uses only them.
                activeScratch[activeCount++] = ch
                // anySpikeRaw looks only at this tick's sample, whereas spike detection below uses
                // the peak of the whole window.
                if (zC >= CHANNEL_SPIKE_Z) anySpikeRaw = true
                zDisplay = zC
            }
            // FIR Hilbert approximation over the z history gives an analytic phase per channel.
            st.hilbertHist[hc] = zDisplay
            // The ring index hc - k holds the sample from k ticks ago, so re is the sample from 5
            // ticks ago, the centre of an 11-tap filter. The three differences pair lags 6 and 4,
            // 8 and 2, and 10 and 0 in an antisymmetric quadrature filter, so the phase trails the
            // newest sample by 5 ticks.
            val re = st.hilbertHist[(hc + 6) % HILBERT_TAPS]
            val im = st.hilbertHist[(hc + 5) % HILBERT_TAPS] - st.hilbertHist[(hc + 7) % HILBERT_TAPS]
            val im2 = st.hilbertHist[(hc + 3) % HILBERT_TAPS] - st.hilbertHist[(hc + 9) % HILBERT_TAPS]
            // hcNext is read after hc has been written but before it is overwritten on the next
            // tick, so it still holds the lag-10 sample.
            val im3 = st.hilbertHist[hcNext] - zDisplay
            val imFin = 0.59738f * im + 0.11459f * im2 + 0.01803f * im3
            var phase = atan2(imFin, re); if (phase < 0f) phase += 6.2831855f; st.latestPhaseRad = phase
            // The 1e-4 term keeps the division finite and turns an all-zero history into a
            // zero-length phasor that adds nothing to phase lock.
            val denom = sqrt(re * re + imFin * imFin + 1e-4f)
            st.phaseCosWin[tIdx] = re / denom; st.phaseSinWin[tIdx] = imFin / denom
            // The RMS is taken over all 18 slots, including zero slots: a single z of 6 in an
            // otherwise empty window gives sqrt(36/18) ≈ 1.41.
            if (st.sampleCount > WARMUP_TICKS) {
                var s = 0f
                for (w in 0 until WINDOW_TICKS) s += st.zWindow[w] * st.zWindow[w]
                st.latestResidualRms = sqrt(s / WINDOW_TICKS)
            } else st.latestResidualRms = 0f
        }
        // Copied so that each event keeps its own per-channel values.
        val snapRms = FloatArray(NUM_CHANNELS) { channels[it].latestResidualRms }
        var sumSq = 0f
        for (i in 0 until activeCount) sumSq += channels[activeScratch[i]].latestResidualRms * channels[activeScratch[i]].latestResidualRms
        // Quadratic mean of the per-channel window RMS over the channels past warmup.
        residualRms = if (activeCount > 0) sqrt(sumSq / activeCount) else 0f
        // Pairwise phase-lock: gated clarity accumulator plus amplitude-weighted mean for continuousPlv.
        var plvNum = 0f; var wSum = 0f; var wCohSum = 0f; var plvDen = 0f
        // For each pair of channels, coh is the magnitude of the window-averaged product of one
        // channel's phasor and the other's conjugate. It lies in [0, 1] because each phasor's
        // length is at most 1.
        if (activeCount >= 2) {
            for (i in 0 until activeCount - 1) {
                val a = activeScratch[i]; val ca = channels[a]
                val za = ca.latestResidualRms
                for (j in i + 1 until activeCount) {
                    val b = activeScratch[j]
                    val cb = channels[b]
                    val zb = cb.latestResidualRms
                    var sumCos = 0f; var sumSin = 0f
                    for (w in 0 until WINDOW_TICKS) {
                        sumCos += ca.phaseCosWin[w] * cb.phaseCosWin[w] + ca.phaseSinWin[w] * cb.phaseSinWin[w]
                        sumSin += ca.phaseSinWin[w] * cb.phaseCosWin[w] - ca.phaseCosWin[w] * cb.phaseSinWin[w]
                    }
                    val coh = (sqrt(sumCos * sumCos + sumSin * sumSin) / WINDOW_TICKS.toFloat()).coerceIn(0f, 1f)
                    // Pair amplitude grows with the geometric mean of both RMS values and
                    // saturates through tanh.
                    val amp = tanh(sqrt(za * zb) * 0.65f)
                    // Pairs only count when the weaker channel carries real residual energy: an
                    // RMS under 0.18 gives weight 0, and 0.95 or more gives full weight.
                    val reliGate = smoothstep01(0.18f, 0.95f, min(za, zb))
                    val cohGate = smoothstep01(0.6f, 0.91f, coh)
                    val wPair = (1.32f * amp).coerceIn(0f, 1f) * reliGate
                    wSum += wPair
                    val ampW = amp + 1e-4f
                    wCohSum += coh * ampW
                    plvDen += ampW
                    // The squared pair weight in the numerator favours strong, reliable pairs in
                    // the clarity target.
                    plvNum += cohGate * wPair * wPair
                }
            }
        }
        // One fully weighted, fully locked pair gives 1.12 / 1.12 = 1. With wPair = 0.5 the target
        // is 0.28 / 0.62 ≈ 0.45.
        val observedPlvClarityTarget = if (wSum > 1e-6f) (plvNum * 1.12f / (wSum + 0.12f)).coerceIn(0f, 1f) else 0f
        val prevClarity = plvClarity
        // Clarity rises by 22% of the gap and falls by 14%, and any one tick moves it by at most
        // 0.085. Going from 0 to 1 therefore takes at least 12 ticks.
        val clarityStep = ((observedPlvClarityTarget - prevClarity) * (if (observedPlvClarityTarget > prevClarity) 0.22f else 0.14f))
            .coerceIn(-MAX_CLARITY_SLEW_PER_TICK, MAX_CLARITY_SLEW_PER_TICK)
        plvClarity = (plvClarity + clarityStep).coerceIn(0f, 1f)
        // Ends the slow exponential tail by snapping to exactly 0 once the observed target is 0.
        if (plvClarity < 1e-4f && observedPlvClarityTarget == 0f) plvClarity = 0f
        // Amplitude-weighted mean coherence over all pairs; the 1e-4 added to each weight keeps
        // quiet pairs from dropping out completely.
        continuousPlv = if (plvDen > 1e-5f) (wCohSum / plvDen).coerceIn(0f, 1f) else 0f
        // Samples per second; harmonic k of the 18-tick window maps to k × binTick / 18 Hz.
        val binTick = 1f / dtSecClamped.coerceIn(0.004f, 0.1f)
        // The frequency is only re-estimated when there is enough residual energy; otherwise it
        // decays by 8% per tick.
        if (activeCount > 0 && residualRms > 0.04f) {
            var bestP = -1f; var bestHm = 0
            for (hm in 0 until NUM_HARMONICS) {
                var pwr = 0f
                for (i in 0 until activeCount) {
                    val st = channels[activeScratch[i]]
                    var sumRe = 0f; var sumIm = 0f
                    for (w in 0 until WINDOW_TICKS) {
                        // Reads oldest to newest so that the DFT basis lines up with time order.
                        val idx = (ringCursor + w) % WINDOW_TICKS
                        val zv = st.zWindow[idx]
                        sumRe += zv * dftCos[hm][w]; sumIm -= zv * dftSin[hm][w]
                    }
                    pwr += sumRe * sumRe + sumIm * sumIm
                }
                // The strict comparison lets the lowest harmonic win ties.
                if (pwr > bestP) { bestP = pwr; bestHm = hm }
            }
            val instFreq = (bestHm + 1) * binTick / WINDOW_TICKS.toFloat()
            // The first estimate, or the first one after the value has decayed to 0.01 Hz or
            // below, is taken directly; after that the estimate is smoothed with weight 0.15 on
            // each new value.
            continuousFreqHz = if (continuousFreqHz <= 0.01f) instFreq else instFreq * 0.15f + continuousFreqHz * 0.85f
            var meanCos = 0f; var meanSin = 0f
            for (i in 0 until activeCount) {
                val st = channels[activeScratch[i]]
                meanCos += st.latestResidualRms * cos(st.latestPhaseRad)
                meanSin += st.latestResidualRms * sin(st.latestPhaseRad)
            }
            // When the RMS-weighted phasors cancel out, the previous phase is kept rather than
            // taking atan2 of zero.
            if (meanCos * meanCos + meanSin * meanSin > 1e-6f) {
                var mp = atan2(meanSin, meanCos); if (mp < 0f) mp += 6.2831855f
                continuousPhaseRad = mp
            }
        } else continuousFreqHz *= 0.92f
        // Peak z per channel over the window; lag 0 is the sample written this tick.
        val spikeIdx = IntArray(NUM_CHANNELS); val peakZ = FloatArray(NUM_CHANNELS); val peakLag = IntArray(NUM_CHANNELS)
        var spikeCount = 0; var spikeMask = 0
        for (ch in 0 until NUM_CHANNELS) {
            val st = channels[ch]
            if (!st.active || st.sampleCount <= WARMUP_TICKS) continue
            // Starting at -9, below the -8 clip, makes sure a peak is always selected.
            var best = -9f; var bestTau = 0
            for (tau in 0 until WINDOW_TICKS) {
                // tau is the number of ticks back from the newest sample. A peak stays in the
                // window for 18 ticks, so channels that spike on different ticks can still
                // coincide.
                val idx = (tIdx + WINDOW_TICKS - tau) % WINDOW_TICKS
                if (st.zWindow[idx] > best) { best = st.zWindow[idx]; bestTau = tau }
            }
            // Only channels past warmup reach this point; the threshold is inclusive.
            if (best >= CHANNEL_SPIKE_Z) {
                spikeIdx[spikeCount] = ch; peakZ[spikeCount] = best; peakLag[spikeCount] = bestTau
                spikeMask = spikeMask or (1 shl ch); spikeCount++
            }
        }
        // Fewer than two spiking channels always gives a blocked event carrying the smoothed
        // values.
        if (spikeCount < 2) {
            // One lone spike is counted only on ticks with a fresh raw spike, not while an old
            // peak is still in the window.
            if (spikeCount == 1 && anySpikeRaw) suppressedSingleCount++
            lastEvent = CoherentAnomalyEvent(emitted = false, gateOpen = false, tier = CoherenceTier.BLOCKED,
                coherenceScore = 0f, dominantFreqHz = continuousFreqHz, phaseRad = continuousPhaseRad,
                phaseLockR = continuousPlv, residualRms = residualRms, plvClarity = plvClarity,
                channelMask = spikeMask, activeMask = activeMask, participatingCount = spikeCount,
                channelResidualRms = snapRms)
            return lastEvent
        }
        // Copies each spiking channel's window in time order and removes its mean, so the dot
        // products below are Pearson correlations.
        val zMatrix = Array(spikeCount) { FloatArray(WINDOW_TICKS) }; val zEnergy = FloatArray(spikeCount)
        for (i in 0 until spikeCount) {
            val ch = spikeIdx[i]; var mean = 0f
            for (w in 0 until WINDOW_TICKS) {
                val idx = (ringCursor + w) % WINDOW_TICKS; val v = channels[ch].zWindow[idx]; zMatrix[i][w] = v; mean += v
            }
            mean /= WINDOW_TICKS
            var e = 0f
            for (w in 0 until WINDOW_TICKS) {
                zMatrix[i][w] -= mean; e += zMatrix[i][w] * zMatrix[i][w]
            }
            zEnergy[i] = e
        }
        var rhoSum = 0f; var cntPair = 0; var dtSum = 0f
        for (i in 0 until spikeCount) for (j in i + 1 until spikeCount) {
            var dot = 0f
            for (w in 0 until WINDOW_TICKS) dot += zMatrix[i][w] * zMatrix[j][w]
            // Pearson correlation of the pair, with 1e-6 keeping flat windows from dividing by
            // zero.
            rhoSum += (dot / sqrt(zEnergy[i] * zEnergy[j] + 1e-6f)).coerceIn(-1f, 1f)
            dtSum += abs(peakLag[i] - peakLag[j]).toFloat(); cntPair++
        }
        val invPairs = if (cntPair > 0) 1f / cntPair else 0f
        val meanCorr = rhoSum * invPairs
        // Penalises spread in peak timing: the same tick gives 1, and a mean lag difference of 5
        // ticks gives exp(-1.4) ≈ 0.25.
        val laggedCoherence = exp(dtSum * invPairs * -0.28f)
        val reHm = Array(NUM_HARMONICS) { FloatArray(spikeCount) }; val imHm = Array(NUM_HARMONICS) { FloatArray(spikeCount) }
        var bestHmRel = -1f; var bestRelHm = 0
        for (hm in 0 until NUM_HARMONICS) {
            var relEnergy = 0f
            for (i in 0 until spikeCount) {
                var sumRe = 0f; var sumIm = 0f
                for (w in 0 until WINDOW_TICKS) {
                    val z = zMatrix[i][w]; sumRe += z * dftCos[hm][w]; sumIm -= z * dftSin[hm][w]
                }
                reHm[hm][i] = sumRe; imHm[hm][i] = sumIm; relEnergy += sumRe * sumRe + sumIm * sumIm
            }
            // The harmonic with the most energy summed over the mean-removed spike windows sets
            // the event frequency and phase.
            if (relEnergy > bestHmRel) { bestHmRel = relEnergy; bestRelHm = hm }
        }
        var dReSum = 0f; var dImSum = 0f
        for (i in 0 until spikeCount) {
            val re = reHm[bestRelHm][i]; val im = imHm[bestRelHm][i]
            // Normalising each channel's bin to a unit phasor makes phase lock ignore amplitude:
            // identical phases give R = 1, and two opposite phases give 0.
            val mag = sqrt(re * re + im * im + 1e-8f); dReSum += re / mag; dImSum += im / mag
        }
        val invSpikes = 1f / spikeCount
        val meanRe = dReSum * invSpikes
        val meanIm = dImSum * invSpikes
        val phaseLockR = sqrt(meanRe * meanRe + meanIm * meanIm).coerceIn(0f, 1f)
        val meanPhase = atan2(meanIm, meanRe).let { if (it < 0f) it + 6.2831855f else it }
        val dominantHz = (bestRelHm + 1) * binTick / WINDOW_TICKS.toFloat()
        var sumPeak = 0f
        for (i in 0 until spikeCount) sumPeak += peakZ[i]
        val meanPeakZ = sumPeak * invSpikes
        // Maps mean correlation from -0.15 to 0.7 onto 0..1.
        val corrPart = ((meanCorr + 0.15f) / 0.85f).coerceIn(0f, 1f)
        // Maps mean peak z from 2.65 to 7.0 onto 0..1.
        val resPart = ((meanPeakZ - CHANNEL_SPIKE_Z) / 4.35f).coerceIn(0f, 1f)
        // Two spiking channels give 0, three give 0.5, and four or more give 1.
        val countPart = ((spikeCount - 2) / 2f).coerceIn(0f, 1f)
        val geo = sqrt(corrPart * laggedCoherence)
        // The weights add up to 1. Example: two channels with corrPart 1, laggedCoherence 1, R 1
        // and resPart 0.5 give 0.63, a score of 0.66 and the CONVERGENCE tier.
        val structuredPart = corrPart * 0.22f + laggedCoherence * 0.15f + phaseLockR * 0.09f + resPart * 0.34f + countPart * 0.2f
        val coherenceScore = if (meanCorr >= MIN_MEAN_CORR) (geo * structuredPart * 1.05f).coerceIn(0f, 1f) else 0f
        // Map phase and participating channels onto a 72-step degree and an emergence-field point.
        val phaseBin = floor(meanPhase / 6.2831855f * 72f).toInt()
        // Keeps the result in 1..72 even if phaseBin reaches 72. Example: channels 0 to 2 (mask 7,
        // three bits) with phaseBin 10 give (21 + 7 + 10) % 72 + 1 = 39.
        val quinance = ((spikeMask.countOneBits() * 7 + (spikeMask and 0x3F) + phaseBin) % 72 + 72) % 72 + 1
        // Harmonic index 0..4 plus 2..6 spiking channels.
        val microDegree = bestRelHm + spikeCount
        // The radius grows from 0.16 to 0.34 as the dominant frequency rises to 15 Hz.
        val span = (dominantHz / 15f).coerceIn(0f, 1f) * 0.18f
        val radius = span + 0.16f
        val psi = (spikeMask and 0x3F) * 0.37f + meanPhase
        val emergenceU = (0.5f + radius * cos(psi)).coerceIn(0.14f, 0.86f)
        val emergenceV = (0.5f + radius * sin(psi)).coerceIn(0.14f, 0.86f)
        // An event needs a fresh raw spike on this tick, so windows that only hold old peaks never
        // emit again.
        val meetsCoherence = anySpikeRaw && refractoryRemaining == 0 && coherenceScore >= COHERENCE_THRESHOLD && meanCorr >= MIN_MEAN_CORR
        val tier = if (meetsCoherence) {
            val t = classifyTier(coherenceScore)
            // Starts the refractory window only when an event is actually emitted.
            refractoryRemaining = REFRACTORY_TICKS; coherentEventCount++; t
        } else CoherenceTier.BLOCKED
        lastEvent = CoherentAnomalyEvent(emitted = meetsCoherence, gateOpen = meetsCoherence, diagnosticTriggered = false,
            tier = tier, coherenceScore = coherenceScore, meanCorr = meanCorr, coincidence01 = laggedCoherence,
            dominantFreqHz = dominantHz, phaseRad = meanPhase, phaseLockR = phaseLockR, residualRms = residualRms,
            plvClarity = plvClarity, channelMask = spikeMask, activeMask = activeMask, participatingCount = spikeCount,
            mappedQuinance = quinance, microtonalDegree = microDegree,
            emergenceU = emergenceU, emergenceV = emergenceV, channelResidualRms = snapRms)
        return lastEvent
    }

    companion object {
        const val AR_NLMS_MU = 0.085f
        /**
         * The inclusive threshold is used both for the per-tick raw spike and for the window peak.
         */
        const val CHANNEL_SPIKE_Z = 2.65f
        const val COHERENCE_THRESHOLD = 0.44f
        const val CONVERGENCE_THRESHOLD = 0.62f
        const val EPIPHANY_THRESHOLD = 0.82f
        const val EWMA_ALPHA = 0.018f
        const val HILBERT_TAPS = 11
        const val HOLT_ALPHA = 0.1164f
        const val HOLT_BETA = 0.0036f
        const val HUBER_ATTEN_SIGMA = 3.0f
        const val HUBER_CLIP_SIGMA = 2.8f
        const val HUBER_VAR_CONSISTENCY = 1.034f
        const val MAX_CLARITY_SLEW_PER_TICK = 0.085f
        const val MIN_MEAN_CORR = -0.15f
        const val NUM_CHANNELS = 6
        const val NUM_HARMONICS = 5
        const val PREDICTIVE_SCALE_FLOOR = 0.36f
        const val REFRACTORY_TICKS = 14
        const val SCHUR_A1_INTERCEPT = 0.96f
        const val SCHUR_MAX_A2 = 0.94f
        const val VARIANCE_EPS = 1e-5f
        const val WARMUP_TICKS = 24L
        /**
         * The length of the z, phase and DFT windows, also used as the DFT period.
         */
        const val WINDOW_TICKS = 18

        /**
         * Indexed by channel number, which is the same as the bit position in the masks.
         */
        val CHANNEL_LABELS = arrayOf("Q-ENT", "JITTER", "DERMIS", "CADENCE", "PHOTON", "ACOUSTIC")

        /**
         * Delegates to TriLayerCoherenceSnapshot.formatChannelMask.
         */
        fun formatParticipatingChannels(mask: Int): String = TriLayerCoherenceSnapshot.formatChannelMask(mask)

        /**
         * Thresholds are inclusive and checked from highest to lowest; a score of exactly 0.62 is
         * CONVERGENCE.
         */
        fun classifyTier(score: Float): CoherenceTier = when {
            score >= EPIPHANY_THRESHOLD -> CoherenceTier.EPIPHANY
            score >= CONVERGENCE_THRESHOLD -> CoherenceTier.CONVERGENCE
            score >= COHERENCE_THRESHOLD -> CoherenceTier.WHISPER
            else -> CoherenceTier.BLOCKED
        }

        /** Cubic smoothstep; yields 0 when the edges are (nearly) equal. */
        fun smoothstep01(edge0: Float, edge1: Float, x: Float): Float {
            // Example: edges 0.6 and 0.91 with x = 0.755 give t = 0.5 and a result of 0.5.
            val range = edge1 - edge0
            var t = 0f
            if (range > 1e-6f) t = ((x - edge0) / range).coerceIn(0f, 1f)
            return t * t * (3f - 2f * t)
        }
    }
}

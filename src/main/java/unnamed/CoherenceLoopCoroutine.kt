/*
 * Runs the per-frame loop that drives the native engine and turns its output into UI state,
 * feedback and analytics. Each pass clamps the frame time, feeds timing and capture status to the
 * engine, steps it into a fixed float buffer, then decodes the buffer and the drained text fields
 * into a NativeEngineSnapshot and a TriLayerCoherenceSnapshot. When the engine reports clause
 * text, a ClauseTabletEvent with per-character glyph entries and a mood profile is built and
 * queued. The pass then logs coherence-lock and heartbeat analytics, plays feedback, and folds
 * everything into uiState in one update. Locals declared before the loop carry the previous
 * frame's values across iterations for edge detection.
 */
package unnamed

import android.os.SystemClock
import com.brimerix.godskin.core.ClauseTabletEvent
import com.brimerix.godskin.core.GlyphTensorEntry
import com.brimerix.godskin.core.MoodRingClassifier
import com.brimerix.godskin.core.MoodToneProfile
import com.brimerix.godskin.core.NativeEngineSnapshot
import com.brimerix.godskin.core.NativeGodSkinBridge
import com.brimerix.godskin.core.OmnidermisV15Research
import com.brimerix.godskin.core.PhotonQrngSnapshot
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * Per-frame native engine loop. Steps the engine, publishes its snapshots,
 * clause events and analytics until the coroutine is cancelled or the native
 * engine handle is released.
 */
internal suspend fun SpellSessionViewModel.coherenceLoop() {
        // Reused every frame as the engine's output; slots 0..141 are all read below, so its
        // length must match what nativeStepFrame writes.
        val outBuf = FloatArray(142)
        // Frame, heartbeat, match and count trackers persist across iterations so rising edges and
        // elapsed time can be computed; they are updated only at the end of a full pass.
        var lastFrameMs = SystemClock.uptimeMillis()
        var lastHeartbeatMs = lastFrameMs
        var lastMatched = false
        var lastClauseCount = 0
        var lastCoherentEventsLogged = 0
        var frameEpochPhase = 0
        // The loop ends on coroutine cancellation or when the handle is cleared, and delay(22) at
        // the bottom is the suspension point that lets cancellation take effect.
        while (currentCoroutineContext().isActive) {
            val handle = nativeEngineHandle
            // A zero handle means the engine has been released, so the loop exits before any
            // native call can use it.
            if (handle == 0L) break
            val nowMs = SystemClock.uptimeMillis()
            // Elapsed time is clamped to 4..66 ms; for example a 250 ms stall still steps the
            // engine by only 0.066 s, and a zero gap still advances by 0.004 s.
            val dt = ((nowMs - lastFrameMs) / 1000f).coerceIn(0.004f, 0.066f)
            // Timing and camera/mic activity must be fed before stepping so this frame's step sees
            // current status.
            NativeGodSkinBridge.nativeFeedCoherenceTimingAndStatus(
                handle,
                SystemClock.elapsedRealtimeNanos(),
                cameraCapture.photonQrng.snapshot.value.active,
                micCapture.status.value.active,
            )
            NativeGodSkinBridge.nativeStepFrame(handle, dt, outBuf)

            // Drained text is read by field position: syllables, syllable line, clause text,
            // clause key and coherence record; missing fields become empty or null.
            val parts = NativeGodSkinBridge.nativeDrainTextState(handle).split(*charArrayOf())
            var syllableText = parts.getOrNull(0)?.trim().orEmpty()
            val syllableLine = parts.getOrNull(1)?.trim().orEmpty()
            // Clause text, key and record are null when blank, and a null clauseText is what skips
            // the whole clause-event block below.
            val clauseText = parts.getOrNull(2)?.trim()?.takeIf { it.isNotEmpty() }
            val clauseKeyRaw = parts.getOrNull(3)?.trim()?.takeIf { it.isNotEmpty() }
            val coherenceRecord = parts.getOrNull(4)?.trim()?.takeIf { it.isNotEmpty() }
            val declaredSyllables: List<String> =
                if (syllableLine.isEmpty()) {
                    emptyList()
                } else {
                    // Blank pieces are dropped, so clauseCount counts only non-blank declared
                    // syllables.
                    Regex("").split(syllableLine).filter { !it.isBlank() }
                }

            // Slot 13 carries the native event flags; slot 8 the match level.
            val flags = outBuf[13].toInt()
            val matchLevel = outBuf[8]
            // A match counts when the level's magnitude reaches 0.42 in either sign.
            val matched = abs(matchLevel) >= 0.42f
            // Epiphany fires on the native flag bit 0 or on the first frame a match appears after
            // a non-matching frame.
            val epiphanyToaster = (flags and 1) != 0 || (matched && !lastMatched)
            // Novelty fires on flag bit 1 or when more syllables are declared than on the previous
            // frame.
            val noveltyToaster = (flags and 2) != 0 || declaredSyllables.size > lastClauseCount
            val clauseCount = declaredSyllables.size
            val auxFlag = (flags and 4) != 0

            // Hexagram masks keep the low six bits (0..63); the ogham value keeps four bits
            // (0..15).
            val primaryHex = outBuf[14].toInt() and 0x3F
            val futureHex = outBuf[15].toInt() and 0x3F
            val judgeHex = outBuf[16].toInt() and 0x3F
            val ogham = outBuf[17].toInt() and 0xF
            // Parity is even when the ogham value has an even number of set bits, e.g. 0b0110
            // gives even.
            val oghamParityEven = Integer.bitCount(ogham) % 2 == 0

            // The active spell's primary station is used unless the engine reports a seal in
            // 1..72.
            var activeSeal = uiState.value.activeSpell.primaryStation.index
            val nativeSeal = outBuf[18].toInt()
            if (nativeSeal in 1..72) activeSeal = nativeSeal

            // The double modulo maps negative engine values into range, e.g. -1 becomes 23 for
            // runes and 24 for the 25-phase.
            val primaryRune = ((outBuf[19].toInt() % 24) + 24) % 24
            val secondaryRune = ((outBuf[20].toInt() % 24) + 24) % 24
            val phase25 = ((outBuf[21].toInt() % 25) + 25) % 25
            val soulNouns = ((outBuf[22].toInt() % 78) + 78) % 78
            // Tokens of 256 and above pack two 1-based torus coordinates (hi/lo byte);
            // smaller or out-of-range tokens fall back to a base-36 split.
            val combined = outBuf[23].toInt().coerceAtLeast(0)
            // Example: 773 (hi 3, lo 5) gives (2, 4); 100 is below 256 and gives (2, 28). A high
            // byte of 36 with low byte 0 takes the modulo branch and gives (0, 0).
            val (fadenTorusA, fadenTorusB) =
                run {
                    val hi = combined ushr 8
                    val lo = combined and 0xFF
                    if (combined < 256 || hi !in 0..36 || lo !in 0..36) {
                        Pair((combined / 36) % 36, combined % 36)
                    } else {
                        val torusA = if (hi in 1..36 && lo in 1..36) hi - 1 else hi % 36
                        val torusB = if (hi in 1..36 && lo in 1..36) lo - 1 else lo % 36
                        Pair(torusA.coerceIn(0, 35), torusB.coerceIn(0, 35))
                    }
                }
            // Four planet indices come from slots 24..27, each masked to 0..15.
            val planets =
                IntArray(4) { i ->
                    outBuf[24 + i].toInt() and 0xF
                }
            // Three 8-float lattices occupy slots 28..51 and the 64 Born probabilities occupy
            // 52..115.
            val lattice8A = outBuf.copyOfRange(28, 36)
            val lattice8B = outBuf.copyOfRange(36, 44)
            val lattice8C = outBuf.copyOfRange(44, 52)
            val qubitBorn = outBuf.copyOfRange(52, 116)

            // Tri-layer coherence slots 116..141.
            val triScore = outBuf[116].coerceIn(0f, 1f)
            val triTier = outBuf[117].toInt().coerceIn(0, 3)
            val triMaskA = outBuf[118].toInt() and 0x3F
            val triMaskB = outBuf[119].toInt() and 0x3F
            val triCountA = outBuf[120].toInt().coerceAtLeast(0)
            val triCountB = outBuf[121].toInt().coerceAtLeast(0)
            val triRaw = outBuf[122]
            val triMagnitude = outBuf[123].coerceAtLeast(0f)
            val triCorrelation = outBuf[124].coerceIn(-1f, 1f)
            val triClarity = outBuf[125].coerceIn(0f, 1f)
            val triProjection = FloatArray(6) { i -> outBuf[126 + i].coerceIn(-8f, 8f) }
            val triU = outBuf[132].coerceIn(0.06f, 0.94f)
            val triV = outBuf[133].coerceIn(0.06f, 0.94f)
            val triEnergy = outBuf[134].coerceAtLeast(0f)
            val triBand = outBuf[135].coerceIn(0f, 1f)
            val triResidual = FloatArray(6) { i -> outBuf[136 + i].coerceAtLeast(0f) }
            val triLayer =
                TriLayerCoherenceSnapshot(
                    triScore, triTier, triMaskA, triMaskB, triCountA, triCountB, triRaw, triMagnitude,
                    triCorrelation, triClarity, triProjection, triU, triV, triEnergy, triBand, triResidual,
                )

            // The correspondence mapper is stepped under coherenceLock so its state is not
            // advanced concurrently by other code holding the same lock.
            val mappedState =
                synchronized(coherenceLock) {
                    correspondenceMapper.step(
                        dt,
                        uiState.value.correspondenceProfile,
                        triLayer.residualRms,
                        triLayer.channelResidualRms,
                        triLayer.dominantFreqBand01,
                        triLayer.plvClarity,
                        triLayer.phaseRad,
                        triLayer.emergenceU,
                        triLayer.emergenceV,
                    )
                }
            publishCoherenceMapping(mappedState)

            // With no new syllable text this frame, the previously shown recent syllables are kept
            // instead of blanking.
            if (syllableText.isEmpty()) {
                syllableText = uiState.value.engine.recentSyllables
            }
            // The activeSealIndex argument is the 1-based seal turned into 0..71.
            val engineSnapshot =
                NativeEngineSnapshot(
                    outBuf[0].coerceIn(0f, 1f), outBuf[1].coerceIn(0f, 1f),
                    outBuf[2], outBuf[3], outBuf[4], outBuf[5], outBuf[6], outBuf[7],
                    matchLevel, outBuf[9], outBuf[10], outBuf[11], outBuf[12],
                    primaryHex, futureHex, judgeHex, planets, ogham, oghamParityEven, activeSeal,
                    primaryRune, secondaryRune, auxFlag, phase25, soulNouns, fadenTorusA, fadenTorusB,
                    (activeSeal - 1).coerceIn(0, 71), lattice8A, lattice8B, lattice8C, qubitBorn,
                    syllableText, declaredSyllables, clauseText, clauseKeyRaw, epiphanyToaster, noveltyToaster,
                    triLayer,
                )

            // ── Clause tablet event ──
            val clauseEvent: ClauseTabletEvent?
            val moodProfile: MoodToneProfile?
            if (clauseText != null) {
                val initials = StringBuilder()
                var sealIndex = engineSnapshot.activeSealIndex
                var lockSummary = ""
                val recordScore: Float
                val recordTier: Int
                val recordMask: Int
                val recordU: Float?
                val recordV: Float?
                val recordMoodStrength: Float
                val recordLabel: String
                val recordChannels: String
                val recordNote: String
                val recordFields =
                    if (coherenceRecord != null && !coherenceRecord.isBlank()) {
                        coherenceRecord.split(*charArrayOf())
                    } else {
                        null
                    }
                if (recordFields != null && recordFields.size >= 11) {
                    // Unparsable fields fall back to defaults: score 0, tier 0, mask 0, the
                    // snapshot's seal, no anchor override, mood strength 0.78.
                    recordScore = recordFields[0].toFloatOrNull()?.coerceIn(0f, 1f) ?: 0f
                    recordTier = recordFields[1].toIntOrNull()?.coerceIn(0, 3) ?: 0
                    recordMask = (recordFields[2].toIntOrNull() ?: 0) and 0x3F
                    sealIndex = (recordFields[6].toIntOrNull() ?: engineSnapshot.activeSealIndex).coerceIn(1, 72)
                    recordU = recordFields[7].toFloatOrNull()?.coerceIn(0.14f, 0.86f)
                    recordV = recordFields[8].toFloatOrNull()?.coerceIn(0.16f, 0.84f)
                    recordMoodStrength = recordFields[9].toFloatOrNull()?.coerceIn(0.3f, 1f) ?: 0.78f
                    recordLabel = recordFields[10]
                    recordChannels = recordFields.getOrNull(11) ?: ""
                    recordNote = recordFields.getOrNull(12) ?: ""
                } else {
                    recordMoodStrength = 0.85f
                    recordU = null
                    recordV = null
                    recordLabel = ""
                    recordChannels = ""
                    recordNote = ""
                    recordScore = 0f
                    recordTier = 0
                    recordMask = 0
                }
                // A record without a positive tier cannot move the seal, so the snapshot's seal is
                // restored.
                if (recordTier <= 0) {
                    sealIndex = engineSnapshot.activeSealIndex
                }
                val planet = planetIndex(codex.positionAt(sealIndex).planet)

                // Strongest qubit of the Born distribution.
                var peakQubit = 0
                var peakBorn = -1f
                for (q in 0 until engineSnapshot.qubitBorn64.size) {
                    if (engineSnapshot.qubitBorn64[q] > peakBorn) {
                        peakBorn = engineSnapshot.qubitBorn64[q]
                        peakQubit = q
                    }
                }

                val glyphs = ArrayList<GlyphTensorEntry>(clauseText.length)
                for (pos in 0 until clauseText.length) {
                    val ch = clauseText[pos]
                    // A word starts at a letter that is first in the text or follows a character
                    // that is neither letter nor digit; such letters get emphasis 1 and feed the
                    // initials.
                    val wordStart = ch.isLetter() && (pos == 0 || !clauseText[pos - 1].isLetterOrDigit())
                    val emphasis =
                        if (wordStart) {
                            initials.append(ch.uppercaseChar())
                            1f
                        } else {
                            0f
                        }
                    val hebrew = codex.latinToHebrew[ch.lowercaseChar()]
                    // Characters with a Hebrew mapping use its codex value; all others use their
                    // UTF-16 code.
                    val letterValue = hebrew?.let { codex.hebrewValues[it] } ?: ch.code
                    // Example: mask 10, letter value 5, peak qubit 3, position 2 gives 20 % 6 = 2;
                    // the added 6 keeps negatives in 0..5.
                    val hexLine = ((engineSnapshot.primaryHexMask + letterValue + peakQubit + pos) % 6 + 6) % 6
                    val judgeLine =
                        if (wordStart) 5 else ((engineSnapshot.geomancyJudgeMask + letterValue + pos) % 5 + 5) % 5
                    // The angle is built in whole degrees modulo 180 and then converted to
                    // radians.
                    val angle = (pos * 23 + (engineSnapshot.runePrimary * 15 + letterValue * 19)) % 180 * 0.017453292f
                    // Phase is wrapped into 0..π, with a negative remainder lifted back into
                    // range.
                    var phase = (engineSnapshot.vortexCharge * 0.7853982f + angle) % 3.1415927f
                    if (phase < 0f) {
                        phase += 3.1415927f
                    }
                    val runeSlot = (engineSnapshot.runePrimary + pos) % 24
                    // Listed letters use a fixed rune index; any other character uses the rotating
                    // slot, which advances with position from the primary rune.
                    val rune =
                        when (ch.uppercaseChar()) {
                            'A', 'O' -> 23
                            'B' -> 17
                            'C', 'K', 'Q' -> 5
                            'D' -> 22
                            'E' -> 18
                            'F' -> 0
                            'G' -> 6
                            'H' -> 8
                            'I', 'Y' -> 10
                            'J' -> 11
                            'L' -> 20
                            'M' -> 19
                            'N' -> 9
                            'P' -> 13
                            'R' -> 4
                            'S' -> 15
                            'T' -> 16
                            'U', 'V' -> 1
                            'W' -> 7
                            'X', 'Z' -> 14
                            else -> (runeSlot % 24 + 24) % 24
                        }
                    val enochian = codex.enochianForLatin(ch)
                    // The Enochian order is treated as 1-based and shifted to 0..20; unmapped
                    // characters derive one from their code.
                    val order = (enochian?.order ?: (ch.code % 21 + 1)) - 1
                    val enochianIndex = order.coerceIn(0, 20)
                    // Word starts use the seal's planet directly; other characters offset it by
                    // position modulo 7.
                    val planetLine = ((planet + (if (wordStart) 0 else pos % 7)) % 7 + 7) % 7
                    glyphs.add(
                        GlyphTensorEntry(pos, ch, hexLine, judgeLine, phase, emphasis, rune, enochianIndex, planetLine),
                    )
                }
                // The engine's key wins; otherwise the word initials are used, and only when there
                // are none does the spell's key apply.
                val clauseKey =
                    clauseKeyRaw ?: initials.toString().ifEmpty { uiState.value.activeSpell.trithemiusKey }

                // Each clause event takes the next value of the shared query counter as its id.
                val eventId = queryCount.incrementAndGet()
                // Event ids cycle through seven evenly spaced angles around a circle.
                val orbit = eventId % 7L * 0.8975979f
                // Without a record anchor, e.g. orbit 0 gives (0.24+0.5)*0.35 = 0.259 plus 0.65 of
                // the playhead, clamped to 0.14..0.86.
                val anchorU =
                    recordU ?: run {
                        val drift = engineSnapshot.playheadU * 0.65f
                        ((cos(orbit) * 0.24f + 0.5f) * 0.35f + drift).coerceIn(0.14f, 0.86f)
                    }
                val anchorV =
                    recordV ?: run {
                        val drift = engineSnapshot.playheadV * 0.65f
                        ((sin(orbit) * 0.24f + 0.5f) * 0.35f + drift).coerceIn(0.16f, 0.84f)
                    }
                // A lock summary is formatted only for a positive record tier with a label;
                // otherwise it stays empty.
                if (recordTier > 0 && recordLabel.isNotEmpty()) {
                    lockSummary = String.format(Locale.US, "", recordScore, recordLabel)
                }
                val newEvent =
                    ClauseTabletEvent(
                        eventId, clauseText, clauseKey, anchorU, anchorV,
                        engineSnapshot.primaryHexMask, engineSnapshot.futureHexMask, engineSnapshot.geomancyJudgeMask,
                        engineSnapshot.oghamIndex, engineSnapshot.runePrimary, engineSnapshot.runeSecondary,
                        sealIndex, glyphs, System.currentTimeMillis(), recordScore, recordTier, recordMask,
                        recordLabel, lockSummary, recordChannels, recordNote, recordMoodStrength,
                    )
                val newMood =
                    MoodRingClassifier.classify(newEvent.text, engineSnapshot.welfordZ, engineSnapshot.effectiveTemp)
                // The pending queue holds at most 16 events, discarding the oldest first.
                pendingEvents.offer(newEvent)
                while (pendingEvents.size > 16) pendingEvents.poll()
                val speaker = codex.positionAt(engineSnapshot.activeSealIndex)
                // The word count splits the trimmed text and counts only non-empty pieces.
                val wordCount = Regex("").split(newEvent.text.trim()).count { it.isNotEmpty() }
                val speakerLabel = "#" + speaker.index + " " + speaker.spirit
                analytics.sendEvent(
                    "emergent_reply",
                    "native_clause",
                    mapOf(
                        "register" to "native_clause",
                        "words" to wordCount,
                        "station" to speakerLabel.take(64),
                    ),
                )
                clauseEvent = newEvent
                moodProfile = newMood
            } else {
                moodProfile = null
                clauseEvent = null
            }

            // ── Coherence lock analytics (once per new coherent event) ──
            if (triLayer.coherentEventCount > lastCoherentEventsLogged) {
                lastCoherentEventsLogged = triLayer.coherentEventCount
                // The snapshot's own tier is preferred, then the clause's record tier; with
                // neither, nothing is sent but the count is still marked as logged.
                val eventTier =
                    when {
                        triLayer.tier > 0 -> triLayer.tierLabel
                        clauseEvent != null && clauseEvent.coherenceTier > 0 ->
                            TriLayerCoherenceSnapshot.tierLabelFor(clauseEvent.coherenceTier)
                        else -> null
                    }
                if (eventTier != null) {
                    val eventChannels =
                        triLayer
                            .participatingChannelsLabel
                            .takeIf { it != "NONE" }
                            ?: clauseEvent?.participatingChannelsLabel?.takeIf { !it.isBlank() }
                            ?: "MULTI"
                    val eventScore =
                        when {
                            triLayer.coherenceScore > 0f -> triLayer.coherenceScore
                            clauseEvent != null -> clauseEvent.coherenceScore
                            else -> 0f
                        }
                    val plvClarity = triLayer.plvClarity
                    // Scores are truncated to three decimals, e.g. 0.8769 becomes 0.876;
                    // non-finite values report 0.
                    val roundedScore =
                        if (eventScore.isFinite()) (eventScore.coerceIn(0f, 1f) * 1000f).toInt() / 1000.0 else 0.0
                    val roundedPlv =
                        if (plvClarity.isFinite()) (plvClarity.coerceIn(0f, 1f) * 1000f).toInt() / 1000.0 else 0.0
                    val tierText = eventTier.trim().ifEmpty { "CONVERGENCE" }
                    val channelsText = eventChannels.trim().ifEmpty { "MULTI" }
                    analytics.trackAction(
                        "coherence_lock",
                        mapOf(
                            "tier" to tierText.take(24),
                            "channels" to channelsText.take(64),
                            "score" to roundedScore,
                            "" to roundedPlv,
                        ),
                    )
                }
            }

            // ── Heartbeat analytics (every ~30s) ──
            val sinceHeartbeat = nowMs - lastHeartbeatMs
            // The heartbeat is sent once 30 s have passed since the last one; dwell is the elapsed
            // whole seconds clamped to 1..60.
            if (sinceHeartbeat >= 30_000L) {
                val dwellSec = (sinceHeartbeat / 1000L).toInt().coerceIn(1, 60)
                val station = codex.positionAt(engineSnapshot.activeSealIndex)
                val current = uiState.value
                val fps = current.fps
                val renderTier = current.simResolution
                val stationLabel = "#" + station.index + " " + station.spirit
                analytics.sendEvent(
                    "heartbeat",
                    stationLabel.take(64),
                    mapOf(
                        "dwell_sec" to dwellSec.coerceIn(1, 120),
                        "fps" to (10f * fps).toInt() / 10.0,
                        "tier" to renderTier.toInt().toString(),
                        "backend" to "",
                        "station" to stationLabel.take(64),
                    ),
                )
                lastHeartbeatMs = nowMs
            }
            // Epiphany takes precedence, so a frame with both flags plays only the epiphany
            // feedback.
            if (epiphanyToaster) {
                feedbackController.playEpiphany()
            } else if (noveltyToaster) {
                feedbackController.playNovelty()
            }
            // The phase cycles 0..3, so native photon stats are fetched on every fourth frame and
            // the previous snapshot is kept in between.
            frameEpochPhase = (frameEpochPhase + 1) and 0x3
            // Photon QRNG statistics are refreshed every fourth frame.
            val truePhotonStats =
                if (frameEpochPhase == 0) {
                    val stats = NativeGodSkinBridge.nativeGetPhotonQrngStats(handle)
                    PhotonQrngSnapshot.fromNativeStats(cameraCapture.photonQrng.snapshot.value, stats)
                } else {
                    null
                }

            val mundanity = sampleMundanity(nowMs, false)
            val zenoDriftProbability =
                OmnidermisV15Research.evaluateMundanityZenoDriftProbability("PERSUASION", mundanity, false)
            val zenoStability = (1f - zenoDriftProbability).coerceIn(0f, 1f)
            // The phase advances 1.15 rad per second and wraps at 2π; cos² of half the phase gives
            // 1 at phase 0 and 0 at π.
            hadamardPhase = (1.15f * dt + hadamardPhase) % 6.2831855f
            val halfCos = cos(hadamardPhase * 0.5f)
            val hadamardAlignment = (halfCos * halfCos).coerceIn(0f, 1f)
            // The first planet fills the low nibble and the second the high nibble, e.g. 3 and 5
            // give 0x53 = 83.
            val oduIndex = (planets[0] and 0xF or ((planets[1] and 0xF) shl 4)) and 0xFF
            val scripture = OmnidermisV15Research.scriptureForOdu(oduIndex)

            // Everything is folded into one state update; the lambda reads the current state, and
            // pendingEvents.peek() inside it sees the queue after this frame's offer.
            uiState.update { s ->
                val clauseEvents =
                    if (clauseEvent != null) {
                        (listOf(clauseEvent) + s.clauseHistory).take(24)
                    } else {
                        s.clauseHistory
                    }
                // Clause history is newest-first and capped at 24 entries.
                val latestEvent = clauseEvent ?: s.selectedClause
                // A fresh clause latches its tone for 12 s; otherwise the hold decays
                // and the tone returns to resting once it runs out.
                val (effectiveMood, newMoodHold) =
                    if (moodProfile != null) {
                        // A new mood holds for 12 s unless its id is 0; otherwise the hold counts
                        // down by dt and reverts to RESTING when it reaches zero.
                        Pair(moodProfile, if (moodProfile.moodId == 0) 0f else 12f)
                    } else if (s.moodHoldRemainingSec > 0f) {
                        val remaining = (s.moodHoldRemainingSec - dt).coerceAtLeast(0f)
                        if (remaining <= 0f) {
                            Pair(MoodRingClassifier.RESTING, 0f)
                        } else {
                            Pair(s.moodTone, remaining)
                        }
                    } else {
                        Pair(s.moodTone, 0f)
                    }
                val participatingClauseChips =
                    OmnidermisV15Research.synthesizeBrahmodyaParleyChips(
                        s.activeSpell.primaryStation,
                        effectiveMood,
                        oduIndex,
                        s.covenantPacket.qddShielded,
                        engineSnapshot.welfordZ,
                        !s.covenantPacket.balancedPushdown,
                    )
                // Only a clause with record tier 3 triggers the epiphany state for this frame.
                val zxLaguerreEpiphanyNow = clauseEvent != null && clauseEvent.coherenceTier == 3
                // Strength comes from the new clause, drops to 0 once the hold has ended, and is
                // otherwise carried over.
                val clauseStrength =
                    when {
                        clauseEvent != null -> clauseEvent.moodStrength
                        newMoodHold <= 0f -> 0f
                        else -> s.moodStrength
                    }
                // Unshielded and not decohered, the envelope follows the alignment between 0.72
                // and 1.0.
                val seicheEnvelope =
                    if (zxLaguerreEpiphanyNow) {
                        1.0f
                    } else if (s.ogdoadPeekDecohered) {
                        0.0f
                    } else if (!s.covenantPacket.qddShielded) {
                        (0.28f * hadamardAlignment + 0.72f).coerceIn(0.0f, 1.0f)
                    } else {
                        1.0f
                    }
                // Readout conditions are checked in order, so epiphany and decoherence override
                // the alignment-based labels.
                val quantumReadout =
                    when {
                        zxLaguerreEpiphanyNow -> "EPIPHANY COHERENCE LOCK (100% LAGUERRE BOOST)"
                        s.ogdoadPeekDecohered -> "DECOHERED (50% DISPERSION)"
                        clauseEvent != null && (hadamardAlignment >= 0.62f || s.covenantPacket.qddShielded) ->
                            "100% CONSTRUCTIVE CRYSTALLIZED"
                        hadamardAlignment >= 0.72f || s.covenantPacket.qddShielded -> "ZX HADAMARD ALIGNED (100% READY)"
                        else -> "SUPERPOSITION EVOLVING (WAIT FOR ZX)"
                    }
                val photonQrng = truePhotonStats ?: s.photonQrng
                // A new clause focuses its first glyph; otherwise the existing selection is kept,
                // falling back to the latest event's first glyph.
                val focusedGlyph = if (clauseEvent != null) clauseEvent.glyphs.firstOrNull() else s.selectedGlyph ?: latestEvent?.glyphs?.firstOrNull()
                val encounterHead = pendingEvents.peek() ?: s.pendingClause
                // While nowMs is before pulseShownUntilMs the displayed coherence is frozen;
                // otherwise the native counts are added to the mirror's counts.
                s.copy(
                    engine = engineSnapshot,
                    photonQrng = photonQrng,
                    moodTone = effectiveMood,
                    moodStrength = clauseStrength,
                    moodHoldRemainingSec = newMoodHold,
                    coherence = if (nowMs < pulseShownUntilMs) s.coherence else triLayer.copy(
                        suppressedSingleCount = triCountA + coherenceMirror.suppressedSingleCount,
                        coherentEventCount = triCountB + coherenceMirror.coherentEventCount,
                    ),
                    mappedCorrespondence = mappedState,
                    clauseHistory = clauseEvents,
                    selectedClause = latestEvent,
                    selectedGlyph = focusedGlyph,
                    activeOduByte = oduIndex,
                    activeScripture = scripture,
                    parleyChips = participatingClauseChips,
                    touchZenoObsHz = mundanity,
                    zenoDriftProb = zenoDriftProbability,
                    zenoPinning01 = zenoStability,
                    ogdoadCoherenceCl1 = seicheEnvelope,
                    ogdoadZxAlignment01 = hadamardAlignment,
                    ogdoadStatusLabel = quantumReadout,
                    pendingClause = encounterHead,
                )
            }
            // Previous-frame values are stored only after the state update, so next frame's edge
            // checks compare against this frame.
            lastClauseCount = clauseCount
            lastMatched = matched
            lastFrameMs = nowMs
            // Sleeping 22 ms caps the loop at roughly 45 frames per second; the measured gap,
            // clamped, becomes the next dt.
            delay(22)
        }
}

/*
 * Routes one tablet callback argument into SpellSessionViewModel state, and the Byte tag fixed at
 * construction picks the branch of invoke that runs. Each branch casts arg to the type its tag
 * expects, so a mismatched argument throws ClassCastException. Most branches write through
 * stateFlow.update, clamping or snapping numbers first. Some then call back into the host to apply
 * the event, submit a query, or push controls and modes to native code. Native calls happen only
 * when the engine is loaded and its handle is nonzero.
 */
package unnamed

import com.brimerix.godskin.core.ClauseTabletEvent
import com.brimerix.godskin.core.GlyphTensorEntry
import com.brimerix.godskin.core.NativeGodSkinBridge
import com.brimerix.godskin.core.OmnidermisV15Research
import com.brimerix.godskin.core.ScriptMode
import kotlinx.coroutines.flow.update

/**
 * Dispatches the tablet's callbacks into the SpellSessionViewModel state;
 * the tag selects which callback this instance handles.
 */
class TabletEventHandler(
    private val host: SpellSessionViewModel,
    private val tag: Byte,
) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (tag.toInt()) {
            0 -> {
                val event = arg as ClauseTabletEvent
                // The first glyph of the event becomes the spawned sliver, or null when the event
                // carries no glyphs; applyTabletEvent runs after the update so it reads the new
                // event.
                host.stateFlow.update { it.copy(selectedClause = event, selectedGlyph = event.glyphs.firstOrNull()) }
                host.applyTabletEvent()
            }
            1 -> {
                val width = arg as Int
                // Snap the reported width to one of three render resolutions
                val resolution = if (width <= 800) 768 else if (width >= 1200) 1344 else 1024
                host.stateFlow.update { it.copy(simResolution = resolution) }
            }
            2 -> {
                val mode = arg as ScriptMode
                host.stateFlow.update { it.copy(scriptMode = mode) }
            }
            3 -> {
                val c = arg as OmnidermisV15Research.BrahmodyaParleyChip
                // holdActive stays true until a tag-4 query clears it, and tag 5 passes it to
                // compileLiturgicalConjuration as brahmodyaParleyActive.
                host.holdActive = true
                if (c.activatesShemShield) host.stateFlow.update { it.copy(shemCovenantShield = true) }
                host.submitQuery(c.literaryLine)
            }
            4 -> {
                val s = arg as String
                host.holdActive = false
                host.submitQuery(s)
            }
            5 -> {
                val s = arg as String
                // prevInput is read before the update on the state-update line below stores s, so
                // the keystroke test compares the new text with the old text.
                val prevInput = host.stateFlow.value.queryInput
                val st = host.stateFlow.value
                val q = OmnidermisV15Research.quinanceProofForStation(st.activeSpell.primaryStation.index)
                val mode = OmnidermisV15Research.compileLiturgicalConjuration(
                    materialText = s,
                    spiritRen = q.spiritRen,
                    spiritGematria = q.spiritGematria,
                    angelRen = q.angelRen,
                    shemShieldEngaged = st.shemCovenantShield,
                    stationPlanetIndex = ContinuationHelper.toPlanetIndex(st.activeSpell.primaryStation.planet),
                    brahmodyaParleyActive = host.holdActive,
                )
                // The chips use the freshly compiled mode: its qddShielded flag and the inverse of
                // balancedPushdown. They do not use the stored covenantPacket.
                val chips = OmnidermisV15Research.synthesizeBrahmodyaParleyChips(
                    station = st.activeSpell.primaryStation,
                    moodTone = st.moodTone,
                    oduByte = st.activeOduByte,
                    shemShieldEngaged = mode.qddShielded,
                    deviationZ = st.engine.welfordZ,
                    gematriaGaorOutOfBand = !mode.balancedPushdown,
                )
                host.stateFlow.update { it.copy(queryInput = s, activeRenProof = q, covenantPacket = mode, parleyChips = chips) }
                host.pushCovenantMode(mode)
                // A single character appended to the previous input counts as a keystroke
                if (s.length == prevInput.length + 1 && s.startsWith(prevInput)) {
                    val ch = s.last()
                    val now = System.nanoTime()
                    // Keystrokes within 60 ms of host.lastTickNanos are dropped; this branch reads
                    // that field but never writes it.
                    if (now - host.lastTickNanos > 60_000_000L) {
                        // The first keystroke, with lastFrameNanos still 0, uses 110 ms. Later
                        // gaps are converted from nanoseconds to milliseconds and clamped: a 3 s
                        // pause reports 1500 and a 2 ms gap reports 8.
                        val dt = if (host.lastFrameNanos == 0L) 110f else
                            ((now - host.lastFrameNanos) / 1_000_000f).coerceIn(8f, 1500f)
                        host.lastFrameNanos = now
                        host.onKeystroke(ch = ch, timeToPreviousKeyMs = 58f, frameDtMs = dt)
                    }
                }
            }
            6 -> host.stateFlow.update { it.copy(notchDepth = (arg as Float).coerceIn(0f, 1f)) }
            7 -> host.stateFlow.update { it.copy(centralSpike = (arg as Float).coerceIn(0.1f, 2.0f)) }
            8 -> host.stateFlow.update { it.copy(peripheralRays = (arg as Int).coerceIn(2, 12)) }
            9 -> {
                val entry = arg as GlyphTensorEntry
                host.stateFlow.update { it.copy(selectedGlyph = entry) }
                val h = host.nativeEngineHandle
                // The chime value is br times the planet factor. With lumaBand 5, br is 1.4. flush
                // runs whether or not the chime fires.
                if (host.nativeLoaded && h != 0L && host.stateFlow.value.soundEnabled) {
                    val pf = ContinuationHelper.planetFactor(entry.planetIndex)
                    val br = 1f + (entry.lumaBand * 0.08f)
                    NativeGodSkinBridge.nativeTriggerInvocationChime(h, br * pf, entry.planetIndex)
                }
                host.feedbackController.flush()
            }
            10 -> host.loadPreset(arg as String)
            11 -> host.applyCustomProfile(arg as (GlyphProfile) -> GlyphProfile)
            12 -> host.stateFlow.update { it.copy(newLayerIntensity = (arg as Float).coerceIn(0f, 1.5f)) }
            13 -> host.loadPreset(arg as String)
            14 -> host.applyCustomProfile(arg as (GlyphProfile) -> GlyphProfile)
            15 -> {
                host.stateFlow.update { it.copy(mapScatterIntensity = (arg as Float).coerceIn(0f, 1f)) }
                // The push runs after the update so native code receives the clamped value; tag 16
                // follows the same order.
                host.pushControlsToNative()
            }
            16 -> {
                host.stateFlow.update { it.copy(interBlockGlowIntensity = (arg as Float).coerceIn(0f, 1f)) }
                host.pushControlsToNative()
            }
            else -> {
                // Every tag above 16, and every negative tag, lands here. An empty array skips the
                // native feed.
                val bytes = arg as ByteArray
                val handle = host.nativeEngineHandle
                if (host.nativeLoaded && handle != 0L && bytes.isNotEmpty()) {
                    NativeGodSkinBridge.nativeFeedQrngBytes(handle, bytes, bytes.size)
                }
            }
        }
    }
}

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
                val chip = arg as OmnidermisV15Research.BrahmodyaParleyChip
                // parleyActive stays true until a tag-4 query clears it, and tag 5 passes it to
                // compileLiturgicalConjuration as brahmodyaParleyActive.
                host.parleyActive = true
                if (chip.activatesShemShield) host.stateFlow.update { it.copy(shemCovenantShield = true) }
                host.submitQuery(chip.literaryLine)
            }
            4 -> {
                val query = arg as String
                host.parleyActive = false
                host.submitQuery(query)
            }
            5 -> {
                val text = arg as String
                // prevInput is read before the update on the state-update line below stores text, so
                // the keystroke test compares the new text with the old text.
                val prevInput = host.stateFlow.value.queryInput
                val st = host.stateFlow.value
                val proof = OmnidermisV15Research.quinanceProofForStation(st.activeSpell.primaryStation.index)
                val covenant = OmnidermisV15Research.compileLiturgicalConjuration(
                    materialText = text,
                    spiritRen = proof.spiritRen,
                    spiritGematria = proof.spiritGematria,
                    angelRen = proof.angelRen,
                    shemShieldEngaged = st.shemCovenantShield,
                    stationPlanetIndex = ContinuationHelper.toPlanetIndex(st.activeSpell.primaryStation.planet),
                    brahmodyaParleyActive = host.parleyActive,
                )
                // The chips use the freshly compiled covenant: its qddShielded flag and the inverse of
                // balancedPushdown. They do not use the stored covenantPacket.
                val chips = OmnidermisV15Research.synthesizeBrahmodyaParleyChips(
                    station = st.activeSpell.primaryStation,
                    moodTone = st.moodTone,
                    oduByte = st.activeOduByte,
                    shemShieldEngaged = covenant.qddShielded,
                    deviationZ = st.engine.welfordZ,
                    gematriaGaorOutOfBand = !covenant.balancedPushdown,
                )
                host.stateFlow.update { it.copy(queryInput = text, activeRenProof = proof, covenantPacket = covenant, parleyChips = chips) }
                host.pushCovenantMode(covenant)
                // A single character appended to the previous input counts as a keystroke
                if (text.length == prevInput.length + 1 && text.startsWith(prevInput)) {
                    val ch = text.last()
                    val now = System.nanoTime()
                    // Keystrokes within 60 ms of host.lastKeyReleaseNanos are dropped; this branch reads
                    // that field but never writes it.
                    if (now - host.lastKeyReleaseNanos > 60_000_000L) {
                        // The first keystroke, with lastKeystrokeNanos still 0, uses 110 ms. Later
                        // gaps are converted from nanoseconds to milliseconds and clamped: a 3 s
                        // pause reports 1500 and a 2 ms gap reports 8.
                        val dt = if (host.lastKeystrokeNanos == 0L) 110f else
                            ((now - host.lastKeystrokeNanos) / 1_000_000f).coerceIn(8f, 1500f)
                        host.lastKeystrokeNanos = now
                        host.onKeystroke(ch = ch, holdMs = 58f, gapMs = dt)
                    }
                }
            }
            6 -> host.stateFlow.update { it.copy(notchDepth = (arg as Float).coerceIn(0f, 1f)) }
            7 -> host.stateFlow.update { it.copy(centralSpike = (arg as Float).coerceIn(0.1f, 2.0f)) }
            8 -> host.stateFlow.update { it.copy(peripheralRays = (arg as Int).coerceIn(2, 12)) }
            9 -> {
                val entry = arg as GlyphTensorEntry
                host.stateFlow.update { it.copy(selectedGlyph = entry) }
                val handle = host.nativeEngineHandle
                // The chime value is brightness times the planet factor; with lumaBand 5,
                // brightness is 1.4. flush runs whether or not the chime fires.
                if (host.nativeLoaded && handle != 0L && host.stateFlow.value.soundEnabled) {
                    val planetFactor = ContinuationHelper.planetFactor(entry.planetIndex)
                    val brightness = 1f + (entry.lumaBand * 0.08f)
                    NativeGodSkinBridge.nativeTriggerInvocationChime(handle, brightness * planetFactor, entry.planetIndex)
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

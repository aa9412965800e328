/*
 * The session behind the screen: one state flow of GodSkinUiState that every panel reads and that
 * the dock, the field's gestures and (later) the engine loop write. It loads the codex, compiles a
 * submitted query into the active spell, places the mandala, turns keystrokes into carve events and
 * applies the studio's correspondence presets and edits. A plain class: MainActivity creates it
 * with the Application and calls onCleared when it is finished. When the engine library loaded it
 * creates an engine and runs the engine loop (coherenceLoop) until onCleared releases it; it owns
 * the devices: orientation sensor, photon camera, microphone level and the vibrator's cues.
 */
package unnamed

import android.app.Application
import android.content.pm.PackageManager
import com.brimerix.godskin.core.ClauseTabletEvent
import com.brimerix.godskin.core.CodexRepository
import com.brimerix.godskin.core.CompiledSpellInvocation
import com.brimerix.godskin.core.CorrespondenceMapper
import com.brimerix.godskin.core.CorrespondenceProfile
import com.brimerix.godskin.core.KeystrokeCarveEvent
import com.brimerix.godskin.core.MappedCorrespondenceState
import com.brimerix.godskin.core.MoodRingClassifier
import com.brimerix.godskin.core.NativeEngineSnapshot
import com.brimerix.godskin.core.NativeGodSkinBridge
import com.brimerix.godskin.core.OmnidermisV15Research
import com.brimerix.godskin.core.PhotonQrngSnapshot
import com.brimerix.godskin.core.QrngPoolTelemetry
import com.brimerix.godskin.core.ScriptMode
import com.brimerix.godskin.core.StationSpellCompiler
import com.brimerix.godskin.core.TriLayerCoherenceMirror
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicLong
import java.util.function.Consumer
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SpellSessionViewModel @JvmOverloads constructor(
    @JvmField val application: Application,
    @JvmField val codex: CodexRepository = CODEX_LOADER.loadFromAssets(application),
) {
    private val compiler = StationSpellCompiler(codex)
    private val carveIds = AtomicLong()

    /** The engine loop runs here; onCleared cancels it. */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Whether the engine library loaded, and the engine made from it (0 = none, or released). */
    @JvmField @Volatile var nativeLoaded = NativeGodSkinBridge.nativeLoaded
    @JvmField @Volatile var nativeEngineHandle = if (nativeLoaded) NativeGodSkinBridge.nativeCreateEngine() else 0L
    private val nativeK2Badge = if (nativeLoaded) NativeGodSkinBridge.nativeSelfTest() else "NOT LOADED"

    @JvmField val stateFlow: MutableStateFlow<GodSkinUiState> = MutableStateFlow(initialState())
    @JvmField val contentFlow: StateFlow<GodSkinUiState> = stateFlow
    val uiState: MutableStateFlow<GodSkinUiState> get() = stateFlow

    /** Haptic cues, played on the vibrator. */
    @JvmField val feedbackController = SessionFeedback(VibratorHelper(application))
    @JvmField val effects = feedbackController

    /** True while a parley chip's line is the query; compiled into the covenant as the parley flag. */
    @Volatile var parleyActive = false

    /** Key code to the nanoTime it went down, for the dock's hold timing. */
    @JvmField val keyDownNanos = ConcurrentHashMap<Int, Long>()
    /** When a key was last released, and when the last keystroke (key or text edit) was reported. */
    @JvmField @Volatile var lastKeyReleaseNanos = 0L
    @JvmField @Volatile var lastKeystrokeNanos = 0L

    /** Compiles the query into the active spell and seals it where its intent trail ends on the kamea. */
    fun submitQuery(query: String) {
        val spell = compiler.compile(query)
        stateFlow.update { it.copy(queryInput = query, activeSpell = spell) }
        val end = spell.kameaIntentTrace.last()
        invokeSpellAt(spell, end.x.coerceIn(0.12f, 0.88f), end.y.coerceIn(0.12f, 0.88f), false)
    }

    /**
     * Seals the spell at (u, v): the mandala moves there, its generation counts up and the spell
     * waits in pendingMandala for the renderer. fromGesture marks a long-press seal for telemetry.
     */
    fun invokeSpellAt(spell: CompiledSpellInvocation, u: Float, v: Float, fromGesture: Boolean) {
        stateFlow.update {
            it.copy(mandalaGeneration = it.mandalaGeneration + 1, mandalaTargetU = u, mandalaTargetV = v, pendingMandala = spell)
        }
    }

    /** A double tap moves the mandala's target without sealing again. */
    fun updateTouchPoint(u: Float, v: Float) {
        stateFlow.update { it.copy(mandalaTargetU = u, mandalaTargetV = v) }
    }

    /** The clause chosen on the tablet waits in pendingClause for the renderer to draw it. */
    fun applyTabletEvent() {
        stateFlow.update { it.copy(pendingClause = it.selectedClause) }
    }

    /**
     * One typed character. Both callers pass the key's hold first (the dock's text path a fixed
     * 58 ms) and the gap since the previous key second. The carve
     * lands around the mandala target, turned by the character's code by the golden angle and
     * further out the longer the gap, and waits in pendingCarve for the renderer.
     */
    fun onKeystroke(ch: Char, holdMs: Float, gapMs: Float) {
        val id = carveIds.incrementAndGet()
        val angle = ch.code * 2.3999631f
        val radius = 0.04f + 0.06f * (gapMs / 1500f).coerceIn(0f, 1f)
        stateFlow.update {
            val u = (it.mandalaTargetU + cos(angle) * radius).coerceIn(0.05f, 0.95f)
            val v = (it.mandalaTargetV + sin(angle) * radius).coerceIn(0.05f, 0.95f)
            val carve = KeystrokeCarveEvent(id, ch, u, v, holdMs, gapMs)
            it.copy(pendingCarve = carve, lastDwellMs = holdMs, lastFlightMs = gapMs)
        }
    }

    fun loadPreset(name: String) {
        stateFlow.update { it.copy(correspondenceProfile = CorrespondenceProfile.presetByName(name)) }
    }

    /** A studio edit makes the profile a custom one, clamped to the valid ranges. */
    fun applyCustomProfile(edit: (GlyphProfile) -> GlyphProfile) {
        stateFlow.update {
            val edited = edit(it.correspondenceProfile).copy(presetName = CorrespondenceProfile.PRESET_NAME_CUSTOM)
            it.copy(correspondenceProfile = edited.sanitized())
        }
    }

    /** Hands the compiled covenant's heat, with the studio's controls, to the engine. */
    fun pushCovenantMode(covenant: OmnidermisV15Research.ConjurationCompileResult) {
        pushControls(covenant.meridianHeatCost)
    }

    /** Hands the studio's scatter and glow controls, with the covenant's heat, to the engine. */
    fun pushControlsToNative() {
        pushControls(stateFlow.value.covenantPacket.meridianHeatCost)
    }

    // ── Network: telemetry and the QRNG pool ──

    /** Opt-in usage events (prefs godskin_telemetry); the engine loop and the studio's save report here. */
    @JvmField val analytics = TelemetryClient(application, scope)

    /** The remote QRNG pool; harvested bytes go to the engine through the tablet's byte feed (tag 17). */
    @JvmField val qrngPool = QrngPool(TabletEventHandler(this, 17))

    /** Shows the stored toggles, mirrors the pool's telemetry into qrng and starts polling unless air-gapped. */
    init {
        stateFlow.update { it.copy(telemetryEnabled = analytics.telemetryEnabled, airGapOfflineMode = analytics.airGapOffline) }
        scope.launch { qrngPool.telemetry.collect { t -> stateFlow.update { it.copy(qrng = t as QrngPoolTelemetry) } } }
        scope.coroutineContext[Job]!!.invokeOnCompletion { qrngPool.closed = true }
        if (analytics.airGapOffline) qrngPool.setAirGap(true)
        QrngPool.restartPolling(qrngPool, scope)
    }

    /** The pool card's "↻ Poll": a round now, then the loop's random wait; only telemetry while air-gapped. */
    fun pollQrngNow() {
        QrngPool.restartPolling(qrngPool, scope)
    }

    /** The telemetry opt-in toggle: kept in telemetry_enabled and shown in the state. */
    fun setTelemetryEnabled(enabled: Boolean) {
        analytics.telemetryEnabled = enabled
        analytics.prefs.edit().putBoolean("telemetry_enabled", enabled).apply()
        stateFlow.update { it.copy(telemetryEnabled = enabled) }
    }

    /** The air-gap toggle: kept in air_gap_offline; mutes telemetry and stops the pool (or restarts it). */
    fun setAirGapOffline(offline: Boolean) {
        analytics.airGapOffline = offline
        analytics.prefs.edit().putBoolean("air_gap_offline", offline).apply()
        stateFlow.update { it.copy(airGapOfflineMode = offline) }
        qrngPool.setAirGap(offline)
        if (!offline) QrngPool.restartPolling(qrngPool, scope)
    }

    // ── end of network block ──

    // ── Panels: the security, sensor, coherence-gate and studio panels' actions ──

    /** The coherence gate's test pulses run through this mirror; each result becomes the coherence snapshot. */
    @JvmField val coherenceMirror = TriLayerCoherenceMirror()
    /** Until then (uptime ms) the engine loop leaves the last pulse's result on the gate panel: 12 s, as a fresh clause latches its tone. */
    @JvmField @Volatile var pulseShownUntilMs = 0L
    private var permissionAction: (() -> Unit)? = null
    private var pendingPermission: String? = null

    /** Asks the system for a permission (MainActivity's requestPermissions); the answer comes to onPermissionResult. */
    @JvmField var permissionRequester: Consumer<String>? = null

    /** The covenant card's "Enable Shield" / "Shield ON": the covenant is compiled again with the shield as the query edit does (tag 5). */
    fun toggleShield() {
        stateFlow.update { it.copy(shemCovenantShield = !it.shemCovenantShield) }
        TabletEventHandler(this, 5).invoke(stateFlow.value.queryInput)
    }

    fun toggleAirGap() = setAirGapOffline(!stateFlow.value.airGapOfflineMode)

    fun toggleTelemetry() = setTelemetryEnabled(!stateFlow.value.telemetryEnabled)

    /**
     * A sensor card's button: with the OS permission it toggles the sensor; without it the sensor's
     * explanation waits in pendingPermissionExplain for the privacy notice's answer.
     */
    fun requestSensor(permission: String, explanation: String, toggle: () -> Unit) {
        if (application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return toggle()
        permissionAction = toggle
        pendingPermission = permission
        stateFlow.update { it.copy(pendingPermissionExplain = explanation) }
    }

    /** The privacy notice's "Continue" (proceed: the system is asked for the permission) or "Not Now" (the sensor stays off). */
    fun answerPermissionNotice(proceed: Boolean) {
        stateFlow.update { it.copy(pendingPermissionExplain = null) }
        if (proceed) pendingPermission?.let { permissionRequester?.accept(it) } else permissionAction = null
    }

    /** The system's answer: granted, the waiting toggle runs; refused, the sensor stays off. */
    fun onPermissionResult(granted: Boolean) {
        val toggle = permissionAction
        permissionAction = null
        if (granted) toggle?.invoke()
    }

    /**
     * "1-CH NOISE (BLOCK)" (allChannels false) and "MULTI-CH PULSE (FIRE)" (true), with the photon and mic channels as they are.
     * The panel counts the engine's suppressed spikes and locks and the pulses' together.
     */
    fun fireDiagnosticPulse(allChannels: Boolean) {
        val state = stateFlow.value
        val mirror = coherenceMirror
        val pulse = mirror.injectDiagnosticPulse(allChannels, photonActive = state.photonQrng.active, acousticActive = state.mic.active)
        val engine = state.engine.coherence
        val snapshot = TriLayerCoherenceSnapshot(
            pulse.coherenceScore, pulse.tier.id, pulse.channelMask, pulse.activeMask, engine.suppressedSingleCount + mirror.suppressedSingleCount,
            engine.coherentEventCount + mirror.coherentEventCount, pulse.phaseRad,
            pulse.dominantFreqHz, pulse.meanCorr, pulse.phaseLockR, FloatArray(6), pulse.emergenceU, pulse.emergenceV, pulse.residualRms, pulse.plvClarity, pulse.channelResidualRms,
        )
        pulseShownUntilMs = android.os.SystemClock.uptimeMillis() + 12_000
        stateFlow.update { it.copy(coherence = snapshot) }
    }

    /** The studio's SAVE PROFILE: stored (sanitized) in the correspondence preferences and reported to telemetry. */
    fun saveCorrespondenceProfile() {
        val saved = CorrespondenceProfile.saveToPreferences(CorrespondenceProfile.openPreferences(application), stateFlow.value.correspondenceProfile)
        analytics.recordCorrespondenceSave(saved.presetName)
        stateFlow.update { it.copy(correspondenceProfile = saved) }
    }

    /** AUTO-TRIM QUIET: the quiet floor from the residual RMS now (the energy the mapper compares with it). */
    fun autoTrimQuiet() = stateFlow.update { it.copy(correspondenceProfile = it.correspondenceProfile.withAutoTrimQuiet(it.coherence.residualRms)) }

    /** RESET: the stored profile removed, the Hermetic default in use. */
    fun resetCorrespondenceProfile() {
        val profile = CorrespondenceProfile.resetInPreferences(CorrespondenceProfile.openPreferences(application))
        stateFlow.update { it.copy(correspondenceProfile = profile) }
    }

    // ── end of panels block ──

    fun onCleared() {
        releaseDevicesAndEngine()
        scope.cancel()
    }

    // ── Native engine and devices ──

    /** The photon camera, where the engine loop reads it; its frames go to the engine, its stops to the state's flow. */
    @JvmField val cameraCapture = CameraCapture(
        PhotonQrngCamera(application, CameraSettings(), DispatchAdapter(this, 1), StopCallback { }),
    )
    @JvmField val micCapture = MicCapture(application, scope)
    @JvmField val orientationSensor = OrientationSensor(application) { x, y, z, heading, quarter ->
        stateFlow.update { it.copy(imu = ImuSnapshot(x, y, z, heading, quarter, true)) }
    }

    /** The engine loop's state: the mapper under its lock, clause event ids and queue, the ZX phase. */
    @JvmField val coherenceLock = Any()
    @JvmField val correspondenceMapper = CorrespondenceMapper(stateFlow.value.correspondenceProfile)
    @JvmField val queryCount = AtomicLong()
    @JvmField val pendingEvents: Queue<ClauseTabletEvent> = ConcurrentLinkedQueue()
    @JvmField var hadamardPhase = 0f
    private var lastObservedMs = 0L
    private var seenKeystrokeNanos = 0L
    private var engineLoop: Job? = null
    private var paused = false
    private var resumeMic = false
    private var resumeCamera = false

    init {
        stateFlow.update { it.copy(imu = orientationSensor.state.value as ImuSnapshot) }
        // The camera's and the mic's snapshots reach the state as they change (on the thread that changes them).
        scope.launch(Dispatchers.Unconfined) { cameraCapture.photonQrng.snapshot.collect { p -> stateFlow.update { it.copy(photonQrng = p) } } }
        scope.launch(Dispatchers.Unconfined) { micCapture.status.collect { m -> stateFlow.update { it.copy(mic = m) } } }
        if (nativeEngineHandle != 0L) {
            pushControlsToNative()
            engineLoop = scope.launch { coherenceLoop() }
        }
    }

    /** MainActivity's onPause: the sensors, the engine loop and the QRNG polling stop; the mic and camera are kept in mind if on. */
    fun pause() {
        stopOrientationSensor()
        val camera = cameraCapture.photonQrng.snapshot.value
        resumeMic = micCapture.status.value.active
        resumeCamera = camera.userOptedIn || camera.active
        paused = true
        if (resumeMic) micCapture.stop()
        if (resumeCamera) cameraCapture.photonQrng.closeCamera()
        engineLoop?.let { runBlocking { it.cancelAndJoin() } }
        qrngPool.pollJob?.cancel(null)
        qrngPool.pollJob = null
    }

    /** MainActivity's onResume: the orientation sensor, and after a pause the loop, the polling and the mic and camera that were on. */
    fun resume() {
        startOrientationSensor()
        if (!paused) return
        paused = false
        if (nativeEngineHandle != 0L) engineLoop = scope.launch { coherenceLoop() }
        QrngPool.restartPolling(qrngPool, scope)
        if (resumeMic) micCapture.start()
        if (resumeCamera) cameraCapture.photonQrng.openCamera()
    }

    fun startOrientationSensor() {
        orientationSensor.start()
    }

    fun stopOrientationSensor() {
        orientationSensor.sensorManager?.unregisterListener(orientationSensor)
        orientationSensor.started = false
    }

    /** The camera toggles: open when off, close when opted in (opening or live). */
    fun toggleCamera() {
        val camera = cameraCapture.photonQrng
        val snapshot = camera.snapshot.value
        if (snapshot.userOptedIn || snapshot.active) camera.closeCamera() else camera.openCamera()
    }

    /** The mic toggles. */
    fun toggleMic() {
        if (micCapture.status.value.active) micCapture.stop() else micCapture.start()
    }

    fun publishCoherenceMapping(state: MappedCorrespondenceState) {
        stateFlow.update { it.copy(mappedCorrespondence = state) }
    }

    fun planetIndex(planet: String): Int = ContinuationHelper.toPlanetIndex(planet)

    /**
     * How mundane the moment is, 0..1: it climbs over 30 s since the last observation, a keystroke
     * or a call with observed = true; before any it is 1.
     */
    fun sampleMundanity(nowMs: Long, observed: Boolean): Float {
        val keystroke = lastKeystrokeNanos
        if (observed || keystroke != seenKeystrokeNanos) {
            seenKeystrokeNanos = keystroke
            lastObservedMs = nowMs
        }
        return if (lastObservedMs == 0L) 1f else ((nowMs - lastObservedMs) / 30_000f).coerceIn(0f, 1f)
    }

    private fun pushControls(covenantHeat: Int) {
        val handle = nativeEngineHandle
        if (handle == 0L) return
        val state = stateFlow.value
        NativeGodSkinBridge.nativeSetControls(handle, state.mapScatterIntensity, state.interBlockGlowIntensity, covenantHeat)
    }

    /** Devices off; the loop ends at its next tick once the handle is 0, and the engine is released. */
    private fun releaseDevicesAndEngine() {
        stopOrientationSensor()
        cameraCapture.photonQrng.closeCamera()
        micCapture.stop()
        val handle = nativeEngineHandle
        nativeEngineHandle = 0L
        if (handle != 0L) NativeGodSkinBridge.nativeDestroyEngine(handle)
    }

    /** The blank query's spell, its station's name proof and covenant, and every snapshot at rest. */
    private fun initialState(): GodSkinUiState {
        val spell = compiler.compile("")
        val station = spell.primaryStation
        val proof = OmnidermisV15Research.quinanceProofForStation(station.index)
        val packet = OmnidermisV15Research.compileLiturgicalConjuration(
            "", proof.spiritRen, proof.spiritGematria, proof.angelRen, false, ContinuationHelper.toPlanetIndex(station.planet), false,
        )
        // The engine at rest: playhead and probe centred, every reading, mask and index 0.
        val engine = NativeEngineSnapshot(
            0.5f, 0.5f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0.5f, 0.5f, 0f, 0f, 0, 0, 0, IntArray(4), 0, false, station.index,
            0, 0, false, 0, 0, 0, 0, 0, FloatArray(8), FloatArray(8), FloatArray(8), FloatArray(64), "", emptyList(),
            null, null, false, false,
        )
        val profile = CorrespondenceProfile.loadFromPreferences(CorrespondenceProfile.openPreferences(application))
        return GodSkinUiState(
            "", spell, 0L, 0.5f, 0.5f, engine, QrngPoolTelemetry(emptyList(), 0, 0f, false, ""), ImuSnapshot(),
            ActiveFlag(), PhotonQrngSnapshot(), nativeLoaded, nativeK2Badge, 1024, 2.45f, 0.48f, 0.95f, 6, ScriptMode.AUTO,
            1f, 0.5f, 0.5f, false, 0.5f, 0.5f, true, false, 0.5f, 0.25f, 60f, 16.6f, "GLES3 MRT RGBA16F",
            false, false, false, false, false, false, MoodRingClassifier.RESTING, 0f, 0f, TriLayerCoherenceSnapshot(),
            profile, MappedCorrespondenceState(), "", false, false, false, false, null, emptyList<Any>(), null, null,
            0f, 0f, false, proof, packet, 0, OmnidermisV15Research.scriptureForOdu(0), emptyList<Any>(),
            0f, 0f, 1f, 1f, 0f, false, "SUPERPOSITION EVOLVING (WAIT FOR ZX)", null, null, null,
            0.5f, 1f, 6, 1f, 0.5f, 0.5f, false,
        )
    }

    /** The photon camera's owner, as the engine loop names it. */
    class CameraCapture(@JvmField val photonQrng: PhotonQrngCamera)

    companion object {
        /** CodexRepository's Java-side companion, read as the static field it is. */
        private val CODEX_LOADER: CodexRepository.Companion = CodexRepository.Companion

        /** Starter queries offered before the first one is typed. */
        @JvmField
        val INTRO_PROMPTS: List<String> = listOf(
            "find what was lost",
            "expose the hidden adversary",
            "heal what is broken",
            "bind an honest covenant",
        )
    }
}

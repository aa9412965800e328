/*
 * Joins the GL field (CameraGestureView with its GodSkinGlRenderer and SigilRenderer) to the
 * session. attach() makes the renderer's frame stats and the view's camera transform write the
 * state; push() hands each new state to the field: a newly sealed spell redraws the mandala, a new
 * tablet clause is painted, and the tuning, IMU tilt, view transform, planchette, mapped
 * correspondence, engine readings, ogdoad and zeno values reach the renderer's inputs.
 */
package unnamed

import com.brimerix.godskin.MainActivity
import com.brimerix.godskin.core.CodexRepository
import kotlinx.coroutines.flow.update

object FieldBinding {
    /** The field view for the screen, with the activity's gesture callbacks, its probe host and attach(). */
    @JvmStatic
    fun create(activity: MainActivity): CameraGestureView {
        val view = CameraGestureView(activity)
        attach(view, activity.sessionViewModel)
        view.onLongPressSealCallback = activity.onLongPressSeal
        view.onDoubleTapCallback = activity.onDoubleTap
        view.onPlanchetteDragCallback = activity.onPlanchetteDrag
        view.glRenderer.gpuProbeHost = GpuProbeHost(activity)
        return view
    }

    /** Stats go to fps, frameMs and fboMode; the camera reports zoom and pan in [-1, 1]. */
    @JvmStatic
    fun attach(view: CameraGestureView, viewModel: SpellSessionViewModel) {
        view.glRenderer.statsListener = StatsListener { fps, frameMs, mode ->
            viewModel.stateFlow.update { it.copy(fps = fps, frameMs = frameMs, fboMode = mode) }
        }
        view.onCameraTransformCallback = ComposableContent { zoom, panX, panY ->
            viewModel.stateFlow.update { it.copy(zoom = zoom as Float, panX = panX as Float, panY = panY as Float) }
        }
    }

    /** Call on the main thread with each new state and the one before it (null at first). */
    @JvmStatic
    fun push(view: CameraGestureView, codex: CodexRepository, state: GodSkinUiState, previous: GodSkinUiState?) {
        val renderer = view.glRenderer
        val spell = state.pendingMandala
        if (spell != null && state.mandalaGeneration != previous?.mandalaGeneration) {
            val sigil = view.dermisRasterizer
            synchronized(sigil.lock) {
                sigil.codexRepository = codex
                sigil.compiledInvocation = spell
                sigil.smoothX = state.mandalaTargetU
                sigil.smoothY = state.mandalaTargetV
                sigil.drawSigil(codex, spell, state.mandalaTargetU, state.mandalaTargetV)
            }
        }
        val clause = state.pendingClause
        if (clause != null && clause !== previous?.pendingClause) {
            renderer.dv_render_codex_clause(codex, clause, state.scriptMode)
        }
        renderer.maxSimSize = state.simResolution.toInt()
        renderer.morphCtrlA = state.chemotaxis
        renderer.morphCtrlB = state.tBridge
        renderer.waveSpeed = state.waveSpeed
        renderer.simSpeedLevel = state.substeps
        renderer.imuTiltX = state.imu.x
        renderer.imuTiltY = state.imu.y
        renderer.imuTiltZ = state.imu.z
        renderer.dv_set_view_transform(state.zoom, state.panX * 0.5f + 0.5f, state.panY * 0.5f + 0.5f)
        view.planchetteEnabled = state.planchetteEnabled
        view.planchetteU = state.planchetteU
        view.planchetteV = state.planchetteV
        renderer.planchetteActive = state.planchetteEnabled
        renderer.planchetteX = state.planchetteU
        renderer.planchetteY = state.planchetteV
        renderer.planchetteZ = view.planchetteRadius
        renderer.playheadU = state.engine.playheadU
        renderer.playheadV = state.engine.playheadV
        renderer.welfordZ = state.engine.welfordZ
        renderer.effectiveTemp = state.engine.effectiveTemp
        renderer.ogdoadCoherence = state.ogdoadCoherenceCl1
        renderer.zenoPinning = state.zenoPinning01
        // The SDF vectors' defaults in the renderer are the mapped state's defaults in this order.
        val m = state.mappedCorrespondence
        synchronized(renderer.sdfLock) {
            floatArrayOf(m.morphBlend, m.symmetryOrder, m.spiralTwist, m.edgeSharpness).copyInto(renderer.sdfMorphA)
            floatArrayOf(m.originU, m.originV, m.harmonicFocus01, m.warpDeformation).copyInto(renderer.sdfMorphB)
            floatArrayOf(m.hueShift01, m.chromaGain, m.residualNorm, m.focusClarity).copyInto(renderer.sdfPalette)
        }
    }
}

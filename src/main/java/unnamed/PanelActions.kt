/*
 * The panels' buttons, each joined to the session; the kind fixed at construction picks
 * which: the security audit's shield, air-gap, telemetry opt-in and QRNG poll toggles, the sensor
 * cards' camera and mic buttons (through the permission explanation) and the privacy notice's two
 * answers, the coherence gate's two test pulses, the studio's save, auto-trim and reset, and the
 * studio's peripheral-rays slider (its value rounded for the tablet's tag 8).
 */
package unnamed

import android.Manifest

class PanelActions(private val vm: SpellSessionViewModel, private val kind: Byte) : ClickAction, ComposableTransform {
    override fun invoke(): Any {
        when (kind) {
            SHIELD -> vm.toggleShield()
            AIR_GAP -> vm.toggleAirGap()
            TELEMETRY_OPT_IN -> vm.toggleTelemetry()
            POLL -> vm.pollQrngNow()
            NOISE -> vm.fireDiagnosticPulse(false)
            PULSE -> vm.fireDiagnosticPulse(true)
            SAVE -> vm.saveCorrespondenceProfile()
            TRIM -> vm.autoTrimQuiet()
            RESET -> vm.resetCorrespondenceProfile()
            CAMERA -> vm.requestSensor(Manifest.permission.CAMERA, CAMERA_NOTICE) { vm.toggleCamera() }
            MIC -> vm.requestSensor(Manifest.permission.RECORD_AUDIO, MIC_NOTICE) { vm.toggleMic() }
            NOTICE_CONTINUE -> vm.answerPermissionNotice(true)
            else -> vm.answerPermissionNotice(false)
        }
        return Unit
    }

    override fun invoke(value: Any?): Any {
        TabletEventHandler(vm, 8).invoke(Math.round(value as Float))
        return Unit
    }

    companion object {
        const val SHIELD: Byte = 0; const val AIR_GAP: Byte = 1; const val TELEMETRY_OPT_IN: Byte = 2; const val POLL: Byte = 3
        const val NOISE: Byte = 4; const val PULSE: Byte = 5; const val SAVE: Byte = 6; const val TRIM: Byte = 7; const val RESET: Byte = 8
        const val CAMERA: Byte = 9; const val MIC: Byte = 10; const val NOTICE_CONTINUE: Byte = 11; const val NOTICE_DISMISS: Byte = 12
        const val RAYS: Byte = 13

        const val CAMERA_NOTICE = "Camera2 Photon Noise needs the camera: zero preview, zero saved frames, volatile RAM shot-noise only."
        const val MIC_NOTICE = "Mic Turbulence needs the microphone: a 512-sample RAM RMS only, zero audio recorded or stored."
    }
}

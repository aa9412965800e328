/*
 * The ambient microphone level for the sensor card and the engine's acoustic channel. While
 * started it reads 16-bit mono frames of 512 samples from AudioRecord into one reused buffer and
 * publishes only each frame's RMS level (of full scale) and zero-crossing rate (sign changes per
 * sample step); no audio is recorded or stored. Without the RECORD_AUDIO permission start only
 * publishes the permission status.
 */
package unnamed

import android.app.Application
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MicCapture(private val application: Application, private val scope: CoroutineScope) {
    val status = MutableStateFlow(ActiveFlag(osGranted = hasPermission(), label = "MIC OFF (OPT-IN)"))
    private var job: Job? = null

    fun hasPermission(): Boolean = Clickable.checkSelfPermission(application, "android.permission.RECORD_AUDIO") == 0

    @Synchronized
    fun start() {
        if (job?.isActive == true) return
        if (!hasPermission()) {
            status.value = ActiveFlag(label = "MIC PERM REQ")
            return
        }
        val bufferBytes = maxOf(AudioRecord.getMinBufferSize(RATE, CHANNEL, ENCODING), 4 * FRAME)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, RATE, CHANNEL, ENCODING, bufferBytes)
        } catch (e: Exception) {
            null
        }
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            status.value = ActiveFlag(osGranted = true, label = "MIC UNAVAIL")
            return
        }
        status.value = ActiveFlag(true, true, "MIC LIVE")
        job = scope.launch(Dispatchers.IO) {
            val frame = ShortArray(FRAME)
            try {
                record.startRecording()
                while (isActive) {
                    val n = record.read(frame, 0, FRAME)
                    if (n <= 0) {
                        status.value = ActiveFlag(osGranted = true, label = "MIC READ ERR")
                        break
                    }
                    var sumSq = 0.0
                    var crossings = 0
                    for (i in 0 until n) {
                        val v = frame[i] / 32768.0
                        sumSq += v * v
                        if (i > 0 && (frame[i] < 0) != (frame[i - 1] < 0)) crossings++
                    }
                    val zcr = if (n > 1) crossings / (n - 1f) else 0f
                    status.value = ActiveFlag(true, true, "MIC LIVE", sqrt(sumSq / n).toFloat(), zcr)
                }
            } finally {
                record.stop()
                record.release()
            }
        }
    }

    /** Waits for the reading to end (at most one frame), so no level arrives after the stop. */
    @Synchronized
    fun stop() {
        job?.let { runBlocking { it.cancelAndJoin() } }
        job = null
        status.value = ActiveFlag(osGranted = hasPermission(), label = "MIC OFF (OPT-IN)")
    }

    private companion object {
        const val FRAME = 512
        const val RATE = 44100
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}

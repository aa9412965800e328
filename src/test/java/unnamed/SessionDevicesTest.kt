package unnamed

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.VibrationEffect
import android.os.VibratorManager
import android.util.Size
import com.brimerix.godskin.core.GlyphTensorEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The session's engine loop (with the stand-in library) and its devices on Robolectric's shadows. */
@RunWith(RobolectricTestRunner::class)
class SessionDevicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var vm: SpellSessionViewModel

    @After
    fun clear() = vm.onCleared()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun startedLoopMovesTheEngineAndTheChimeOpensItsChannel() {
        vm = SpellSessionViewModel(app)
        val start = vm.stateFlow.value
        assertTrue(start.nativeLoaded && start.nativeK2Badge.startsWith("PASS"))
        waitFor("an engine step") { vm.stateFlow.value.engine.playheadU != start.engine.playheadU }
        assertEquals(0, vm.stateFlow.value.coherence.channelMask and 8)
        TabletEventHandler(vm, 9).invoke(GlyphTensorEntry(0, 'a', 5, 0, 0f, 1f, 0, 0, 2))
        waitFor("the chime's CADENCE channel") { vm.stateFlow.value.coherence.channelMask and 8 != 0 }
        vm.onCleared()
        assertEquals(0L, vm.nativeEngineHandle)
    }

    @Test
    fun qrngBytesAreANoveltyThatFiresTheVibrator() {
        val vibrator = shadowOf((app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator)
        vibrator.setHasVibrator(true)
        vm = SpellSessionViewModel(app)
        TabletEventHandler(vm, 17).invoke(ByteArray(64) { (it * 37).toByte() })
        waitFor("the novelty's light click") { vibrator.isVibrating && vibrator.effectId == VibrationEffect.EFFECT_CLICK }
    }

    @Test
    fun accelerometerEventMovesTheImu() {
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(accelerometer)
        vm = SpellSessionViewModel(app)
        vm.startOrientationSensor()
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.81f, 0f, 0f)).build())
        val imu = vm.stateFlow.value.imu
        assertTrue(imu.available && imu.x > 0.1f && imu.z < 1f)
        assertEquals("North / Earth", imu.compassQuarter)
    }

    @Test
    fun cameraToggleAsksForPermissionThenOpensTheCamera() {
        vm = SpellSessionViewModel(app)
        // waits: the engine loop republishes the camera's snapshot with its stats every fourth tick
        vm.toggleCamera()
        waitFor("the permission status") { vm.stateFlow.value.photonQrng.statusLabel == "CAMERA PERM REQ" }

        val yuv = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(yuv).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", yuv)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        vm.toggleCamera()
        waitFor("the live camera") { vm.stateFlow.value.photonQrng.active && vm.stateFlow.value.photonQrng.statusLabel.startsWith("WARMUP") }
        assertEquals("640x480", vm.stateFlow.value.photonQrng.resolutionLabel)
        vm.toggleCamera()
        waitFor("the closed camera") { vm.stateFlow.value.photonQrng.statusLabel == "CAMERA OFF (OPT-IN)" }
    }

    @Test
    fun micToggleGivesLevelsOfTheAudioItReads() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // a square wave at half the sample rate: every step crosses zero
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(buffer: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) buffer[offset + i] = if (i % 2 == 0) 3277 else -3277
                return size
            }
        })
        vm = SpellSessionViewModel(app)
        vm.toggleMic()
        waitFor("a level reading") { vm.stateFlow.value.mic.rms > 0f }
        val mic = vm.stateFlow.value.mic
        assertTrue(mic.osGranted && mic.active)
        assertEquals(0.1f, mic.rms, 1e-3f)
        assertEquals(1f, mic.zcr, 0f)
        vm.toggleMic()
        assertTrue(!vm.stateFlow.value.mic.active)
    }
}

/*
 * Drives the native engine through NativeGodSkinBridge. Two handles get the same clock feed, one
 * of them receives extra inputs, and both are stepped into 142-float frames for comparison. Camera
 * frames are then ingested and photon stats read back. Handles from nativeCreateEngine are
 * released with nativeDestroyEngine, after which stats return null. The second test loads the
 * bridge class again through the system class loader and expects that copy to report the library
 * as not loaded.
 */
package com.brimerix.godskin.core

import java.nio.ByteBuffer
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric, as the app's tests run: the library binds to the sandbox's class loader.
@RunWith(RobolectricTestRunner::class)
class NativeGodSkinBridgeTest {
    private val bridge = NativeGodSkinBridge

    /**
     * Allocates a fresh 142-float frame on each call and steps with a fixed 0.022 s delta.
     */
    private fun step(handle: Long): FloatArray = FloatArray(142).also { bridge.nativeStepFrame(handle, 0.022f, it) }

    @Test
    fun engineOutputsFollowItsClockAndWhatItIsFed() {
        assertTrue(bridge.nativeLoaded)
        val plain = bridge.nativeCreateEngine()
        val fed = bridge.nativeCreateEngine()
        assertTrue(plain != 0L && fed != 0L && plain != fed)
        // Both engines get the same clock and status, so their first frames must match exactly. A
        // second step of the same engine must differ, so output follows its own advancing clock.
        for (h in listOf(plain, fed)) bridge.nativeFeedCoherenceTimingAndStatus(h, 5_000_000_000L, true, false)
        val first = step(plain)
        assertTrue(first.contentEquals(step(fed)))
        assertFalse(first.contentEquals(step(plain)))

        bridge.nativeFeedQrngBytes(fed, ByteArray(64) { (it * 37).toByte() }, 64)
        bridge.nativeFeedGpuProbe(fed, 0.3f, 0.7f, 0.1f, 0.2f, 0.3f, 0.4f)
        bridge.nativeTriggerInvocationChime(fed, 1.4f, 2)
        val fromFeeds = step(fed)
        val alone = step(plain)
        assertFalse(alone.contentEquals(fromFeeds))
        assertEquals(7f, fromFeeds[13]) // epiphany (chime), novelty (bytes), aux (photon)
        assertEquals(0.3f, fromFeeds[9], 0f)
        assertTrue(fromFeeds[117] > 0f) // Q-ENT, JITTER, DERMIS, CADENCE and PHOTON channels open the gate
        // The 64 values at 52..115 must sum to 1 within 1e-4.
        assertEquals(1f, fromFeeds.copyOfRange(52, 116).sum(), 1e-4f)
        assertTrue(bridge.nativeDrainTextState(fed).matches(Regex("[a-z]+")))
        assertEquals("", bridge.nativeDrainTextState(plain))

        val random = Random(7)
        val frame = ByteBuffer.allocateDirect(80 * 60)
        var harvested = 0
        repeat(2) {
            // Each byte falls in 40..199.
            for (i in 0 until frame.capacity()) frame.put(i, (40 + random.nextInt(160)).toByte())
            harvested += bridge.nativeIngestCameraYuv8(fed, frame, 80, 60, 80)
        }
        // Each 80x60 frame yields 600, one per 8 pixels, so two frames give 1200.
        assertEquals(2 * 80 * 60 / 8, harvested)
        val stats = bridge.nativeGetPhotonQrngStats(fed)!!
        assertEquals(PhotonQrngSnapshot.STATUS_LIVE_QUANTUM, stats[7].toInt())
        assertEquals(1f, stats[0], 0f)
        assertEquals(harvested.toFloat(), stats[2], 0f)
        assertTrue(stats[3] > 0.9f && stats[6] > 7f)
        // Height 61 at stride 80 spans 4880 bytes, more than the 4800 allocated. The call returns
        // 0 and the status reads invalid.
        assertEquals(0, bridge.nativeIngestCameraYuv8(fed, frame, 80, 61, 80))
        assertEquals(PhotonQrngSnapshot.STATUS_REJECT_INVALID, bridge.nativeGetPhotonQrngStats(fed)!![7].toInt())

        assertTrue(bridge.nativeSelfTest().startsWith("PASS"))
        bridge.nativeDestroyEngine(plain)
        bridge.nativeDestroyEngine(fed)
        assertNull(bridge.nativeGetPhotonQrngStats(fed))
    }

    @Test
    fun anotherClassLoaderCannotBindTheLoadedLibrary() {
        assertTrue(bridge.nativeLoaded)
        val other = ClassLoader.getSystemClassLoader().loadClass(NativeGodSkinBridge::class.java.name)
        assertNotSame(NativeGodSkinBridge::class.java, other)
        // Reads nativeLoaded by reflection on that copy's object instance, because the copy's type
        // cannot be named in code.
        assertEquals(false, other.getMethod("getNativeLoaded").invoke(other.getField("INSTANCE").get(null)))
    }
}

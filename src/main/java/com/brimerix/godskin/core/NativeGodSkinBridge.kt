/*
 * The app's door to its native engine library (libgodskin): loads the library once, in a guarded
 * way, so that nativeLoaded says whether it loaded, and declares the engine's JNI functions with
 * the signatures their callers use. An engine is a handle from nativeCreateEngine (0 when none
 * could be made) that every other call takes, until nativeDestroyEngine releases it.
 */
package com.brimerix.godskin.core

import java.nio.ByteBuffer

object NativeGodSkinBridge {
    /**
     * False when the library is missing, or when it is already bound to another class loader of
     * this JVM (a JNI library binds to one loader only, as under Robolectric's sandbox loader).
     */
    val nativeLoaded: Boolean =
        try {
            System.loadLibrary("godskin")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }

    external fun nativeCreateEngine(): Long

    external fun nativeDestroyEngine(handle: Long)

    /** Text for the "Native K2 Gate" badge; it starts with "PASS" when the engine checks out. */
    external fun nativeSelfTest(): String

    external fun nativeFeedCoherenceTimingAndStatus(
        handle: Long,
        elapsedRealtimeNanos: Long,
        photonActive: Boolean,
        micRunning: Boolean,
    )

    /** Advances the engine by dt seconds and writes its 142 output slots into out. */
    external fun nativeStepFrame(handle: Long, dt: Float, out: FloatArray)

    external fun nativeDrainTextState(handle: Long): String

    /** Accept flag, bytes/s, total bytes, direct ratio, Fano, linear ratio, Shannon bits, status. */
    external fun nativeGetPhotonQrngStats(handle: Long): FloatArray?

    external fun nativeTriggerInvocationChime(handle: Long, brightness: Float, planetIndex: Int)

    external fun nativeFeedQrngBytes(handle: Long, bytes: ByteArray, length: Int)

    /** Takes one 8-bit camera plane (a direct buffer); returns the number of bytes harvested. */
    external fun nativeIngestCameraYuv8(handle: Long, buf: ByteBuffer, width: Int, height: Int, rowStride: Int): Int

    /** The studio's map scatter and inter-block glow (0..1) and the covenant's meridian heat cost. */
    external fun nativeSetControls(handle: Long, mapScatter: Float, interBlockGlow: Float, covenantHeat: Int)

    external fun nativeFeedGpuProbe(
        handle: Long,
        sampleA: Float,
        sampleB: Float,
        s0: Float,
        s1: Float,
        s2: Float,
        s3: Float,
    )
}

/*
 * Starts a session, checks that its native library is loaded, and waits for the engine playhead to
 * move. It then feeds a tablet event and polls until bit 8 of the coherence channel mask is set.
 * Finally it clears the session and expects the engine handle to be zero.
 */
package unnamed

import com.brimerix.godskin.core.GlyphTensorEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session's engine loop (with the stand-in library); its devices through the app: DevicesAndNetworkTest. */
@RunWith(RobolectricTestRunner::class)
class SessionDevicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var vm: SpellSessionViewModel

    @After
    fun clear() = vm.onCleared()

    /**
     * Polls every 10 ms for up to 5 s and fails with the given label on timeout.
     */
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
        // Bit 8 must be clear before the event, so the later wait proves that the event set it.
        assertEquals(0, vm.stateFlow.value.coherence.channelMask and 8)
        TabletEventHandler(vm, 9).invoke(GlyphTensorEntry(0, 'a', 5, 0, 0f, 1f, 0, 0, 2))
        waitFor("the chime's CADENCE channel") { vm.stateFlow.value.coherence.channelMask and 8 != 0 }
        vm.onCleared()
        assertEquals(0L, vm.nativeEngineHandle)
    }
}

package unnamed

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session's QRNG pool with its beacons unreachable (the build's closed loopback port; the app with the stand-ins: DevicesAndNetworkTest). */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val vm = SpellSessionViewModel(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = vm.onCleared()

    @Test
    fun unreachableBeaconsFailAndBackOff() {
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.stateFlow.value.qrng.activeModeBanner != "DEGRADED -> ChaCha20+IMU") {
            assertTrue("timed out waiting for the degraded banner", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
        assertTrue(vm.stateFlow.value.qrng.providers.all { it.state == "BACKOFF" && it.detail.endsWith("backoff 60s") })
    }
}

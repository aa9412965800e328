package unnamed

import android.content.Context
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.net.BeaconStandIn
import stubs.net.TelemetryCollectorStandIn

/** The session's QRNG pool against the loopback beacons (or none), and telemetry posts to the loopback collector. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val beacons = BeaconStandIn(0)
    private val collector = TelemetryCollectorStandIn(0, false)
    private var vm: SpellSessionViewModel? = null

    @After
    fun tearDown() {
        vm?.onCleared()
        beacons.stop()
        collector.stop()
        System.clearProperty("godskin.qrng.base")
        System.clearProperty("godskin.telemetry.endpoint")
    }

    private fun session() = SpellSessionViewModel(app).also { vm = it }

    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun pollHarvestsFromTheStandInBeacons() {
        System.setProperty("godskin.qrng.base", beacons.baseUrl())
        val vm = session()
        vm.pollQrngNow()
        await("4 LIVE providers") { vm.stateFlow.value.qrng.providers.count { it.state == "LIVE" } == 4 }
        val qrng = vm.stateFlow.value.qrng
        // LFDR 128 B, NIST 2 x 64 B, CURBy 64 B, ANU 128 B per round
        assertTrue(qrng.totalQuantumBytes >= 448)
        assertTrue(qrng.activeModeBanner, qrng.activeModeBanner.startsWith("QRNG 4/4 LIVE"))
        assertTrue(qrng.providers.all { it.bytesHarvested >= 64 })
    }

    @Test
    fun airGapFetchesNothing() {
        System.setProperty("godskin.qrng.base", beacons.baseUrl())
        app.getSharedPreferences("godskin_telemetry", Context.MODE_PRIVATE).edit().putBoolean("air_gap_offline", true).commit()
        val vm = session()
        vm.pollQrngNow()
        assertNull(vm.qrngPool.pollJob)
        await("air-gap banner") { vm.stateFlow.value.qrng.activeModeBanner == "AIR-GAP OFFLINE -> Local Silicon/ChaCha20" }
        assertTrue(vm.stateFlow.value.qrng.providers.all { it.state == "AIR_GAP" })
        assertEquals(0, beacons.requests.get())
    }

    @Test
    fun withoutTheSettingFetchesFailAndBackOff() {
        val vm = session()
        await("degraded banner") { vm.stateFlow.value.qrng.activeModeBanner == "DEGRADED -> ChaCha20+IMU" }
        assertTrue(vm.stateFlow.value.qrng.providers.all { it.state == "BACKOFF" && it.detail.endsWith("backoff 60s") })
    }

    @Test
    fun optedInActionIsPostedAndNothingWhileOff() {
        System.setProperty("godskin.telemetry.endpoint", collector.endpoint())
        val vm = session()
        vm.analytics.recordCorrespondenceSave("Off")
        vm.setTelemetryEnabled(true)
        vm.analytics.recordCorrespondenceSave("Aurora")
        await("a post") { collector.bodies.isNotEmpty() }
        Thread.sleep(200)
        val body = JSONObject(collector.bodies.single())
        assertEquals("correspondence_save", body.getString("name"))
        assertEquals("Aurora", body.getJSONObject("data").getString("preset"))
        assertEquals(24, body.getString("sid").length)
    }
}

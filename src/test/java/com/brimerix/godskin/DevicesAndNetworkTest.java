/*
 * The app as started with the loopback stand-ins (beacons, telemetry collector) and the settings that
 * point it at them: its devices on Robolectric's shadows and its network, used through the screen.
 */
package com.brimerix.godskin;

import static com.brimerix.godskin.Launcher.click;
import static com.brimerix.godskin.Launcher.step;
import static com.brimerix.godskin.Launcher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.VibratorManager;
import android.os.vibrator.PrebakedSegment;

import com.brimerix.godskin.core.NativeGodSkinBridge;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import stubs.net.BeaconStandIn;
import stubs.net.TelemetryCollectorStandIn;
import unnamed.SpellSessionViewModel;

@RunWith(RobolectricTestRunner.class)
public class DevicesAndNetworkTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Saved when the test instance is built, before standIns overwrites them, so that finish can
     * put the two settings back for the tests that follow.
     */
    private final String base = System.getProperty("godskin.qrng.base");
    private final String endpoint = System.getProperty("godskin.telemetry.endpoint");
    private BeaconStandIn beacons;
    private TelemetryCollectorStandIn collector;
    private ActivityController<MainActivity> controller;
    private MainActivity app;

    /**
     * Runs before each test and before any start, so the app reads the beacon and collector
     * addresses from these properties when it starts.
     */
    @Before
    public void standIns() throws Exception {
        beacons = new BeaconStandIn(0);
        collector = new TelemetryCollectorStandIn(0, false);
        System.setProperty("godskin.qrng.base", beacons.baseUrl());
        System.setProperty("godskin.telemetry.endpoint", collector.endpoint());
    }

    /**
     * Closes the activity before stopping the beacons and collector. The controller is null in a
     * test that never called start.
     */
    @After
    public void finish() {
        if (controller != null) controller.close();
        beacons.stop();
        collector.stop();
        System.setProperty("godskin.qrng.base", base);
        System.setProperty("godskin.telemetry.endpoint", endpoint);
    }

    private void start() {
        // setup drives the activity through create, start and resume, so the screen is composed
        // and the session's view model exists when start returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        app = controller.get();
    }

    private boolean shows(String text) {
        // A substring match over every visible text. texts settles the screen first, so a state
        // that a background thread set just now is counted.
        return texts(app).stream().anyMatch(s -> s.contains(text));
    }

    /** Runs the main looper (the screen's frames) until done, for at most 20 s. */
    private void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            // The check comes before each sleep, so a timeout fails with the screen's texts in the
            // message rather than hanging.
            assertTrue("timed out waiting for " + what + " in " + texts(app), System.currentTimeMillis() < end);
            // The real-time sleep lets the engine loop, sensor and network threads progress; idle
            // then runs what they posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void accelerometerEventMovesTheImuCompassLine() throws Exception {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before start, because the app looks up the accelerometer when the
        // coherence tab registers its listener.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        start();
        click(app, "COH ");
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.81f, 0f, 0f}).build());
        await("the moved IMU line", () -> shows("(+0.21, +0.00, +0.98) \u00b7 North / Earth"));
    }

    @Test
    public void cameraAsksTheSystemAndOnceGrantedItsFramesMakeThePhotonQrngLive() throws Exception {
        start();
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Enable QRNG");
        click(app, "Continue");
        // Denying first checks both outcomes on one app. After a deny the opt-in label stays and
        // the Continue dialog is gone, and a second Enable asks the system again.
        step(app, "deny:camera");
        assertTrue(shows("CAMERA OFF (OPT-IN)") && !shows("Continue"));
        click(app, "\u25ce Enable QRNG");
        click(app, "Continue");
        step(app, "grant:camera");
        await("photon statistics of the frames", () -> shows("LIVE QUANTUM \u00b7 YUV8 LINEAR"));
        click(app, "\u25c9 Stop QRNG");
        await("the closed camera", () -> shows("CAMERA OFF (OPT-IN)"));
    }

    /** A square wave at half the sample rate (RMS 0.1, every step crosses zero); reads counts the reads. */
    private static void micSource(AtomicInteger reads) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                reads.incrementAndGet();
                // 3277 / 32768 is about 0.1000, so the RMS reads 0.10. The sign flips on every
                // sample, so each adjacent pair crosses zero and the ZCR is 1.00.
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (i % 2 == 0 ? 3277 : -3277);
                return size;
            }
        });
    }

    @Test
    public void micAsksTheSystemAndOnceGrantedShowsLevelsOfTheAudioItReads() throws Exception {
        micSource(new AtomicInteger());
        start();
        click(app, "COH ");
        click(app, "\u25ce Mic RMS");
        click(app, "Continue");
        step(app, "grant:mic");
        await("the mic's levels", () -> shows("MIC LIVE (RMS 0.10 \u00b7 ZCR 1.00)"));
        click(app, "\u25c9 Stop Mic");
        await("the stopped mic", () -> shows("MIC OFF (OPT-IN)"));
    }

    @Test
    public void pauseStopsMicCameraEngineLoopAndPollingAndResumeBringsThemBack() throws Exception {
        AtomicInteger reads = new AtomicInteger();
        micSource(reads);
        // Permissions granted up front mean no request dialog, so the Enable and Mic clicks start
        // the devices at once.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        start();
        SpellSessionViewModel vm = app.getSessionViewModel();
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Enable QRNG");
        click(app, "COH ");
        click(app, "\u25ce Mic RMS");
        // Element 2 of the native photon statistics is read as the count of bytes the camera
        // frames have fed into the engine.
        LongSupplier photonBytes = () -> (long) NativeGodSkinBridge.INSTANCE.nativeGetPhotonQrngStats(vm.nativeEngineHandle)[2];
        // Four beacon requests make up one full round, the one the app makes at start-up.
        await("frames, reads and the first poll", () -> photonBytes.getAsLong() > 0 && reads.get() > 0 && beacons.requests.get() == 4);
        controller.pause();
        // Gives the device and loop threads time to stop before the baseline values are taken.
        Thread.sleep(100);
        assertEquals("MIC OFF (OPT-IN)", vm.stateFlow.getValue().mic.label);
        assertFalse(vm.stateFlow.getValue().photonQrng.getActive());
        long bytes = photonBytes.getAsLong();
        int readCount = reads.get();
        Object engine = vm.stateFlow.getValue().engine;
        // Over the 500 ms, the photon byte count, the mic reads, the engine snapshot and the
        // request count must all stay where they were. The same engine object proves that no new
        // snapshot was published.
        Thread.sleep(500);
        assertEquals(bytes, photonBytes.getAsLong());
        assertEquals(readCount, reads.get());
        assertSame(engine, vm.stateFlow.getValue().engine);
        assertEquals(4, beacons.requests.get());
        controller.resume();
        // Resume must restart everything: the mic active, new photon bytes, a different engine
        // object, and a second round bringing the requests to 8.
        await("the devices, the loop and a poll again", () -> vm.stateFlow.getValue().mic.active && photonBytes.getAsLong() > bytes
                && vm.stateFlow.getValue().engine != engine && beacons.requests.get() == 8);
    }

    @Test
    public void withoutAnEndpointSettingNoEventIsPosted() throws Exception {
        // finish restores this property after the test.
        System.clearProperty("godskin.telemetry.endpoint");
        List<URI> posts = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        // Every connection the app opens asks the default selector for a proxy. Throwing for a
        // telemetry path makes that connection fail, so its request is never sent, while the URI
        // is noted.
        ProxySelector.setDefault(new ProxySelector() { // every connection asks it first: telemetry posts are noted, not made
            @Override
            public List<Proxy> select(URI uri) {
                if (!uri.getPath().endsWith("/api/telemetry")) return List.of(Proxy.NO_PROXY);
                posts.add(uri);
                throw new IllegalStateException("posted to " + uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            start();
            click(app, "\u22ef Studio");
            click(app, "\ud83d\udee1 Security");
            click(app, "\u25ce Off (Default)");
            click(app, "SAVE PROFILE");
            Thread.sleep(500);
        } finally {
            // Restored in finally so that a failure cannot leave other tests with the noting
            // selector.
            ProxySelector.setDefault(system);
        }
        assertEquals(List.of(), posts);
    }

    /** The predefined effect of the shadow vibrator's last vibration (-1 for none). */
    private static int lastEffect() {
        // The shadow keeps the segments of the last vibration in a static field, read here by
        // reflection. Element 0 is taken as a prebaked segment carrying the effect id.
        List<?> segments = ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
        return segments.isEmpty() ? -1 : ((PrebakedSegment) segments.get(0)).getEffectId();
    }

    @Test
    public void harvestedBytesNotCameraFramesAreANoveltyThatFiresTheVibrator() throws Exception {
        // Without a reported vibrator, the app's vibration calls would have nothing to record.
        shadowOf(((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator()).setHasVibrator(true);
        // Written before start so the app comes up with the air gap on and harvests nothing from
        // the beacons.
        context.getSharedPreferences("godskin_telemetry", Context.MODE_PRIVATE).edit().putBoolean("air_gap_offline", true).commit();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        start();
        SpellSessionViewModel vm = app.getSessionViewModel();
        click(app, "\ud83d\udee1 Air-Gap");
        click(app, "\u25ce Enable QRNG");
        await("camera frames in the engine", () -> NativeGodSkinBridge.INSTANCE.nativeGetPhotonQrngStats(vm.nativeEngineHandle)[2] > 100_000);
        // Twenty 100 ms slices give 2 s of camera frames. Each slice asserts that no light click
        // followed them.
        for (int i = 0; i < 20; i++) { // frames go on arriving; a light click (a novelty) would follow within the slice
            Launcher.pause(100);
            assertNotEquals(VibrationEffect.EFFECT_CLICK, lastEffect());
        }
        // Switching the air gap off lets the pool harvest from the beacons.
        click(app, "\u25c9 Air-Gap ON"); // the pool harvests from the beacons, and again at each Poll
        long end = System.currentTimeMillis() + 20_000;
        for (int i = 1; lastEffect() != VibrationEffect.EFFECT_CLICK; i++) {
            assertTrue("no light click after the harvests", System.currentTimeMillis() < end);
            Launcher.pause(20);
            // Every 25th turn, 500 ms at 20 ms a turn, clicks Poll again so that more harvests
            // come.
            if (i % 25 == 0) click(app, "\u21bb Poll");
        }
    }

    @Test
    public void pollHarvestsFromTheBeaconsIntoThePoolCard() throws Exception {
        start();
        click(app, "\ud83d\udee1 Security");
        // The beacons must have served the whole start-up round, and the card must show all four
        // sources live, before Poll is clicked.
        await("the start-up round", () -> beacons.requests.get() == 4 && shows("QRNG 4/4 LIVE"));
        click(app, "\u21bb Poll");
        // LFDR 128 B, NIST 2 x 64 B, CURBy 64 B, ANU 128 B a round
        await("the poll's round", () -> beacons.requests.get() == 8 && texts(app).stream().filter(s -> s.startsWith("LIVE \u00b7 256B")).count() == 3);
        // After two rounds: LFDR 2 × 128 = 256 B, NIST 2 × 2 × 64 = 256 B, ANU 2 × 128 = 256 B and
        // CURBy 2 × 64 = 128 B. That gives the three 256B rows and 896 B in all.
        assertTrue(shows("896 B"));
    }

    @Test
    public void airGapFetchesNothingAndTheBannerSaysSo() throws Exception {
        context.getSharedPreferences("godskin_telemetry", Context.MODE_PRIVATE).edit().putBoolean("air_gap_offline", true).commit();
        start();
        click(app, "\ud83d\udee1 Air-Gap");
        click(app, "\u21bb Poll");
        await("the air-gap banner", () -> shows("AIR-GAP OFFLINE -> Local Silicon/ChaCha20"));
        // The wait after the banner gives any fetch time to reach the beacons before the count of
        // zero is checked.
        Thread.sleep(200);
        assertEquals(0, beacons.requests.get());
    }

    @Test
    public void optedInSaveIsPostedAndNothingWhileOff() throws Exception {
        start();
        click(app, "\u22ef Studio");
        // The first save comes before telemetry is turned off, so it is the one expected at the
        // collector.
        click(app, "SAVE PROFILE");
        click(app, "\ud83d\udee1 Security");
        click(app, "\u25ce Off (Default)");
        click(app, "SAVE PROFILE");
        Supplier<Stream<String>> saves = () -> collector.bodies.stream().filter(b -> b.contains("\"correspondence_save\""));
        await("a posted save", () -> saves.get().count() > 0);
        // The extra 200 ms lets a post of the second save arrive if there is one. The count must
        // still be exactly 1.
        Thread.sleep(200);
        assertEquals(1, saves.get().count());
        // The posted body's data.preset must equal the preset name in the session's current
        // correspondence profile.
        assertEquals(app.getSessionViewModel().stateFlow.getValue().correspondenceProfile.getPresetName(),
                new JSONObject(saves.get().findFirst().get()).getJSONObject("data").getString("preset"));
    }
}

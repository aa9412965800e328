/*
 * Collects opt-in usage events and posts each one as an encoded JSON body in the background. The
 * constructor reads the enabled and air-gap flags from SharedPreferences and fixes the
 * device-derived fields once. recordCorrespondenceSave and trackAction clean up and cap their
 * inputs, then funnel into sendEvent. sendEvent lazily creates or restores a persisted session id
 * under a lock before building the payload.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Sends usage events in the background while telemetry is enabled and air-gap mode is off.
 */
public final class TelemetryClient {
    /**
     * SecureRandom is the source of both the visitor and session ids.
     */
    public final SecureRandom random;
    public final SharedPreferences prefs;
    public final CoroutineScope scope;
    public final String userAgent;
    public final int viewWidth;
    public final int viewHeight;
    public final String visitorId;
    public volatile boolean telemetryEnabled;
    public volatile boolean airGapOffline;
    public String sessionId;

    public TelemetryClient(Application app, CoroutineScope scope) {
        this.prefs = app.getSharedPreferences("godskin_telemetry", 0);
        this.scope = scope;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Density is floored at 1 so low-density screens never inflate the dp size. Example: 1080
        // px at density 2.75 gives 392 dp, then clamped to 240..8192.
        float density = metrics.density < 1 ? 1 : metrics.density;
        this.viewWidth = MathUtils.clamp((int) (metrics.widthPixels / density), 240, 8192);
        this.viewHeight = MathUtils.clamp((int) (metrics.heightPixels / density), 240, 8192);
        this.userAgent = StringsKt.take("GodSkinAndroid/5.4 (Android " + Build.VERSION.RELEASE + ")", 280);
        this.random = new SecureRandom();
        telemetryEnabled = prefs.getBoolean("telemetry_enabled", false);
        airGapOffline = prefs.getBoolean("air_gap_offline", false);
        // A visitor id of 16 hex chars is generated on every construction. It is never written to
        // prefs, so it does not survive a restart.
        visitorId = randomHex(8);
    }

    /**
     * Returns twice as many hex chars as bytes. Values below 0x10 get a leading zero, so 0x0a
     * becomes "0a" rather than "a".
     */
    public final String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        StringBuilder sb = new StringBuilder(bytes << 1);
        for (byte b : raw) {
            int v = b & 0xff;
            if (v < 0x10) sb.append('0');
            CharClassifier.checkRadix(16);
            sb.append(Integer.toString(v, 16));
        }
        return sb.toString();
    }

    /**
     * Records a correspondence save with its trimmed preset label ("Custom" when blank).
     */
    public final void recordCorrespondenceSave(String presetLabel) {
        String trimmed = StringsKt.trim(presetLabel).toString();
        // Blank or whitespace-only labels become "Custom". The result is then capped at 48 chars.
        String safe = trimmed.isEmpty() ? "Custom" : trimmed;
        trackAction("correspondence_save", MapsKt.linkedMapOf(new Pair[]{new Pair("preset", StringsKt.take(safe, 48))}));
    }

    public final void trackAction(String actionName, Map data) {
        String trimmed = StringsKt.trim(actionName).toString();
        // An empty name falls back to "action", capped at 64 chars. Every action is sent with the
        // kind "feature_use".
        String name = StringsKt.take(trimmed.isEmpty() ? "action" : trimmed, 64);
        sendEvent("feature_use", name, data);
    }

    public final void sendEvent(String kind, String name, Map data) {
        // Unlocked fast exit. The flag is checked again inside the lock because it is volatile and
        // may change in between.
        if (airGapOffline || !telemetryEnabled) return;
        String sessionId;
        // Reuse the cached session id, else a stored one of at least 8 chars, else create and store a new one.
        synchronized (this) {
            if (!telemetryEnabled) {
                sessionId = null;
            } else {
                sessionId = this.sessionId;
                if (sessionId == null) {
                    sessionId = prefs.getString("sid", null);
                    // A stored id shorter than 8 chars is discarded. The new one from
                    // randomHex(12) is 24 chars long.
                    if (sessionId != null && sessionId.length() < 8) {
                        sessionId = null;
                    }
                    if (sessionId == null) {
                        sessionId = randomHex(12);
                        prefs.edit().putString("sid", sessionId).apply();
                    }
                    this.sessionId = sessionId;
                }
            }
        }
        // Null only when telemetry was switched off between the two checks, so nothing is sent.
        if (sessionId == null) return;
        Map payload = MapsKt.linkedMapOf(new Pair[]{
                new Pair("ts", Instant.now().toString()),
                new Pair("site", "godskin.android"),
                new Pair("surface", "android_apk"),
                new Pair("sid", sessionId),
                new Pair("vid", visitorId),
                new Pair("kind", kind)
        });
        payload.put("name", StringsKt.take(name, 200));
        payload.put("path", "/android/godskin");
        payload.put("data", data);
        payload.put("ua", userAgent);
        payload.put("vw", viewWidth);
        payload.put("vh", viewHeight);
        String lang = Locale.getDefault().toLanguageTag();
        payload.put("lang", StringsKt.take(lang, 16));
        String tz = TimeZone.getDefault().getID();
        payload.put("tz", StringsKt.take(tz, 64));
        // The JSON payload is encoded and handed to a MicLevelMonitor task launched in scope on
        // Dispatchers.IO, so the caller is not blocked.
        String body = CharClassifier.encode(CollectionUtils.toJson(payload));
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MicLevelMonitor(this, body, null));
    }
}

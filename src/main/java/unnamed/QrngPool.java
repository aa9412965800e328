/*
 * Gathers random bytes from a fixed set of remote providers, turns each provider's JSON reply into
 * bytes and publishes a status snapshot. The constructor seeds per-provider counters and statuses,
 * then publishTelemetry merges the statuses, the pooled byte count and the air-gap flag into a
 * QrngPoolTelemetry written to telemetryState. extractEntropy picks a parser by provider name;
 * findCurbyRandomness and findHexField search nested maps and lists, parseHex decodes, and
 * validateChunk rejects short or low-variety output. restartPolling and setAirGap replace or stop
 * the poll job, and recordBackoff records growing cooldowns. Shared state sits in concurrent maps
 * and volatile fields.
 */
package unnamed;

import com.brimerix.godskin.core.QrngPoolTelemetry;
import com.brimerix.godskin.core.QrngProviderStatus;
import com.brimerix.godskin.core.SimpleJson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class QrngPool {
    public static final Set BEACON_HOSTS;
    /**
     * Insertion-ordered map from provider key to request URL; its key order sets the order of
     * statuses in every telemetry snapshot.
     */
    public static final LinkedHashMap<String, String> PROVIDERS;
    /**
     * When true, restartPolling starts no job, and publishTelemetry reports the offline label and
     * never reports degraded.
     */
    public volatile boolean airGapped;
    public volatile Job pollJob;
    /**
     * Set when the session ends; the poll loop stops at its next check.
     */
    public volatile boolean closed;
    /**
     * Always PROVIDERS; every per-provider map below is keyed by its keys.
     */
    public final Map<String, String> providers;
    public final Function0 clock;
    public final Function1 byteFeed;
    public final SecureRandom secureRandom;
    /**
     * Byte count shown in the label and turned into the fill fraction by publishTelemetry.
     */
    public final AtomicInteger pooledBytes;
    /**
     * Per-provider AtomicInteger counters; their current values are copied into the statuses set
     * by setAirGap.
     */
    public final ConcurrentHashMap fetchCounts;
    public final ConcurrentHashMap statuses;
    /**
     * Provider key to Cooldown; recordBackoff reads the previous failure count from here to size
     * the next delay.
     */
    public final ConcurrentHashMap cooldowns;
    /**
     * Holds the latest QrngPoolTelemetry; publishTelemetry overwrites it through setValue(snapshot).
     */
    public final MutableStateFlow telemetryState;
    public final StateFlow telemetry;

    public QrngPool(Function1 byteFeed) {
        this.providers = PROVIDERS;
        this.clock = new WallClock((byte) 15);
        this.byteFeed = byteFeed;
        this.secureRandom = new SecureRandom();
        this.pooledBytes = new AtomicInteger(0);
        this.fetchCounts = new ConcurrentHashMap();
        this.statuses = new ConcurrentHashMap();
        this.cooldowns = new ConcurrentHashMap();
        // This first pass only feeds the initial snapshot, whose label is built from the provider
        // count, before any status is stored.
        ArrayList<QrngProviderStatus> initial = new ArrayList<>(this.providers.size());
        for (Map.Entry<String, String> entry : this.providers.entrySet()) {
            String key = entry.getKey();
            initial.add(new QrngProviderStatus(key, entry.getValue(), "POLLING", 0, 0L, "Initializing"));
        }
        this.telemetryState = StateFlowKt.MutableStateFlow(new QrngPoolTelemetry(initial, 0, 0.0f, false, Formatter.concat(initial.size(), "QRNG POLLING 0/")));
        this.telemetry = FlowKt.asStateFlow(this.telemetryState);
        // Counters and statuses must exist before publishTelemetry runs, since it reads statuses
        // and skips keys without one; telemetryState, set above, must exist too because the
        // snapshot is written into it.
        for (Map.Entry<String, String> entry : this.providers.entrySet()) {
            String key = entry.getKey();
            this.fetchCounts.put(key, new AtomicInteger(0));
            this.statuses.put(key, new QrngProviderStatus(key, entry.getValue(), "POLLING", 0, 0L, "Awaiting initial quantum beacon poll"));
        }
        publishTelemetry();
    }

    /**
     * Requires a non-empty, even-length string after the trim and removePrefix steps with "0x" and
     * "0X"; each pair of digits becomes one byte, high digit first, so "0a1B" gives {10, 27}. Any
     * non-hex digit raises SchemaException with the offset of the pair's first character.
     */
    public static byte[] parseHex(String text) throws SchemaException {
        String hex = StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim(text).toString(), "0x"), "0X");
        if (hex.length() == 0 || hex.length() % 2 != 0) {
            throw new SchemaException(Formatter.enclose(hex.length(), "Odd or empty hex length (", ")"));
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            int high = hexDigit(hex.charAt(i));
            int low = hexDigit(hex.charAt(i + 1));
            if (high < 0 || low < 0) {
                throw new SchemaException(Formatter.concat(i, "Invalid hex character at offset "));
            }
            bytes[i >>> 1] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * Calls cancel(null) on any existing job and clears the reference before deciding anything, so at
     * most one job is referenced at a time. While air-gapped only the telemetry is refreshed;
     * otherwise a new job from launch, built around a ContinuationLambda holding this pool, becomes
     * pollJob.
     */
    public static void restartPolling(QrngPool qrngPool, CoroutineScope scope) {
        Job job = qrngPool.pollJob;
        if (job != null) {
            job.cancel(null);
        }
        qrngPool.pollJob = null;
        if (qrngPool.airGapped) {
            qrngPool.publishTelemetry();
            return;
        }
        qrngPool.pollJob = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinuationLambda(qrngPool, null, (byte) 3));
    }

    /**
     * Integer division drops the fractional part, so 2,500,000 ns gives 2 ms; a negative
     * difference is reported as 0.
     */
    public static long elapsedMillis(long startNanos) {
        long millis = (System.nanoTime() - startNanos) / 1000000;
        if (millis < 0) {
            return 0L;
        }
        return millis;
    }

    /**
     * Needs at least 16 bytes and at least four distinct byte values; 16 bytes alternating 0 and 1
     * have only two distinct values and are rejected. The initial HashSet capacity only sizes the
     * set.
     */
    public static void validateChunk(byte[] bytes) throws SchemaException {
        if (bytes.length < 16) {
            throw new SchemaException(Formatter.enclose(bytes.length, "Chunk too small (", "B < 16B)"));
        }
        HashSet hashSet = new HashSet(32);
        for (byte b : bytes) {
            hashSet.add(Byte.valueOf(b));
        }
        if (hashSet.size() < 4) {
            throw new SchemaException(Formatter.enclose(hashSet.size(), "Degenerate low-entropy payload (", " distinct bytes)"));
        }
    }

    /**
     * Depths 0 to 7 are inspected and anything deeper yields null. Lists are scanned from the last
     * element backwards, so a later entry wins over an earlier one.
     */
    public static String findCurbyRandomness(int depth, Object node) {
        if (depth > 7 || node == null) {
            return null;
        }
        if (node instanceof List) {
            for (int index = ((List) node).size() - 1; -1 < index; index--) {
                String found = findCurbyRandomness(depth + 1, ((List) node).get(index));
                if (found != null) {
                    return found;
                }
            }
            return null;
        } else if (!(node instanceof Map)) {
            return null;
        } else {
            Map map = (Map) node;
            Object randomness = map.get("randomness");
            // A map-shaped randomness is followed through its "/" entry to a "bytes" string,
            // accepted when it has at least 24 characters after trim.
            if (randomness instanceof Map) {
                Object link = ((Map) randomness).get("/");
                if (link instanceof Map) {
                    Object bytes = ((Map) link).get("bytes");
                    String encoded = bytes instanceof String ? (String) bytes : null;
                    if (encoded != null) {
                        encoded = StringsKt.trim(encoded).toString();
                    }
                    if (encoded != null && encoded.length() != 0 && encoded.length() >= 24) {
                        return encoded;
                    }
                }
            } else if (randomness instanceof String) {
                // A plain randomness string is returned only when it has at least 24 characters
                // and contains a non-hex character; an all-hex string falls through, so
                // extractEntropy then tries findHexField on it.
                String str = (String) randomness;
                if (str.length() >= 24) {
                    int length = str.length();
                    for (int i = 0; i < length; i++) {
                        // a non-hex character marks an encoded (non-hex) value
                        if (hexDigit(str.charAt(i)) < 0) {
                            return StringsKt.trim(str).toString();
                        }
                    }
                }
            }
            // Only these three container keys are followed, in this order, each one level deeper.
            for (String key : CollectionsKt.listOf("data", "content", "payload")) {
                if (map.containsKey(key)) {
                    String found = findCurbyRandomness(depth + 1, map.get(key));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    /**
     * The bounds ':', 'g' and 'G' are one past '9', 'f' and 'F'. Subtracting 'W' (= 'a' - 10) or
     * '7' (= 'A' - 10) maps letters to 10 to 15, so 'f' gives 102 - 87 = 15; anything else gives
     * -1.
     */
    public static int hexDigit(char c) {
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if ('A' > c || c >= 'G') {
            return -1;
        }
        return c - '7';
    }

    /**
     * Depths 0 to 5 are inspected. In a map the named value keys are tried first, in order; then
     * the preferred container keys; then any map or list value. List items are scanned front to
     * back. For {"pulse":{"outputValue":hex}} the root has no match and "pulse" is followed at
     * depth 1.
     */
    public static String findHexField(int depth, Object node) {
        if (depth > 5 || node == null) {
            return null;
        }
        if (node instanceof Map) {
            Map map = (Map) node;
            for (String key : CollectionsKt.listOf("randomness", "outputValue", "localRandomValue", "qrn", "hex", "bits", "value", "seed")) {
                Object value = map.get(key);
                if (value instanceof String) {
                    String hex = StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim((String) value).toString(), "0x"), "0X");
                    // A candidate must be at least 32 hex characters (16 bytes) and of even length
                    // after the prefix is stripped, so that parseHex will accept it.
                    if (hex.length() >= 32 && hex.length() % 2 == 0) {
                        boolean allHex = true;
                        int length = hex.length();
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            } else if (hexDigit(hex.charAt(i)) < 0) {
                                allHex = false;
                                break;
                            } else {
                                i++;
                            }
                        }
                        if (allHex) {
                            return hex;
                        }
                    }
                }
            }
            for (String key : CollectionsKt.listOf("data", "content", "round", "pulse", "result", "payload")) {
                if (map.containsKey(key)) {
                    String found = findHexField(depth + 1, map.get(key));
                    if (found != null) {
                        return found;
                    }
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ((entry.getValue() instanceof Map) || (entry.getValue() instanceof List)) {
                    String found = findHexField(depth + 1, entry.getValue());
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        } else if (!(node instanceof List)) {
            return null;
        } else {
            for (Object item : (List) node) {
                String found = findHexField(depth + 1, item);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
    }

    public static byte[] extractEntropy(String provider, String json) throws SchemaException {
        Object root = SimpleJson.INSTANCE.parse(json);
        if (root == null) {
            throw new SchemaException("Empty/null JSON");
        }
        // CURBy is matched ignoring case and before the object check, so its root may also be a
        // list.
        if (provider.equalsIgnoreCase("CURBY")) {
            String encoded = findCurbyRandomness(0, root);
            byte[] bytes;
            if (encoded != null) {
                // URL-safe characters are mapped to standard Base64 and the length is padded to a
                // multiple of four: for 22 characters (4 - 22 % 4) % 4 = 2 is passed with "=" to
                // repeat and the result appended, while 24 characters need none. A decoder failure
                // is rethrown as SchemaException.
                String base64 = StringsKt.trim(encoded).toString().replace('-', '+').replace('_', '/');
                String padding = StringsKt.repeat("=", (4 - base64.length() % 4) % 4);
                String padded = new StringBuilder(base64).append(padding).toString();
                try {
                    bytes = Base64.getDecoder().decode(padded);
                } catch (IllegalArgumentException e) {
                    throw new SchemaException("Invalid CURBy Base64 randomness: " + e.getMessage());
                }
            } else {
                String hex = findHexField(0, root);
                if (hex == null) {
                    throw new SchemaException("No valid randomness field in CURBy payload");
                }
                bytes = parseHex(hex);
            }
            validateChunk(bytes);
            return bytes;
        }
        Map map = root instanceof Map ? (Map) root : null;
        if (map == null) {
            throw new SchemaException("Root JSON is not an object");
        }
        byte[] bytes;
        // Locale.ROOT keeps the upper-casing independent of the device locale, so "nist" and
        // "NIST" both select the same case.
        switch (provider.toUpperCase(Locale.ROOT)) {
            case "NIST": {
                Object pulseNode = map.get("pulse");
                Map pulse = pulseNode instanceof Map ? (Map) pulseNode : null;
                if (pulse == null) {
                    throw new SchemaException("Missing 'pulse' object");
                }
                Object outputNode = pulse.get("outputValue");
                String output = outputNode instanceof String ? StringsKt.trim((String) outputNode).toString() : "";
                Object localNode = pulse.get("localRandomValue");
                String local = localNode instanceof String ? StringsKt.trim((String) localNode).toString() : "";
                // When both values have at least 32 characters and differ, the bytes are output
                // then local; equal values are used once, and otherwise whichever value is long
                // enough is used.
                if (output.length() >= 32 && local.length() >= 32 && !output.equalsIgnoreCase(local)) {
                    byte[] outputBytes = parseHex(output);
                    byte[] localBytes = parseHex(local);
                    bytes = Arrays.copyOf(outputBytes, outputBytes.length + localBytes.length);
                    System.arraycopy(localBytes, 0, bytes, outputBytes.length, localBytes.length);
                } else if (output.length() >= 32) {
                    bytes = parseHex(output);
                } else {
                    if (local.length() < 32) {
                        throw new SchemaException("Missing NIST 512-bit pulse hex");
                    }
                    bytes = parseHex(local);
                }
                break;
            }
            case "LFDR": {
                Object qrn = map.get("qrn");
                String hex = qrn instanceof String ? (String) qrn : null;
                if (hex == null) {
                    throw new SchemaException("Missing 'qrn' hex field");
                }
                bytes = parseHex(hex);
                break;
            }
            case "ANU": {
                Object successNode = map.get("success");
                Boolean success = successNode instanceof Boolean ? (Boolean) successNode : null;
                // A missing or non-Boolean "success" counts as failure; the error text comes from
                // take(message, 48) or is "success=false".
                if (success == null || !success.booleanValue()) {
                    Object messageNode = map.get("message");
                    String message = messageNode instanceof String ? (String) messageNode : null;
                    String detail = message != null ? StringsKt.take(message, 48) : "success=false";
                    throw new SchemaException("ANU error: ".concat(detail));
                }
                Object dataNode = map.get("data");
                List data = dataNode instanceof List ? (List) dataNode : null;
                if (data == null) {
                    throw new SchemaException("Missing ANU 'data' array");
                }
                if (data.isEmpty()) {
                    throw new SchemaException("Empty ANU 'data' array");
                }
                bytes = new byte[data.size()];
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    Object item = data.get(i);
                    Number number = item instanceof Number ? (Number) item : null;
                    if (number == null) {
                        throw new SchemaException(Formatter.concat(i, "Non-numeric uint8 at index "));
                    }
                    // intValue truncates non-integers, so 12.7 becomes 12 before the 0 to 255
                    // range check; the index in the error is the element's position in "data".
                    int value = number.intValue();
                    if (value < 0 || value >= 256) {
                        throw new SchemaException(Formatter.encloseTwo("Out-of-range uint8 (", value, i, ") at index "));
                    }
                    bytes[i] = (byte) value;
                }
                break;
            }
            default: {
                // Unknown providers try a top-level "qrn" string first, then a search of the whole
                // object.
                Object qrn = map.get("qrn");
                String hex = qrn instanceof String ? (String) qrn : null;
                if (hex == null) {
                    hex = findHexField(0, map);
                    if (hex == null) {
                        throw new SchemaException("Unrecognized QRNG JSON schema");
                    }
                }
                bytes = parseHex(hex);
                break;
            }
        }
        // Every non-CURBy path, LFDR's "qrn" included, ends here; with no length check of its own,
        // a "qrn" shorter than 32 hex digits fails the 16-byte minimum.
        validateChunk(bytes);
        return bytes;
    }

    public final QrngPoolTelemetry publishTelemetry() {
        ArrayList<QrngProviderStatus> list = new ArrayList<>();
        // Statuses are collected in PROVIDERS order, and keys without a stored status are skipped.
        for (String key : this.providers.keySet()) {
            QrngProviderStatus status = (QrngProviderStatus) this.statuses.get(key);
            if (status != null) {
                list.add(status);
            }
        }
        int live = 0;
        for (QrngProviderStatus status : list) {
            // Only LIVE statuses are counted; the branch after ++live runs only if the counter
            // wraps below zero.
            if (Intrinsics.areEqual(status.getState(), "LIVE") && ++live < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        boolean polling = false;
        for (QrngProviderStatus status : list) {
            if (Intrinsics.areEqual(status.getState(), "POLLING")) {
                polling = true;
                break;
            }
        }
        int pooled = this.pooledBytes.get();
        // fill level of the pool, saturating at 2048 bytes
        float fill = RangesKt.coerceIn(pooled / 2048.0f, 0.0f, 1.0f);
        // Degraded means online with no LIVE and no POLLING provider, for example every provider
        // in BACKOFF.
        boolean degraded = !this.airGapped && live == 0 && !polling;
        // Label priority is air gap, then live count, then polling, then degraded; 2 of 4 LIVE
        // with 300 pooled bytes gives "QRNG 2/4 LIVE · 300B".
        String label = this.airGapped ? "AIR-GAP OFFLINE -> Local Silicon/ChaCha20"
                : live > 0 ? "QRNG " + live + "/" + list.size() + " LIVE \u00b7 " + pooled + "B"
                : polling ? Formatter.enclose(list.size(), "QRNG POLLING (0/", ")") : "DEGRADED -> ChaCha20+IMU";
        QrngPoolTelemetry snapshot = new QrngPoolTelemetry(list, pooled, fill, degraded, label);
        this.telemetryState.setValue(snapshot);
        return snapshot;
    }

    /**
     * The returned BACKOFF status is not stored in statuses; only the Cooldown is kept. Its expiry
     * is the clock's current value plus the delay.
     */
    public final QrngProviderStatus recordBackoff(String provider, String url, String reason, int count, long latency) {
        long now = ((Number) this.clock.invoke()).longValue();
        Cooldown previous = (Cooldown) this.cooldowns.get(provider);
        int failures = previous != null ? previous.failures : 0;
        int next = failures + 1;
        // doubling delay from 60 s, capped at 5 min
        long delay;
        // next is at most zero only when the stored failure count is negative or wraps, and then
        // no delay is applied.
        if (next <= 0) {
            delay = 0L;
        } else {
            // The shift comes from coerceIn(failures, 0, 3): shifts 0, 1 and 2 give 60, 120 and 240
            // s, and shift 3 gives 480 s, which Math.min cuts to 300 s.
            delay = Math.min(300000L, 60000L << RangesKt.coerceIn(failures, 0, 3));
        }
        this.cooldowns.put(provider, new Cooldown(next, now + delay, reason));
        long delaySeconds = delay / 1000L;
        return new QrngProviderStatus(provider, url, "BACKOFF", count, latency,
                new StringBuilder(reason).append(" \u00b7 backoff ").append(delaySeconds).append("s").toString());
    }

    public final void setAirGap(boolean airGapped) {
        this.airGapped = airGapped;
        // Going offline stops the job first, then marks every provider AIR_GAP with its current
        // fetch count and zero latency.
        if (airGapped) {
            Job job = this.pollJob;
            if (job != null) {
                job.cancel(null);
            }
            this.pollJob = null;
            for (Map.Entry<String, String> entry : this.providers.entrySet()) {
                String key = entry.getKey();
                String url = entry.getValue();
                AtomicInteger counter = (AtomicInteger) this.fetchCounts.get(key);
                this.statuses.put(key, new QrngProviderStatus(key, url, "AIR_GAP", counter != null ? counter.get() : 0, 0L, "Air-gap active (0 network sockets)"));
            }
        } else {
            // Going online resets to POLLING only providers that are AIR_GAP or have no status;
            // other states are kept. No job is started here, so pollJob stays null until
            // restartPolling runs.
            for (Map.Entry<String, String> entry : this.providers.entrySet()) {
                String key = entry.getKey();
                String url = entry.getValue();
                QrngProviderStatus status = (QrngProviderStatus) this.statuses.get(key);
                if (status != null && !Intrinsics.areEqual(status.getState(), "AIR_GAP")) {
                    continue;
                }
                AtomicInteger counter = (AtomicInteger) this.fetchCounts.get(key);
                this.statuses.put(key, new QrngProviderStatus(key, url, "POLLING", counter != null ? counter.get() : 0, 0L, "Awaiting quantum beacon poll"));
            }
        }
        publishTelemetry();
    }

    static {
        // Static init runs before any constructor, so PROVIDERS is set before an instance copies
        // it. Keys are mixed case ("CURBy"), which extractEntropy tolerates by matching provider
        // names without regard to case.
        BEACON_HOSTS = SetsKt.setOf("beacon.nist.gov", "random.colorado.edu", "lfdr.de", "qrng.anu.edu.au");
        PROVIDERS = MapsKt.linkedMapOf(new Pair("LFDR", "https://lfdr.de/qrng_api/qrng?length=128&format=HEX"), new Pair("NIST", "https://beacon.nist.gov/beacon/2.0/pulse/last"), new Pair("CURBy", "https://random.colorado.edu/api/curbyq/round/latest"), new Pair("ANU", "https://qrng.anu.edu.au/API/jsonI.php?length=128&type=uint8"));
    }
}

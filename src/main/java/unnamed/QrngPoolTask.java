/*
 * One QRNG poll round, run by QrngPool's poll loop (ContinuationLambda variant 3) on the IO
 * dispatcher. Each provider in PROVIDERS order is fetched with a GET, its reply turned into bytes
 * by extractEntropy, and its status set to LIVE with the bytes counted, or to BACKOFF through
 * recordBackoff when the fetch or the parse fails; telemetry is published after each provider.
 * A provider still cooling down is skipped unless force is set. Harvested bytes are handed to the
 * pool's byte feed (QrngPool.byteFeed: the session's engine feed). The system property
 * godskin.qrng.base sends every request to a stand-in host that keeps each provider's path and
 * query.
 */
package unnamed;

import com.brimerix.godskin.core.QrngProviderStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class QrngPoolTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QrngPool pool;
    public final boolean force;
    public final byte kind;

    public QrngPoolTask(QrngPool pool, boolean force, Continuation completion, byte kind) {
        super(2, completion);
        this.pool = pool;
        this.force = force;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new QrngPoolTask(pool, force, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QrngPoolTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        for (Map.Entry<String, String> entry : pool.providers.entrySet()) {
            if (pool.airGapped || pool.closed) {
                break;
            }
            String name = entry.getKey();
            String url = entry.getValue();
            Cooldown cooldown = (Cooldown) pool.cooldowns.get(name);
            if (!force && cooldown != null && ((Number) pool.clock.invoke()).longValue() < cooldown.untilMillis) {
                continue;
            }
            long start = System.nanoTime();
            byte[] bytes = null;
            String failure = null;
            try {
                bytes = QrngPool.extractEntropy(name, fetch(url));
            } catch (Exception e) {
                failure = StringsKt.take(e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName(), 48);
            }
            long latency = QrngPool.elapsedMillis(start);
            // Going air-gapped while a fetch was in flight drops its result, so the AIR_GAP
            // statuses stand.
            if (pool.airGapped || pool.closed) {
                break;
            }
            AtomicInteger harvested = (AtomicInteger) pool.fetchCounts.get(name);
            QrngProviderStatus status;
            if (bytes != null) {
                pool.pooledBytes.addAndGet(bytes.length);
                pool.cooldowns.remove(name);
                status = new QrngProviderStatus(name, url, "LIVE", harvested.addAndGet(bytes.length), latency, "Harvested " + bytes.length + "B");
                pool.byteFeed.invoke(bytes);
            } else {
                status = pool.recordBackoff(name, url, failure, harvested.get(), latency);
            }
            pool.statuses.put(name, status);
            pool.publishTelemetry();
        }
        return Unit.INSTANCE;
    }

    public static String fetch(String url) throws IOException {
        String base = System.getProperty("godskin.qrng.base");
        String target = base == null ? url : base + url.substring(url.indexOf('/', "https://".length()));
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("Accept", "application/json");
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Despite its name, the telemetry sender: a suspend lambda that TelemetryClient.sendEvent launches
 * on the IO dispatcher with one encoded JSON event. It POSTs the body to the endpoint that the
 * system property godskin.telemetry.endpoint names (the loopback stand-in collector in tests and
 * local runs), and without that setting posts nothing; any failure is dropped, so an unreachable
 * collector never reaches the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MicLevelMonitor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TelemetryClient client;
    public final String body;

    public MicLevelMonitor(TelemetryClient client, String body, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.body = body;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MicLevelMonitor(client, body, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MicLevelMonitor) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String endpoint = System.getProperty("godskin.telemetry.endpoint");
        if (endpoint == null) return Unit.INSTANCE;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("User-Agent", client.userAgent);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException ignored) {
            // Telemetry is best effort: a failed post is dropped, never retried.
        }
        return Unit.INSTANCE;
    }
}

/*
 * Stands in for the telemetry endpoint that MicLevelMonitor posts events to, which cannot be
 * reached here. Keeps every posted body on 127.0.0.1. Point the app at it with
 * -Dgodskin.telemetry.endpoint=http://127.0.0.1:PORT/api/telemetry; run alone with
 * `java -cp target/classes stubs.net.TelemetryCollectorStandIn [port]` (prints each body).
 */
package stubs.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TelemetryCollectorStandIn {
    public final HttpServer server;
    /** Posted bodies in arrival order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final boolean echo;

    public TelemetryCollectorStandIn(int port, boolean echo) throws IOException {
        this.echo = echo;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::receive);
        server.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/telemetry";
    }

    public void stop() {
        server.stop(0);
    }

    private void receive(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(body);
            if (echo) {
                System.out.println(body);
            }
        }
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        TelemetryCollectorStandIn collector = new TelemetryCollectorStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0, true);
        System.out.println("-Dgodskin.telemetry.endpoint=" + collector.endpoint());
    }
}

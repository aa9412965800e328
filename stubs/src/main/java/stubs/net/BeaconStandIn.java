/*
 * Stands in for the four remote QRNG beacons QrngPool polls (LFDR, NIST Beacon 2.0, CURBy, ANU),
 * which cannot be reached here. Serves each provider's path with its response format and fresh
 * random bytes on 127.0.0.1. Point the app at it with -Dgodskin.qrng.base=http://127.0.0.1:PORT;
 * run alone with `java -cp target/classes stubs.net.BeaconStandIn [port]`.
 */
package stubs.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicInteger;

public final class BeaconStandIn {
    public final HttpServer server;
    /** Requests answered so far, any path. */
    public final AtomicInteger requests = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();

    public BeaconStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        String json;
        if (path.startsWith("/qrng_api/qrng")) {
            json = "{\"qrn\":\"" + HexFormat.of().formatHex(bytes(128)) + "\",\"length\":128}";
        } else if (path.startsWith("/beacon/2.0/pulse")) {
            // This pulse carries only these two hex fields, while a real NIST Beacon 2.0 pulse
            // also carries timestamps, chaining values and a signature.
            json = "{\"pulse\":{\"outputValue\":\"" + HexFormat.of().formatHex(bytes(64)).toUpperCase()
                    + "\",\"localRandomValue\":\"" + HexFormat.of().formatHex(bytes(64)).toUpperCase() + "\"}}";
        } else if (path.startsWith("/api/curbyq/round")) {
            json = "{\"data\":{\"round\":1,\"randomness\":{\"/\":{\"bytes\":\""
                    + Base64.getEncoder().withoutPadding().encodeToString(bytes(64)) + "\"}}}}";
        } else if (path.startsWith("/API/jsonI.php")) {
            // The query string is never read, so this always returns 128 uint8 values, while the
            // ANU service returns the length and type requested.
            StringJoiner data = new StringJoiner(",", "[", "]");
            for (byte b : bytes(128)) {
                data.add(Integer.toString(b & 0xff));
            }
            json = "{\"type\":\"uint8\",\"length\":128,\"data\":" + data + ",\"success\":true}";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    public static void main(String[] args) throws IOException {
        BeaconStandIn beacons = new BeaconStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dgodskin.qrng.base=" + beacons.baseUrl());
    }
}

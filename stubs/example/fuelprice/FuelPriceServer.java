/*
 * Stand-in for the fuel-price server (http://fuelprice.example/api/fuel.php): a small HTTP server
 * on loopback answering that path with the price it was given, as plain text. Point the app's
 * fixed host at it with the JVM's http.proxyHost / http.proxyPort set to 127.0.0.1 / port().
 */
package example.fuelprice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class FuelPriceServer {
    private final HttpServer server;
    private volatile int price;
    private volatile int requests;

    public FuelPriceServer(int price) throws IOException {
        this.price = price;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/fuel.php", exchange -> {
            requests++;
            byte[] body = String.valueOf(this.price).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }
}

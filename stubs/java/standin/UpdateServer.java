// Stand-in for the app's update server: serves over HTTP, at any path, the version JSON (version,
// url, force, notes) it is given, and counts the requests.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateServer implements Closeable {
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    /** Listens on localhost; port 0 picks a free one. */
    public UpdateServer(int port, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getRequestCount() {
        return requests.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Usage: UpdateServer port (json-file | json); runs until killed. */
    public static void main(String[] args) throws IOException {
        String json = args[1].trim().startsWith("{") ? args[1] : Files.readString(Path.of(args[1]));
        UpdateServer update = new UpdateServer(Integer.parseInt(args[0]), json);
        update.start();
        System.out.println("Update stand-in serving on http://localhost:" + update.getPort() + "/version.json");
    }
}

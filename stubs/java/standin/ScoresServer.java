// Stand-in for the scores server: takes the app's POST of a benchmark score (JSON, path /submit),
// keeps each body it was sent and answers 200.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScoresServer implements Closeable {
    private final HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    /** Listens on localhost; port 0 picks a free one. */
    public ScoresServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/submit", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                bodies.add(body);
                System.out.println("Scores: received " + body);
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The bodies received so far, oldest first. */
    public List<String> getBodies() {
        return Collections.unmodifiableList(bodies);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Usage: ScoresServer port; runs until killed. */
    public static void main(String[] args) throws IOException {
        ScoresServer scores = new ScoresServer(Integer.parseInt(args[0]));
        scores.start();
        System.out.println("Scores stand-in listening on http://localhost:" + scores.getPort() + "/submit");
    }
}

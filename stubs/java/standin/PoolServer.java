// Stand-in for the mining pool the engine bakes against: takes libbakery's one-line login and
// shares (protocol at the top of stubs/native/bakery.c), verifies each share and answers it.
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;

public final class PoolServer implements Closeable {
    /** Leading zero bits of a share's double SHA-256; the engine aims at the same target. */
    public static final int TARGET_BITS = 20;

    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();

    /** Listens on localhost; port 0 picks a free one. */
    public PoolServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public void start() {
        Thread thread = new Thread(this::acceptLoop, "pool-server");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "pool-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // LOGIN\t<wallet>\t<worker>\t<password> gets "OK <job>" (64 hex digits) or "DENIED <reason>";
    // SUBMIT <nonce> (16 hex digits) gets ACCEPTED when sha256d(job + nonce) meets the target.
    private void serve(Socket socket) {
        try (socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            String job = null;
            for (String line; (line = in.readLine()) != null; ) {
                String answer;
                String[] login = line.split("\t", -1);
                if (login[0].equals("LOGIN")) {
                    if (login.length != 4 || login[1].isEmpty()) {
                        answer = "DENIED no wallet address";
                    } else {
                        byte[] bytes = new byte[32];
                        random.nextBytes(bytes);
                        job = HexFormat.of().formatHex(bytes);
                        answer = "OK " + job;
                        System.out.println("Pool: login of " + login[1] + " as " + login[2]);
                    }
                } else if (!line.startsWith("SUBMIT ") || job == null) {
                    answer = "REJECTED not logged in";
                } else if (!line.substring(7).matches("[0-9a-f]{16}")) {
                    answer = "REJECTED malformed nonce";
                } else {
                    byte[] input = (job + line.substring(7)).getBytes(StandardCharsets.US_ASCII);
                    answer = meetsTarget(sha256.digest(sha256.digest(input))) ? "ACCEPTED" : "REJECTED above target";
                }
                out.write(answer + "\n");
                out.flush();
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // The connection ended.
        }
    }

    private static boolean meetsTarget(byte[] digest) {
        for (int bit = 0; bit < TARGET_BITS; bit++) {
            if ((digest[bit / 8] & (0x80 >> (bit % 8))) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Usage: PoolServer [port] (default 3333); runs until killed. */
    public static void main(String[] args) throws IOException {
        PoolServer pool = new PoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 3333);
        System.out.println("Pool stand-in listening on localhost:" + pool.getPort());
        pool.acceptLoop();
    }
}

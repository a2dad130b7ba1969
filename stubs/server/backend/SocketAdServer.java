// Stand-in for the socket ad server on port 2244 that live TV connects to, on the backend's address: it keeps every
// connected client and, when asked (relay, or GET /socketAd?status=true|false on BackendStub),
// sends each one the status line {"status":true|false}.
package backend;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SocketAdServer {
    public static final int PORT = 2244;

    private static ServerSocket server;
    private static final List<PrintWriter> clients = new CopyOnWriteArrayList<>();

    private SocketAdServer() {
    }

    static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(PORT, 50, InetAddress.getByName("adserver.example"));
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    clients.add(new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true));
                } catch (IOException e) {
                    return;
                }
            }
        }, "socket-ads");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** How many clients are connected now; a client that has gone is dropped at the next relay. */
    public static int clients() {
        return clients.size();
    }

    public static void relay(boolean status) {
        for (PrintWriter client : clients) {
            client.println("{\"status\":" + status + "}");
            if (client.checkError()) {
                clients.remove(client);
            }
        }
    }
}

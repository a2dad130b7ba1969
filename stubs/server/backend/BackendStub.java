// Stand-in for the app backend at http://adserver.example:2407/ (runs and tests resolve that name
// to 127.0.0.1 through stubs/hosts, and it listens there). It serves the ads, the video list and the live stream URL
// from the JSON files in stubs/server/data, the images in data/images, keeps every message and
// file sent to it, and relays socket ad prompts through SocketAdServer.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only backend: one HTTP server per process, whose failing flag and collected messages and
 * files are shared between the handler and any caller of the accessors below.
 */
public final class BackendStub {
    public static final int PORT = 2407;
    /**
     * Relative, so the JSON and image files are found only when the process runs from the project
     * root.
     */
    private static final Path DATA = Paths.get("stubs", "server", "data");

    private static HttpServer server;
    private static volatile boolean failing;
    /**
     * Synchronized because the handler adds from the server's thread while a test reads, and both
     * accessors return copies, so callers get a snapshot.
     */
    private static final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final List<byte[]> files = Collections.synchronizedList(new ArrayList<byte[]>());

    private BackendStub() {
    }

    /** Starts the backend and the socket ad server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // A backlog of 0 makes HttpServer use the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("adserver.example"), PORT), 0);
        server.createContext("/", BackendStub::handle);
        server.start();
        SocketAdServer.start();
    }

    /** While set, every request is answered 500, as a broken backend would. */
    public static void setFailing(boolean value) {
        failing = value;
    }

    /** The messages sent so far: their form fields (appId, message). */
    public static List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    /** The files uploaded so far, as sent. */
    public static List<byte[]> files() {
        return new ArrayList<>(files);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The raw query is passed so that parse decodes each value exactly once.
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        // The body is read in full before the failing check, so even a refused request has its
        // stream drained first.
        byte[] body = read(exchange.getRequestBody());
        System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        if (failing) {
            send(exchange, 500, "text/plain", "backend unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        switch (path) {
            case "/getAds":
            case "/ads":
            case "/videos":
            case "/liveStreamUrl":
                // The path names the file, e.g. "/videos" serves data/videos.json; a missing file
                // makes readAllBytes throw.
                send(exchange, 200, "application/json", Files.readAllBytes(DATA.resolve(path.substring(1) + ".json")));
                return;
            case "/sendMessage":
                // Form-encoded body, e.g. "appId=7&message=hi%21" is kept as {appId=7,
                // message=hi!}.
                messages.add(parse(new String(body, StandardCharsets.UTF_8)));
                send(exchange, 200, "application/json", "{\"status\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            case "/uploadFile":
                files.add(body);
                send(exchange, 200, "application/json", "{\"status\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            case "/socketAd":
                // parseBoolean gives true only for "true" in any case, so a missing or other
                // status still relays {"status":false} to every client.
                SocketAdServer.relay(Boolean.parseBoolean(query.get("status")));
                send(exchange, 200, "application/json", "{\"status\":true}".getBytes(StandardCharsets.UTF_8));
                return;
            default:
                // Only the last path segment is kept, e.g. "/images/a/logo.png" looks up
                // data/images/logo.png. Every match is labelled image/png whatever its extension.
                Path image = DATA.resolve("images").resolve(Paths.get(path).getFileName().toString());
                if (path.startsWith("/images/") && Files.isRegularFile(image)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        // A pair without '=' gets an empty value. A repeated key keeps its first position but its
        // last value.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // An empty content gives length 0, which HttpServer takes as a chunked response; closing
        // the stream below ends it.
        exchange.sendResponseHeaders(status, content.length);
        // Closing the response body completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    /**
     * Returns once started; the JVM stays up on the HTTP server's own thread, since the socket
     * acceptor thread is a daemon.
     */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on 127.0.0.1:" + PORT + ", socket ads on " + SocketAdServer.PORT);
    }
}

/* Stand-in for the app's server (not reachable here): statusMaster-v2.php, feedback.php and
 * storyHighlightsCover.php under /app/, and the story images under /storyIcons/, answered from the
 * files in stubs/server/data (JDK only). Run from the project root:
 *   java stubs/server/stubserver/StubServer.java [port]      (default port 8089)
 * or from a test: HttpServer server = StubServer.start(port); ... server.stop(0);
 * System properties: stubserver.data (data folder, default stubs/server/data) and
 * stubserver.recorded (where feedback and status use are appended, default <data>/recorded). */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class StubServer {

    private final Path data;
    private final Path files;
    private final Path recorded;

    private StubServer() {
        data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath().normalize();
        files = data.resolve("files");
        recorded = Paths.get(System.getProperty("stubserver.recorded", data.resolve("recorded").toString()));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("StubServer: http://localhost:" + server.getAddress().getPort() + "/app/");
    }

    /**
     * Starts the server on the loopback address; port 0 picks a free port (read it back from
     * getAddress()). Stop it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/statusMaster-v2.php", exchange -> stub.answer(exchange, stub::statusMaster));
        server.createContext("/app/feedback.php", exchange -> stub.answer(exchange, stub::feedback));
        server.createContext("/app/storyHighlightsCover.php", exchange -> stub.answer(exchange, stub::storyHighlightsCover));
        server.createContext("/", stub::serveFile);
        server.start();
        return server;
    }

    private interface Action {
        String reply(HttpExchange exchange, Map<String, String> fields) throws IOException;
    }

    private void answer(HttpExchange exchange, Action action) throws IOException {
        try {
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
            send(exchange, 200, "application/json; charset=utf-8",
                    action.reply(exchange, fields).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** getCategory, getStatus (by catId; the bios are catId 18) and statusUsed. */
    private String statusMaster(HttpExchange exchange, Map<String, String> fields) throws IOException {
        String action = fields.getOrDefault("action", "");
        switch (action) {
            case "getCategory":
                return "{\"status\":1,\"message\":\"\",\"data\":" + read("categories.json") + "}";
            case "getStatus": {
                String catId = fields.getOrDefault("catId", "");
                Path list = data.resolve("statuses").resolve(catId + ".json");
                if (!catId.matches("\\d+") || !Files.isRegularFile(list)) {
                    return "{\"status\":0,\"message\":\"No status found\",\"data\":[]}";
                }
                return "{\"status\":1,\"message\":\"\",\"data\":" + read("statuses/" + catId + ".json") + "}";
            }
            case "statusUsed":
                record("status-used.jsonl", exchange, fields);
                return "{\"status\":1,\"message\":\"Status used\"}";
            default:
                return "{\"status\":0,\"message\":\"Unknown action: " + escape(action) + "\"}";
        }
    }

    /** Actions "feedback" and "requestFeature": both are recorded. */
    private String feedback(HttpExchange exchange, Map<String, String> fields) throws IOException {
        record("feedback.jsonl", exchange, fields);
        return "{\"status\":1,\"message\":\"Thanks for your feedback\"}";
    }

    /** getBackground, getFrame and getSticker; image URLs point at this server's /storyIcons/. */
    private String storyHighlightsCover(HttpExchange exchange, Map<String, String> fields) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost:" + exchange.getLocalAddress().getPort();
        }
        String basePath = "http://" + host + "/storyIcons/";
        String list;
        switch (fields.getOrDefault("action", "")) {
            case "getBackground":
                list = "backgrounds.json";
                break;
            case "getFrame":
                list = "frames.json";
                break;
            case "getSticker":
                list = "stickers.json";
                break;
            default:
                return "{\"status\":\"0\",\"message\":\"Unknown action\"}";
        }
        return "{\"status\":\"1\",\"message\":\"\",\"basePath\":\"" + escape(basePath) + "\",\"data\":"
                + read(list).replace("{base}", basePath) + "}";
    }

    /** Serves data/files/<path> for GET, e.g. /storyIcons/Frames/1edited-frame/0001.png. */
    private void serveFile(HttpExchange exchange) throws IOException {
        try {
            Path file = files.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(files) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getFileName().toString();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            send(exchange, 200, type, Files.readAllBytes(file));
        } finally {
            exchange.close();
        }
    }

    private String read(String name) throws IOException {
        return Files.readString(data.resolve(name), StandardCharsets.UTF_8).trim();
    }

    /** Appends one JSON line: the time, the path, the hashKey header and every form field. */
    private synchronized void record(String name, HttpExchange exchange, Map<String, String> fields) throws IOException {
        StringBuilder line = new StringBuilder("{\"time\":\"").append(Instant.now())
                .append("\",\"path\":\"").append(escape(exchange.getRequestURI().getPath()))
                .append("\",\"hashKey\":\"").append(escape(Objects.toString(exchange.getRequestHeaders().getFirst("hashKey"), "")))
                .append('"');
        for (Map.Entry<String, String> field : fields.entrySet()) {
            line.append(",\"").append(escape(field.getKey())).append("\":\"").append(escape(field.getValue())).append('"');
        }
        Files.createDirectories(recorded);
        Files.writeString(recorded.resolve(name), line.append("}\n"), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}

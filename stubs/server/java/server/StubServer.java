package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own server (its hosts can't be had). It runs in the same JVM on 127.0.0.1,
 * serves the paths that QuaralixService's wrappers call (the app's URLs keep their paths; the
 * setting quaralix.server replaces their scheme, host and port) and keeps its data in memory,
 * loaded from the JSON files under server/ on the test class path (stubs/server/data).
 */
public final class StubServer {

    /** One call as the server sees it: form fields and query parameters are decoded. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = decode(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? decode(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The session token sent as the cookie "uauth=<token>". */
        public String token() {
            String cookie = header("Cookie");
            return cookie != null && cookie.startsWith("uauth=") ? cookie.substring(6) : null;
        }
    }

    /** What a handler answers: a status and a JSON (or plain) body. */
    public static final class Reply {
        public final int status;
        public final String body;

        /** A binary body (an image, a book) and its headers, when not a text one. */
        public byte[] bytes;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public Reply(byte[] bytes, String type) {
            this(200, "");
            this.bytes = bytes;
            headers.put("Content-Type", type);
        }

        public static Reply json(Object value) {
            return new Reply(200, value instanceof String ? (String) value : GSON.toJson(value));
        }
    }

    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    static final Gson GSON = new Gson();
    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the one server of this JVM (once), points the app at it and returns its base URL. */
    public static synchronized String start() {
        try {
            if (instance == null) {
                instance = new StubServer();
                instance.loadRoutes();
                instance.http.start();
            }
            String url = "http://127.0.0.1:" + instance.http.getAddress().getPort();
            System.setProperty("quaralix.server", url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized StubServer get() {
        start();
        return instance;
    }

    /** Adds or replaces the handler of one path. */
    public synchronized void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The data file server/<name>, parsed once; changes made to it last as long as the JVM. */
    public synchronized JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = resource("server/" + n).openStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The users of users.json (and those signed up since). */
    public JsonArray users() {
        return data("users.json").getAsJsonArray();
    }

    public JsonObject user(String email) {
        for (JsonElement u : users()) {
            if (u.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) return u.getAsJsonObject();
        }
        return null;
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The user whose session token the call carries, or null. */
    public synchronized JsonObject userOf(Request request) {
        String token = request.token();
        return token == null ? null : sessions.get(token);
    }

    private void loadRoutes() throws IOException {
        File dir = new File(URLDecoder.decode(resource("server/routes").getPath(), "UTF-8"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".txt"));
        for (File file : files == null ? new File[0] : files) {
            for (String line : Files.readAllLines(file.toPath())) {
                if (line.isBlank() || line.startsWith("#")) continue;
                try {
                    ((Routes) Class.forName(line.trim()).getDeclaredConstructor().newInstance()).addTo(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("routes class " + line, e);
                }
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler;
            synchronized (this) {
                handler = handlers.get(request.path);
            }
            reply = handler == null ? new Reply(404, "{}") : handler.handle(request);
        } catch (RuntimeException e) {
            reply = new Reply(500, "{}");
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static URL resource(String name) {
        URL url = StubServer.class.getClassLoader().getResource(name);
        if (url == null) throw new IllegalStateException("missing " + name);
        return url;
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The user of a session token sent some other way than the cookie, or null. */
    public synchronized JsonObject userOf(String token) {
        return sessions.get(token);
    }
}

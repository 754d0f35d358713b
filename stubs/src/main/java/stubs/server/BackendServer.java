// Stand-in for the apps' back ends (appliGares and ares REST APIs, the garviro map and itinerary
// services, the pellatro venues API, the chatbot DirectLine API, the Salesforce and Application
// Insights collectors and the payment page), which can't be reached from here. A local HTTP server
// on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering from the small data set under
// resources/backend/ and from what the apps post to it.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server answers every endpoint of both apps; the app it stands for ("appligares" or "ares")
 * only selects the version table of /API/V2/AppVersions and the Remote Config template
 * (resources/backend/remoteconfig-&lt;app&gt;.json), the paths whose answer differs per app.
 * Start it with {@code BackendServer.forAres().start(0)} (ephemeral port) and point the app's
 * base URLs at {@link #url()}.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final String APPLIGARES = "appligares", ARES = "ares";

    final String app;
    private final Clock clock;
    private HttpServer http;
    private ExecutorService executor;
    private final Map<String, List<JsonElement>> recorded = new ConcurrentHashMap<>();
    final Timetable timetable;
    final AppliGaresRoutes appliGares;
    final GarviroRoutes garviro;
    final AresRoutes ares;

    public static BackendServer forAppliGares() {
        return new BackendServer(APPLIGARES, Clock.systemDefaultZone());
    }

    public static BackendServer forAres() {
        return new BackendServer(ARES, Clock.systemDefaultZone());
    }

    /** The clock gives "now" for boards, live info and order dates; tests may pass a fixed one. */
    public BackendServer(String app, Clock clock) {
        if (!APPLIGARES.equals(app) && !ARES.equals(app)) throw new IllegalArgumentException("app must be appligares or ares");
        this.app = app;
        this.clock = clock;
        this.timetable = new Timetable(this);
        this.appliGares = new AppliGaresRoutes(this);
        this.garviro = new GarviroRoutes(this);
        this.ares = new AresRoutes(this);
    }

    public synchronized BackendServer start(int port) {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        ares.chatBot.stop();
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * What the apps posted to the write-only endpoints, by channel: "salesforce" (event rows),
     * "track" (Application Insights entries), "rating", "booking", "order", "chat".
     */
    public List<JsonElement> recorded(String channel) {
        return Collections.unmodifiableList(recorded.getOrDefault(channel, Collections.emptyList()));
    }

    void record(String channel, JsonElement value) {
        recorded.computeIfAbsent(channel, k -> new CopyOnWriteArrayList<>()).add(value);
    }

    Clock clock() {
        return clock;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Resp resp;
        try {
            Req req = new Req(exchange);
            resp = appliGares.handle(req);
            if (resp == null) resp = garviro.handle(req);
            if (resp == null) resp = ares.handle(req);
            if (resp == null) resp = Resp.error(404, "no route for " + req.method + " " + req.path);
        } catch (Resp.Failure f) {
            resp = f.resp;
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | NullPointerException e) {
            // A parameter or body field missing or of the wrong type (Gson's getAs* accessors).
            resp = Resp.error(400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            resp = Resp.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : resp.headers.entrySet()) exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        byte[] bytes = resp.bytes != null ? resp.bytes : resp.body == null ? new byte[0] : resp.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", resp.contentType);
        exchange.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static JsonElement resource(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
        if (in == null) throw new IllegalStateException("missing resource backend/" + name);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Publishes a new release of the app for a device type (1 iOS, 2 Android), as the back office
     * does: /API/V2/AppVersions answers it from then on.
     */
    public void publishVersion(int deviceType, int version, boolean enforce) {
        appliGares.publishVersion(deviceType, version, enforce);
    }

    /** Runs the stand-in alone: {@code java stubs.server.BackendServer [port] [appligares|ares]} (8080, appligares). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(args.length > 1 ? args[1] : APPLIGARES, Clock.systemDefaultZone()).start(port);
        System.out.println("Back-end stand-in at " + server.url());
        Thread.currentThread().join();
    }

    /** One request: method, decoded path segments, query parameters, headers, body. */
    static final class Req {
        final String method;
        final String path;
        final List<String> seg;
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final String body;
        /** The body as sent (multipart uploads carry images). */
        final byte[] bytes;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getPath();
            List<String> parts = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) parts.add(decode(s));
            this.seg = parts;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) parseForm(raw, query);
            try (InputStream in = exchange.getRequestBody()) {
                this.bytes = in.readAllBytes();
                this.body = new String(bytes, StandardCharsets.UTF_8);
            }
        }

        static void parseForm(String raw, Map<String, String> into) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** True when the path is exactly these segments; "*" matches any one segment. */
        boolean is(String method, String... pattern) {
            return this.method.equals(method) && matches(0, pattern);
        }

        /** True when the path ends with these segments ("*" matches any one segment). */
        boolean endsWith(String method, String... pattern) {
            return this.method.equals(method) && seg.size() >= pattern.length && matches(seg.size() - pattern.length, pattern);
        }

        private boolean matches(int from, String... pattern) {
            if (seg.size() - from != pattern.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equalsIgnoreCase(seg.get(from + i))) return false;
            }
            return true;
        }

        String last() {
            return seg.get(seg.size() - 1);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        String required(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw Resp.fail(400, "missing query parameter " + name);
            return v;
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw Resp.fail(400, "body is not JSON");
            }
        }

        <T> T json(Class<T> type) {
            T value = GSON.fromJson(json(), type);
            if (value == null) throw Resp.fail(400, "empty body");
            return value;
        }
    }

    /** One answer. */
    static final class Resp {
        final int status;
        final String body;
        /** A binary body (an image), sent in place of body. */
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Resp json(Object value) {
            return json(200, value);
        }

        static Resp json(int status, Object value) {
            return new Resp(status, value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value));
        }

        static Resp html(String html) {
            Resp r = new Resp(200, html);
            r.contentType = "text/html; charset=utf-8";
            return r;
        }

        /** A PNG image of the stand-in's resources (backend/<name>), or 404. */
        static Resp png(String name) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
                if (in == null) return error(404, "no image " + name);
                Resp r = new Resp(200, null);
                r.bytes = in.readAllBytes();
                r.contentType = "image/png";
                return r;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        static Resp redirect(String location) {
            Resp r = new Resp(302, null);
            r.headers.put("Location", location);
            return r;
        }

        static Resp empty(int status) {
            return new Resp(status, null);
        }

        static Resp error(int status, String message) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", status);
            m.put("message", message);
            return json(status, m);
        }

        static Failure fail(int status, String message) {
            return new Failure(error(status, message));
        }

        static final class Failure extends RuntimeException {
            final Resp resp;

            Failure(Resp resp) {
                super(resp.body, null, false, false);
                this.resp = resp;
            }
        }
    }

    static List<String> list(String... values) {
        return Arrays.asList(values);
    }
}

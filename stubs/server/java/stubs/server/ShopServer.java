// Stand-in for the shop backend: a small HTTPS server on localhost that answers the app's
// Retrofit and GraphQL calls from its own data file (shop.json). Not the real backend.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP plumbing and routing. Every host the app knows (web, api2, cyteRo, track, cdn, appcdn,
 * cms, graphql) points at this one server, so calls are routed by path:
 * <ul>
 * <li>{@code /pythia/graphql} and {@code /pythia-cdn/graphql} go to {@link GraphQl};</li>
 * <li>{@code /images/*} gives a small PNG;</li>
 * <li>any other path is routed by its action segment: the first path segment, read without
 * case, that an area has registered, or that with the segment before it (for example {@code /webapi/SalePageV2/GetSalePageV2Info/2/7/1}
 * runs {@code getsalepagev2info} with the segments after it as arguments), else by the stem of
 * its file name (see {@link #dispatch}).</li>
 * </ul>
 * A call that no action answers (404) or that fails (500) is logged to stderr, as are unknown
 * GraphQL fields.
 * Each area ({@link AppSettings}, {@link Home}, {@link Catalog}, {@link Cart}, {@link Members},
 * {@link Coupons}, {@link Stores}, {@link Promotions}) is created in {@link #register} and
 * registers its actions and GraphQL fields there; it keeps its own state (carts, sessions,
 * coupons taken) for the life of the server.
 */
public final class ShopServer {

    /** Password of localhost.p12 and truststore.p12 (see README). */
    static final String STORE_PASSWORD = "standin";

    /** An action: answers one request with a JSON value (or a String sent as plain JSON text). */
    public interface Action {
        Object handle(Request request) throws Exception;
    }

    private final HttpsServer server;
    private final Map<String, Action> actions = new HashMap<>();
    final Shop shop;
    final GraphQl graphQl;
    AppSettings appSettings;
    Members members;
    Catalog catalog;
    Cart cart;
    Coupons coupons;
    Promotions promotions;

    private ShopServer(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        shop = new Shop("localhost:" + server.getAddress().getPort());
        graphQl = new GraphQl();
        register();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private void register() {
        appSettings = new AppSettings(this);
        members = new Members(this);
        new MemberCards(this, members);
        catalog = new Catalog(this);
        cart = new Cart(this);
        coupons = new Coupons(this);
        new Home(this);
        new Stores(this);
        new Referees(this);
        promotions = new Promotions(this);
    }

    /** Starts the stand-in on an ephemeral port of the loopback interface. */
    public static ShopServer start() {
        return start(0);
    }

    /** Starts the stand-in on the given port (0 for an ephemeral one). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("shop stand-in did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host every app host resource should point at: {@code localhost:PORT}. */
    public String host() {
        return shop.host;
    }

    /** The last verification code texted to a phone ("886912345678"), the way the phone shows it. */
    public String sentCode(String phone) {
        return members.sentCode(phone);
    }

    /** The e-mail switches and language a device (its guid) last sent, as JSON; null if none. */
    public String emailSettings(String guid) {
        Object kept = appSettings.notifySettings.get(guid);
        return kept == null ? null : kept.toString();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        ShopServer s = start(port);
        System.out.println("shop stand-in serving https://" + s.host() + "/");
        Thread.currentThread().join();
    }

    /**
     * Registers a REST action under its name, matched without case against a path segment; a name
     * such as {@code CyteRo/GetList} matches that segment only after the one before the slash.
     */
    void action(String name, Action action) {
        actions.put(name.toLowerCase(), action);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Shop.resource("localhost.p12")) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange);
            Object result;
            String path = request.path.toLowerCase();
            if (path.endsWith("/graphql")) {
                result = graphQl.execute(request);
            } else if (path.startsWith("/images/")) {
                byte[] png = Shop.image(request.path);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
                return;
            } else {
                result = dispatch(request);
            }
            if (result == null) {
                status = 404;
                body = Shop.fail("API0002", "no such call: " + request.path).toString();
                System.err.println("shop stand-in: no answer for " + request.method + " " + request.path);
            } else {
                body = result instanceof String ? (String) result : Shop.GSON.toJson(result);
                type = body.startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : type;
            }
            for (String cookie : request.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
        } catch (Exception e) {
            status = 500;
            body = Shop.fail("API0009", String.valueOf(e)).toString();
            System.err.println("shop stand-in: " + exchange.getRequestURI().getPath() + " failed: " + e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the action of the first segment naming one; a file name (the last segment, such as
     * {@code censor_1.0_3.json} or {@code MobileHome_Banner}) also names one by its stem, the part
     * before the first '_' or '.'. The action's arguments are the segments after its own, or the
     * file name itself.
     */
    private Object dispatch(Request request) throws Exception {
        List<String> segments = request.segments;
        for (int i = 0; i < segments.size(); i++) {
            String name = segments.get(i).toLowerCase();
            Action action = i > 0 ? actions.get(segments.get(i - 1).toLowerCase() + "/" + name) : null;
            action = action != null ? action : actions.get(name);
            if (action != null) {
                request.args = segments.subList(i + 1, segments.size());
                return action.handle(request);
            }
        }
        if (!segments.isEmpty()) {
            String file = segments.get(segments.size() - 1);
            Action action = actions.get(file.split("[_.]", 2)[0].toLowerCase());
            if (action != null) {
                request.args = List.of(file);
                return action.handle(request);
            }
        }
        return null;
    }

    /** One call: path segments, parameters from query string, form or JSON body, and cookies. */
    public static final class Request {
        public final String method;
        public final String path;
        public final List<String> segments = new ArrayList<>();
        /** Segments after the action segment (Retrofit {@code @Path} values). */
        public List<String> args = List.of();
        /** Query and form parameters, names read without case. */
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, String> cookies = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final String body;
        public JsonElement json;
        final List<String> setCookies = new ArrayList<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
            }
            parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.contains("form-urlencoded")) {
                parseForm(body);
            } else if (!body.isBlank()) {
                try {
                    json = JsonParser.parseString(body);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            if (e.getValue().isJsonPrimitive()) {
                                params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                } catch (RuntimeException notJson) {
                    json = null;
                }
            }
            List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                        }
                    }
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.putIfAbsent(name, value);
            }
        }

        public String str(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        public int integer(String name, int fallback) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The n-th path argument after the action segment, as an int. */
        public int arg(int n, int fallback) {
            try {
                return n < args.size() ? Integer.parseInt(args.get(n)) : fallback;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The JSON body as an object (empty when the body is not a JSON object). */
        public JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/; Secure; HttpOnly");
            cookies.put(name, value);
        }
    }
}

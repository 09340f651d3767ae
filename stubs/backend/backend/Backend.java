// Stand-in for the app's backend (https://www.legalapp.example/cb/), which can't be had here: a small HTTP server on
// loopback that keeps everything in memory and answers the app's Retrofit calls with the JSON its response events read.
// Each area of the API is one class beside this one that adds its routes; the tests and the start command run it and
// point the app at it with the system property obdetia.base_url.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    public static final Gson GSON = new Gson();

    /** The signed-in users by the cookie the sign-in or sign-up gave them. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** The accounts by mobile number. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The common area: its court holidays, add-ons and news items, which test code adds. */
    public final Common common;
    /** The last text message sent to each mobile number (the OTP SMS), which tests read as the phone would. */
    public final Map<String, String> messages = new ConcurrentHashMap<>();
    /** The advocates on the courts' rolls {id, name, reg_state}, which the name suggestions search. */
    public final List<JsonObject> advocates = new ArrayList<>();

    private final List<Route> mRoutes = new ArrayList<>();
    private final HttpServer mServer;
    private int mNextId = 1;
    /** Google Calendar's events list (its routes need mRoutes above), whose events test code adds. */
    public final GoogleCalendar calendar = new GoogleCalendar(this);

    public Backend() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        Accounts accounts = new Accounts(this);
        common = new Common(this);
        new Cases(this, accounts);
        new Appointments(this);
        new Tasks(this);
        new Contacts(this);
        new Team(this);
        new Search(this);
        new AutoResponder(this);
    }

    /** Starts a backend on a free loopback port and points the app at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.mServer.start();
        System.setProperty("obdetia.base_url", backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/cb/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * A new account for the mobile number: {id, mobile, prof_details} with no registered premises, as a sign-up with no
     * courts stores it; the Accounts routes add the rest as the user gives it.
     */
    public synchronized JsonObject addUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId());
        user.addProperty("mobile", mobile);
        user.add("prof_details", new JsonParser().parse("{\"reg_premises\":[]}"));
        users.put(mobile, user);
        return user;
    }

    /** A new session for the user: the cookie that the signed client sends back. */
    public String session(JsonObject user) {
        String cookie = "_session=" + UUID.randomUUID();
        sessions.put(cookie, user);
        return cookie;
    }

    public synchronized int nextId() {
        return mNextId++;
    }

    /** Answers a call to another route of this backend as the given call's user (for answers that gather what other areas keep). */
    public Reply dispatch(String method, String path, String query, Call as) throws Reply {
        for (Route route : mRoutes) {
            Matcher matcher = route.path.matcher("/cb/" + path);
            if (route.method.equals(method) && matcher.matches()) {
                return route.handler.handle(new Call(method, matcher, query, "", as.headers));
            }
        }
        throw Reply.error(404, "No such page");
    }

    /** Adds a route: the method and a path pattern under /cb/, whose groups the handler reads. */
    public void route(String method, String path, Handler handler) {
        mRoutes.add(new Route(method, Pattern.compile("/cb/" + path), handler));
    }

    public interface Handler {
        Reply handle(Call call) throws Reply;
    }

    /** One request: its path groups, query, JSON body and the user its cookie names. */
    public class Call {
        public final String method;
        public final Matcher path;
        public final Map<String, String> query = new HashMap<>();
        public final String body;
        public final Map<String, List<String>> headers;

        Call(String method, Matcher path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.headers = headers;
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
        }

        private void query(String key, String value) {
            try {
                this.query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public JsonObject json() {
            JsonElement element = body.isEmpty() ? null : new JsonParser().parse(body);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The signed-in user, or a 401 when the call carries no cookie the backend gave out. */
        public JsonObject user() throws Reply {
            String cookie = headers.getOrDefault("Cookie", new ArrayList<>()).stream().findFirst().orElse("");
            JsonObject user = sessions.get(cookie.split(";")[0].trim());
            if (user == null) {
                throw Reply.error(401, "Please sign in again");
            }
            return user;
        }

        /** Gives the user a new session and the Set-Cookie header that carries it. */
        public Reply signIn(JsonObject user, Reply reply) {
            return reply.header("Set-Cookie", session(user) + "; path=/");
        }
    }

    /** An answer: a status, a JSON body and headers; thrown to end a call early with an error. */
    public static class Reply extends Exception {
        final int status;
        final String body;
        final Map<String, String> headers = new HashMap<>();

        public Reply(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body instanceof String ? (String) body : GSON.toJson(body);
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            error.addProperty("status", status);
            return new Reply(status, error);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply = Reply.error(404, "No such page");
        String path = exchange.getRequestURI().getPath();
        for (Route route : mRoutes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                Call call = new Call(exchange.getRequestMethod(), matcher, exchange.getRequestURI().getRawQuery(),
                        read(exchange.getRequestBody()), exchange.getRequestHeaders());
                try {
                    synchronized (this) {
                        reply = route.handler.handle(call);
                    }
                } catch (Reply error) {
                    reply = error;
                } catch (RuntimeException e) {
                    reply = Reply.error(422, String.valueOf(e.getMessage()));
                }
                break;
            }
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.body.startsWith("<") ? "application/xml" : "application/json");
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

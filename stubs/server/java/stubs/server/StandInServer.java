// Stand-in for the app's backend (the "zapi" server), used in tests and by the start command. The real
// server can't be had; this one serves the endpoints the app calls from state loaded from
// stubs/server/data.json (made-up data) and computes each answer from that state and the request.
// JDK HttpServer plus Gson only; binds to 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: {@code StandInServer s = new StandInServer(); int port = s.start(0); ... s.stop();}
 * The app's base URL must then be {@code http://127.0.0.1:<port>} (see {@link #baseUrl()}).
 * Error bodies have the top-level ZapiErrorResponse shape: {"http_status", "internal_code", ...}.
 * Codes used: 3 (no or unknown session cookie, HTTP 403), 200 (wrong login or password, HTTP 403),
 * 18 (the session's account was renamed in another session, HTTP 403), 203 (malformed e-mail, with errors.login), 202 (account exists, HTTP 409), 409 (series would record
 * several programmes, with num_to_record), 428 (the recordings would take the playlist past the session's
 * max_playlist_size or max_playlist_duration, HTTP 403), 470 (timeshift watch
 * without registration), 436 (youth-protection PIN needed, wrong or locked, HTTP 403, with attempts_left or
 * locked_until and total_locked_seconds), 620 (no such local recorder for the account, HTTP 403), 621 (the local
 * recorder already records as many programmes at that time as it has tuners, HTTP 409). A programme already on the
 * playlist is no error: adding it again answers the recording there, as no caller reads a code as "already recorded".
 * The others are stand-in choices: 1 (login required, HTTP 401), 402 (a rental, VOD order or subscription not paid,
 * HTTP 402: every one is, unless a test's own call grants it, {@link #grantNextPurchase()}) and the HTTP status itself
 * (400 bad request, 404 unknown item).
 */
public final class StandInServer {

    public static final String SESSION_COOKIE = "beaker.session.id";

    private static final DateTimeFormatter ISO_UTC =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO_OFFSET =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private HttpServer server;
    private int port;

    // ---- state ----
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<Long, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, Holdings> holdings = new HashMap<>(); // account public id -> what it keeps
    private final Map<Long, JsonObject> films = new LinkedHashMap<>();
    private final Map<String, JsonObject> avodVideos = new LinkedHashMap<>();
    private final Map<String, JsonObject> vodMovies = new LinkedHashMap<>();
    // data.json's consents, which each account starts from (Holdings.consents)
    private final Map<String, JsonObject> consents = new LinkedHashMap<>();
    private final Map<Long, JsonObject> localRecordings = new LinkedHashMap<>();
    private final Map<String, String> streams = new HashMap<>(); // stop token -> stream name
    private final Map<String, Integer> pinAttemptsLeft = new HashMap<>(); // login -> youth PIN tries left
    private final Map<String, Long> pinLockedUntil = new HashMap<>(); // login -> youth PIN locked until (epoch s)
    private final List<String> adCompletions = new ArrayList<>(); // logins ("" anonymous) of in-stream ads reported complete
    private int purchasesGranted; // rentals, VOD orders and subscriptions a test's own call lets succeed (grantNextPurchase)
    private final long loadedAt;
    /** Seconds a recording's or recall's stream starts before the programme and ends after it. */
    private static final long PRE_PADDING = 60, POST_PADDING = 300;
    private long nextId = 100000;

    private static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        String login; // null while anonymous
        String language = "en";
        String partner = "";
        boolean recallActivated;
        long lastAdAt;
        final Map<String, Long> timeshift = new HashMap<>();
        String advertisingId; // the device's advertising id its last hello sent (dsia); null when it sent none
    }

    /**
     * What an account keeps of its own, under its public id (which a rename keeps): its favourites, its playlist (and
     * the recordings it removed, for undo), its TVOD watch lists (film ids by provider) and rentals, its VOD orders
     * (statuses by teasable type, then id) and its VOD watch list (by teasable type, then id).
     * It keeps its consents too (by identifier), data.json's until it answers them.
     */
    private static final class Holdings {
        final List<String> favorites = new ArrayList<>();
        final Map<Long, JsonObject> recordings = new LinkedHashMap<>();
        final Map<Long, JsonObject> deletedRecordings = new LinkedHashMap<>();
        final Map<String, List<Long>> watchList = new HashMap<>();
        final Map<Long, JsonObject> rentals = new LinkedHashMap<>();
        final JsonObject vodStatus = new JsonObject();
        final JsonObject vodWatchList = new JsonObject();
        final Map<String, JsonObject> consents = new LinkedHashMap<>();

        Holdings() {
            for (String type : new String[]{"Vod::Movie", "Vod::Season", "Vod::Episode"}) vodStatus.add(type, new JsonObject());
            for (String type : new String[]{"Vod::Movie", "Vod::Series"}) vodWatchList.add(type, new JsonObject());
        }
    }

    /** An answered error: the body is the top-level ZapiErrorResponse shape. */
    private static final class ApiError extends Exception {
        final int http;
        final JsonObject body = new JsonObject();

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            body.addProperty("success", false);
            body.addProperty("http_status", http);
            body.addProperty("internal_code", code);
            body.addProperty("message", message);
        }

        ApiError with(String key, Object value) {
            if (value instanceof Number) body.addProperty(key, (Number) value);
            else if (value instanceof JsonElement) body.add(key, (JsonElement) value);
            else body.addProperty(key, String.valueOf(value));
            return this;
        }
    }

    private static final class Req {
        String method, path;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        Matcher m;
        Session session;
        String setCookie;

        String g(int i) { return m.group(i); }
        String q(String k) { return query.get(k); }
        String f(String k) { return form.get(k); }
    }

    private interface Handler { JsonElement handle(Req r) throws ApiError; }

    private static final int OPEN = 0, SESSION = 1, LOGIN = 2;
    private final List<Object[]> routes = new ArrayList<>();

    private void route(String method, String regex, int auth, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(regex), auth, h});
    }

    // ------------------------------------------------------------------ life cycle

    /** Loads the data file from the system property standin.server.data, the class path or stubs/server/data.json. */
    public StandInServer() throws IOException {
        this(findDataFile());
    }

    public StandInServer(Path dataFile) throws IOException {
        this(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    public StandInServer(String dataJson) {
        data = new JsonParser().parse(dataJson).getAsJsonObject();
        loadedAt = Instant.now().getEpochSecond();
        load();
        routes();
    }

    private static Path findDataFile() throws IOException {
        String prop = System.getProperty("standin.server.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.exists(p)) return p;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/stubs/server/data.json")) {
            if (in != null) {
                Path tmp = Files.createTempFile("standin-data", ".json");
                Files.write(tmp, in.readAllBytes());
                return tmp;
            }
        }
        throw new IOException("stubs/server/data.json not found (set -Dstandin.server.data=<path>)");
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(null); // one dispatcher thread: requests are handled one at a time
        server.start();
        this.port = server.getAddress().getPort();
        synchronized (this) {
            for (Holdings h : holdings.values()) for (JsonObject rec : h.recordings.values()) {
                rec.addProperty("image_url", baseUrl() + "/images/" + str(rec, "image_token") + "/original.jpg");
                rec.addProperty("image_url_640x360", baseUrl() + "/images/" + str(rec, "image_token") + "/format_640x360.jpg");
            }
        }
        return this.port;
    }

    public void stop() {
        // The lock is not held while the dispatcher finishes its request, which may itself wait for the lock.
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public int port() { return port; }

    /** The value the app's base URL must take: no trailing slash (ZapiRequests appends "/zapi/..."). */
    public String baseUrl() { return "http://127.0.0.1:" + port; }

    /** The logins ("" anonymous) of the in-stream ads the app reported complete (zapi/v2/ad/completed), in order. */
    public synchronized List<String> adCompletions() { return new ArrayList<>(adCompletions); }

    /** The advertising id the last hello of the account's session sent (dsia); null when it sent none. */
    public synchronized String advertisingIdOf(String login) {
        for (Session s : sessions.values()) if (login.equals(s.login)) return s.advertisingId;
        return null;
    }

    /** Forgets every session, as a server does whose sessions expired: the app's next call answers code 3. */
    public synchronized void forgetSessions() { sessions.clear(); }

    /**
     * Lets the next rental, VOD order or subscription succeed, as a backend does once its payment went through.
     * Without it every one is refused unpaid (code 402); no data entry, start option or setting grants one.
     */
    public synchronized void grantNextPurchase() { purchasesGranted++; }

    /** Ends the account's VOD rentals (orders with an end) now, as their rental periods running out do. */
    public synchronized void endVodOrders(String login) {
        for (Map.Entry<String, JsonElement> byId : holdingsOf(login).vodStatus.entrySet()) {
            for (Map.Entry<String, JsonElement> st : byId.getValue().getAsJsonObject().entrySet()) {
                if (!st.getValue().getAsJsonObject().get("ordered_until").isJsonNull()) {
                    st.getValue().getAsJsonObject().addProperty("ordered_until", Instant.now().getEpochSecond() - 1);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int wanted = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = args.length > 1 ? new StandInServer(Paths.get(args[1])) : new StandInServer();
        int bound = s.start(wanted);
        System.out.println("StandInServer listening on http://127.0.0.1:" + bound + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ loading

    private void load() {
        for (JsonElement e : arr(data, "accounts")) accounts.put(str(e, "login"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : arr(data, "channels")) channels.put(str(e, "cid"), e.getAsJsonObject());
        // Favourites, recordings and watch lists are the accounts' own, by login.
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("favorites").entrySet()) {
            for (JsonElement cid : e.getValue().getAsJsonArray()) holdingsOf(e.getKey()).favorites.add(cid.getAsString());
        }
        // Offsets count from a quarter hour before the load: the programme at offset 0 has begun and the one at 30 is
        // still to come for the quarter hour a test class runs against this server.
        long base = loadedAt - 900;
        for (JsonElement e : arr(data, "programs")) {
            JsonObject src = e.getAsJsonObject(), p = new JsonObject();
            long s = base + src.get("start").getAsLong() * 60, end = s + src.get("dur").getAsLong() * 60;
            p.addProperty("id", src.get("id").getAsLong());
            p.addProperty("t", str(src, "t"));
            p.add("et", src.has("et") ? src.get("et") : JsonNull.INSTANCE);
            p.addProperty("s", s);
            p.addProperty("e", end);
            p.addProperty("i_t", "prog-" + src.get("id").getAsLong());
            p.addProperty("cid", str(src, "cid"));
            p.add("d", src.get("d"));
            p.addProperty("bo", false);
            p.add("c", src.has("c") ? src.get("c") : new JsonArray());
            p.add("c_ids", new JsonArray());
            Long sr = channels.get(str(src, "cid")).has("selective_recall_seconds")
                    ? channels.get(str(src, "cid")).get("selective_recall_seconds").getAsLong() : null;
            p.addProperty("sr_u", sr == null ? 0 : end + sr);
            p.addProperty("year", src.has("year") ? src.get("year").getAsInt() : 0);
            p.add("country", src.has("country") ? src.get("country") : JsonNull.INSTANCE);
            p.add("g", src.has("g") ? src.get("g") : new JsonArray());
            p.add("cr", JsonNull.INSTANCE);
            p.addProperty("ts_id", src.has("ts_id") ? src.get("ts_id").getAsInt() : 0);
            p.addProperty("ser_e", src.has("ts_id"));
            p.addProperty("r_e", channels.get(str(src, "cid")).get("recording").getAsBoolean());
            p.add("yp_r", src.has("yp_r") ? src.get("yp_r") : JsonNull.INSTANCE);
            p.add("e_no", src.has("e_no") ? src.get("e_no") : JsonNull.INSTANCE);
            p.add("s_no", src.has("s_no") ? src.get("s_no") : JsonNull.INSTANCE);
            p.addProperty("hide_unless_recording", false);
            p.addProperty("cw", false);
            programs.put(p.get("id").getAsLong(), p);
        }
        for (JsonElement e : arr(data, "recordings")) {
            JsonObject r = recordingOf(programs.get(e.getAsJsonObject().get("program_id").getAsLong()),
                    e.getAsJsonObject().get("id").getAsLong());
            r.addProperty("partial", false);
            holdingsOf(str(e, "login")).recordings.put(r.get("id").getAsLong(), r);
        }
        for (JsonElement e : arr(data, "films")) films.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> a : data.getAsJsonObject("watch_list").entrySet()) {
            for (Map.Entry<String, JsonElement> e : a.getValue().getAsJsonObject().entrySet()) {
                List<Long> ids = new ArrayList<>();
                for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsLong());
                holdingsOf(a.getKey()).watchList.put(e.getKey(), ids);
            }
        }
        for (JsonElement e : arr(data, "avod_videos")) avodVideos.put(str(e, "token"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "vod_movies")) vodMovies.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "consents")) consents.put(str(e, "identifier"), e.getAsJsonObject().deepCopy());
    }

    private Holdings holdingsOf(String login) {
        return holdings.computeIfAbsent(str(accounts.get(login), "public_id"), k -> new Holdings());
    }

    /** What the session's account keeps; an anonymous session keeps nothing (an empty, unkept set). */
    private Holdings own(Session s) {
        return s == null || s.login == null ? new Holdings() : holdingsOf(s.login);
    }

    /** The session's account's consents, data.json's until it first asks for them. */
    private Map<String, JsonObject> consentsOf(Session s) {
        Map<String, JsonObject> own = own(s).consents;
        if (own.isEmpty()) for (JsonObject c : consents.values()) own.put(str(c, "identifier"), c.deepCopy());
        return own;
    }

    private JsonObject recordingOf(JsonObject p, long id) {
        long now = Instant.now().getEpochSecond();
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("cid", str(p, "cid"));
        r.addProperty("start", ISO_UTC.format(Instant.ofEpochSecond(p.get("s").getAsLong())));
        r.addProperty("end", ISO_UTC.format(Instant.ofEpochSecond(p.get("e").getAsLong())));
        r.addProperty("program_id", p.get("id").getAsLong());
        r.addProperty("title", str(p, "t"));
        r.add("episode_title", p.get("et"));
        r.addProperty("image_url", baseUrl() + "/images/" + str(p, "i_t") + "/original.jpg");
        r.addProperty("image_url_640x360", baseUrl() + "/images/" + str(p, "i_t") + "/format_640x360.jpg");
        r.add("position", JsonNull.INSTANCE);
        r.addProperty("partial", p.get("s").getAsLong() < now);
        r.addProperty("level", channels.get(str(p, "cid")).get("level").getAsString());
        r.addProperty("image_token", str(p, "i_t"));
        r.addProperty("tv_series_id", p.get("ts_id").getAsInt());
        r.addProperty("series_recording_eligible", p.get("ser_e").getAsBoolean());
        r.addProperty("expiration", ISO_UTC.format(Instant.ofEpochSecond(p.get("e").getAsLong() + 30L * 86400)));
        return r;
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // --- session and account
        route("POST", "/zapi/v2/session/hello", OPEN, r -> {
            Session s = r.session != null ? r.session : new Session();
            sessions.put(s.id, s);
            if (r.f("lang") != null && !r.f("lang").isEmpty()) s.language = r.f("lang");
            s.advertisingId = r.f("dsia");
            r.setCookie = s.id;
            return sessionResponse(s);
        });
        route("GET", "/zapi/v2/session", SESSION, r -> sessionResponse(r.session));
        route("POST", "/zapi/v2/account/login", SESSION, r -> {
            String login = nz(r.f("login")).trim().toLowerCase(Locale.ROOT);
            if (!login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, 203, "bad e-mail").with("errors", obj("login", "Please enter a valid e-mail address."));
            }
            JsonObject acc = accounts.get(login);
            if (acc == null || !str(acc, "password").equals(r.f("password"))) {
                throw new ApiError(403, 200, "wrong login or password");
            }
            r.session.login = login;
            return sessionResponse(r.session);
        });
        route("POST", "/zapi/v2/account/login/([^/]+)", SESSION, r -> {
            // SSO: the stand-in cannot check provider tokens; an empty token is refused.
            if (nz(r.f("access_token")).isEmpty()) throw new ApiError(403, 200, "no token");
            String login = r.g(1) + "-" + Integer.toHexString(r.f("access_token").hashCode()) + "@sso.example";
            boolean isNew = !accounts.containsKey(login);
            if (isNew) accounts.put(login, newAccount(login, null));
            accounts.get(login).addProperty("new_sso_user", isNew);
            r.session.login = login;
            return sessionResponse(r.session);
        });
        route("POST", "/zapi/v2/account/logout", SESSION, r -> {
            r.session.login = null;
            r.session.timeshift.clear();
            return sessionResponse(r.session);
        });
        route("POST", "/zapi/v2/account/new", SESSION, r -> {
            String login = nz(r.f("login")).trim().toLowerCase(Locale.ROOT);
            if (!login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, 203, "bad e-mail").with("errors", obj("login", "Please enter a valid e-mail address."));
            }
            if (accounts.containsKey(login)) throw new ApiError(409, 202, "account exists");
            if (nz(r.f("password")).length() < 6) throw new ApiError(400, 400, "password too short");
            accounts.put(login, newAccount(login, r.f("password")));
            r.session.login = login;
            return sessionResponse(r.session);
        });
        route("POST", "/zapi/account/update", LOGIN, r -> {
            JsonObject acc = accounts.get(r.session.login);
            String pw = r.f("password");
            if (pw != null && acc.has("password") && !str(acc, "password").equals(pw)) throw new ApiError(403, 200, "wrong password");
            if (r.f("new_password") != null) {
                if (!r.f("new_password").equals(r.f("new_password_confirm"))) throw new ApiError(400, 400, "passwords differ");
                acc.addProperty("password", r.f("new_password"));
            }
            String newLogin = nz(r.f("new_login")).trim().toLowerCase(Locale.ROOT);
            if (!newLogin.isEmpty() && !newLogin.equals(r.session.login)) {
                if (accounts.containsKey(newLogin)) throw new ApiError(409, 202, "account exists");
                accounts.remove(r.session.login);
                acc.addProperty("login", newLogin);
                accounts.put(newLogin, acc);
                r.session.login = newLogin;
            }
            return ok().add("credentials", obj("login", r.session.login)).o;
        });
        route("POST", "/zapi/forgot-password", SESSION, r -> {
            if (!nz(r.f("login")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, 203, "bad e-mail").with("errors", obj("login", "Please enter a valid e-mail address."));
            }
            return ok().o;
        });
        route("POST", "/zapi/session/partner/set", SESSION, r -> {
            r.session.partner = nz(r.f("partner"));
            return ok().o;
        });
        route("POST", "/zapi/account/subscribe", LOGIN, r -> {
            JsonObject receipt;
            try {
                receipt = new JsonParser().parse(nz(r.f("receipt_data"))).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, 400, "bad receipt");
            }
            charge();
            String sku = receipt.has("subscriptionId") ? str(receipt, "subscriptionId") : "premium_monthly";
            JsonObject sub = new JsonObject();
            sub.addProperty("id", nextId++);
            sub.addProperty("service_id", 1);
            sub.addProperty("sku", sku);
            sub.addProperty("shop_id", r.f("shop_id"));
            sub.addProperty("autorenewing", "true".equals(r.f("autorenew")));
            sub.addProperty("beginning", ISO_UTC.format(Instant.now()));
            sub.addProperty("expiration", ISO_UTC.format(Instant.now().plusSeconds(30L * 86400)));
            accounts.get(r.session.login).getAsJsonArray("subscriptions").add(sub);
            return ok().o;
        });
        route("GET", "/zapi/catalog", SESSION, r -> ok().add("catalog", data.get("catalog")).o);
        route("GET", "/zapi/zuya_list_consents", LOGIN, r -> ok().add("consents", gson.toJsonTree(consentsOf(r.session).values())).o);
        route("POST", "/zapi/zuya_update_consent", LOGIN, r -> {
            JsonObject c = consentsOf(r.session).get(nz(r.f("consent")));
            if (c == null) throw new ApiError(404, 404, "unknown consent");
            c.addProperty("value", "true".equalsIgnoreCase(r.f("value")));
            return ok().o;
        });

        // --- channels and programme guide
        route("GET", "/zapi/v2/cached/channels/([^/]+)", SESSION, r -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject c : channels.values()) {
                groups.computeIfAbsent(str(c, "group"), k -> new JsonArray()).add(channelJson(c, own(r.session).favorites));
            }
            JsonArray out = new JsonArray();
            groups.forEach((name, list) -> { JsonObject g = obj("name", name); g.add("channels", list); out.add(g); });
            return ok().add("channel_groups", out).o;
        });
        route("GET", "/zapi/cached/language_names", SESSION, r -> data.get("language_names"));
        route("GET", "/zapi/v2/cached/program/power_guide/([^/]+)", SESSION, r -> {
            long start = num(r.q("start")), end = num(r.q("end"));
            JsonArray out = new JsonArray();
            for (String cid : channels.keySet()) {
                JsonArray list = new JsonArray();
                for (JsonObject p : programs.values()) {
                    if (cid.equals(str(p, "cid")) && p.get("e").getAsLong() > start && p.get("s").getAsLong() < end) list.add(p);
                }
                JsonObject c = obj("cid", cid);
                c.add("programs", list);
                out.add(c);
            }
            return ok().add("channels", out).o;
        });
        route("GET", "/zapi/v2/cached/program/power_details/([^/]+)", SESSION, r -> {
            JsonArray out = new JsonArray();
            for (String id : nz(r.q("program_ids")).split(",")) {
                JsonObject p = id.isEmpty() ? null : programs.get(num(id));
                if (p != null) out.add(p);
            }
            return ok().add("programs", out).o;
        });
        route("GET", "/zapi/channels/favorites", LOGIN, r -> ok().add("favorites", gson.toJsonTree(own(r.session).favorites)).o);
        route("POST", "/zapi/channels/favorites/update", LOGIN, r -> {
            List<String> next = new ArrayList<>();
            for (String cid : nz(r.f("cids")).split(",")) {
                if (cid.isEmpty()) continue;
                if (!channels.containsKey(cid)) throw new ApiError(400, 400, "unknown channel " + cid);
                if (!next.contains(cid)) next.add(cid);
            }
            own(r.session).favorites.clear();
            own(r.session).favorites.addAll(next);
            return ok().o;
        });
        route("POST", "/zapi/channels/recall", LOGIN, r -> {
            r.session.recallActivated = true;
            return ok().o;
        });
        route("GET", "/zapi/program/search", SESSION, r -> search(r));

        // --- hub pages, teaser collections, ads
        route("GET", "/zapi/v2/cached/([^/]+)/pages/([^/]+)", SESSION, r -> page(r.g(2)));
        route("GET", "/zapi/v2/cached/([^/]+)/teaser_collections/([^/]+)", SESSION, r -> teaserCollection(r));
        route("GET", "/zapi/sub_navigations/([^/]+)", SESSION, r -> {
            JsonObject sn = data.getAsJsonObject("sub_navigations").getAsJsonObject(r.g(1));
            if (sn == null) throw new ApiError(404, 404, "unknown sub navigation");
            JsonObject out = sn.deepCopy();
            out.addProperty("public_id", r.g(1));
            return out;
        });
        route("GET", "/zapi/v2/ad/display", SESSION, r -> {
            JsonObject ad = data.getAsJsonObject("ads").getAsJsonObject(nz(r.q("ad_style")));
            if (ad == null) throw new ApiError(404, 404, "no ad slot for style " + r.q("ad_style"));
            JsonObject out = ad.deepCopy();
            JsonObject targeting = obj("ad_style", r.q("ad_style"));
            for (String k : new String[]{"page_public_id", "teaser_collection_public_id", "cid"}) {
                if (r.q(k) != null) targeting.addProperty(k, r.q(k));
            }
            targeting.addProperty("logged_in", String.valueOf(r.session.login != null));
            out.add("targeting", targeting);
            r.session.lastAdAt = Instant.now().getEpochSecond();
            return out;
        });
        route("GET", "/zapi/v2/ad/completed", SESSION, r -> {
            adCompletions.add(nz(r.session.login));
            return ok().add("last_ad", (int) r.session.lastAdAt).o;
        });
        // Open: the receivers are this home's devices, listed before any login too.
        route("GET", "/zapi/cast/list_receiver", OPEN, r -> ok().add("receivers", data.get("receivers")).o);
        // A set-top box (stubs/main/stubs/settopbox/SetTopBoxStandIn) announces itself here when it comes up, as a
        // box registers with the backend; list_receiver lists it from then on (one entry per device id).
        route("POST", "/zapi/cast/register_receiver", OPEN, r -> {
            if (r.f("device_id") == null || r.f("base_url") == null) throw new ApiError(400, 400, "device_id and base_url needed");
            JsonArray receivers = data.getAsJsonArray("receivers");
            for (int i = receivers.size() - 1; i >= 0; i--) {
                if (r.f("device_id").equals(str(receivers.get(i), "device_id"))) receivers.remove(i);
            }
            JsonObject receiver = obj("device_id", r.f("device_id"));
            receiver.addProperty("name", r.f("name"));
            receiver.addProperty("base_url", r.f("base_url"));
            receiver.addProperty("state", r.f("state") == null ? "active" : r.f("state"));
            receivers.add(receiver);
            return ok().add("receiver", receiver).o;
        });

        // --- recordings (playlist)
        route("GET", "/zapi/v2/playlist", LOGIN, r -> {
            JsonArray pvrOnly = new JsonArray();
            // An account that may not record (upsell@example.com) has no recordings.
            JsonObject acc = accounts.get(r.session.login);
            boolean mayRecord = !acc.has("recording_eligible") || acc.get("recording_eligible").getAsBoolean();
            Holdings h = own(r.session);
            return playlistDuration(h).add("recordings", mayRecord ? gson.toJsonTree(h.recordings.values()) : new JsonArray()).add("channels", pvrOnly).o;
        });
        route("POST", "/zapi/playlist/program", LOGIN, r -> {
            JsonObject p = programs.get(num(r.f("program_id")));
            if (p == null) throw new ApiError(404, 404, "unknown programme");
            if (!p.get("r_e").getAsBoolean()) throw new ApiError(403, 403, "channel cannot be recorded");
            if (r.f("series") != null && p.get("ts_id").getAsInt() != 0) {
                List<JsonObject> eps = seriesPrograms(p.get("ts_id").getAsInt(), str(p, "cid"), true);
                if (!"true".equalsIgnoreCase(r.f("series_force")) && eps.size() > 1) {
                    throw new ApiError(409, 409, "series").with("num_to_record", eps.size());
                }
                return startSeries(r.session, p.get("ts_id").getAsInt(), str(p, "cid"));
            }
            Holdings h = own(r.session);
            // A programme already on the playlist is answered with its recording, as added.
            for (JsonObject rec : h.recordings.values()) {
                if (rec.get("program_id").getAsLong() == p.get("id").getAsLong()) return playlistDuration(h).add("recording", rec).o;
            }
            checkQuota(h, java.util.Collections.singletonList(p));
            JsonObject rec = recordingOf(p, nextId++);
            h.recordings.put(rec.get("id").getAsLong(), rec);
            return playlistDuration(h).add("recording", rec).o;
        });
        route("POST", "/zapi/playlist/remove", LOGIN, r -> {
            Holdings h = own(r.session);
            JsonObject rec = h.recordings.remove(num(r.f("recording_id")));
            if (rec == null) throw new ApiError(404, 404, "unknown recording");
            h.deletedRecordings.put(rec.get("id").getAsLong(), rec);
            return playlistDuration(h).o;
        });
        route("POST", "/zapi/playlist/recording/undelete", LOGIN, r -> {
            Holdings h = own(r.session);
            JsonObject rec = h.deletedRecordings.remove(num(r.f("recording_id")));
            if (rec == null) throw new ApiError(404, 404, "no deleted recording with that id");
            h.recordings.put(rec.get("id").getAsLong(), rec);
            return playlistDuration(h).add("recording", rec).o;
        });
        route("POST", "/zapi/playlist/recording", LOGIN, r -> {
            long id = num(r.f("recording_id"));
            Holdings h = own(r.session);
            JsonObject rec = h.recordings.containsKey(id) ? h.recordings.get(id) : h.deletedRecordings.remove(id);
            if (rec == null) throw new ApiError(404, 404, "unknown recording");
            h.recordings.put(id, rec);
            if (r.f("position") != null && !r.f("position").isEmpty()) rec.addProperty("position", r.f("position"));
            return playlistDuration(h).add("recording", rec).o;
        });
        route("POST", "/zapi/playlist/batch_remove", LOGIN, r -> {
            List<Long> ids = new ArrayList<>();
            Holdings h = own(r.session);
            if (r.f("recording_ids") != null) {
                for (String s : r.f("recording_ids").split(",")) if (!s.trim().isEmpty()) ids.add(num(s.trim()));
            } else if (r.f("teaser_collection_public_id") != null) {
                List<Long> exclude = new ArrayList<>();
                for (String s : nz(r.f("exclude_recording_ids")).split(",")) if (!s.trim().isEmpty()) exclude.add(num(s.trim()));
                for (Long id : h.recordings.keySet()) if (!exclude.contains(id)) ids.add(id);
            }
            JsonArray removed = new JsonArray();
            for (Long id : ids) {
                JsonObject rec = h.recordings.remove(id);
                if (rec != null) { h.deletedRecordings.put(id, rec); removed.add(id); }
            }
            return ok().add("recording_ids", removed).o;
        });
        route("POST", "/zapi/series_recording/start", LOGIN, r -> {
            int ts = (int) num(r.f("tv_series_id"));
            if (seriesPrograms(ts, r.f("cid"), false).isEmpty()) throw new ApiError(404, 404, "unknown series");
            return startSeries(r.session, ts, r.f("cid"));
        });
        route("POST", "/zapi/series_recording/remove", LOGIN, r -> {
            int ts = (int) num(r.f("tv_series_id"));
            long now = Instant.now().getEpochSecond();
            int n = 0;
            Holdings h = own(r.session);
            for (JsonObject p : seriesPrograms(ts, r.f("cid"), false)) {
                if (p.get("s").getAsLong() <= now) continue;
                Long hit = null;
                for (JsonObject rec : h.recordings.values()) if (rec.get("program_id").getAsLong() == p.get("id").getAsLong()) hit = rec.get("id").getAsLong();
                if (hit != null) { h.deletedRecordings.put(hit, h.recordings.remove(hit)); n++; }
            }
            JsonArray series = accounts.get(r.session.login).getAsJsonArray("recorded_tv_series");
            for (int i = series.size() - 1; i >= 0; i--) {
                JsonObject e = series.get(i).getAsJsonObject();
                if (e.get("tv_series_id").getAsInt() == ts && str(e, "cid").equals(r.f("cid"))) series.remove(i);
            }
            return ok().add("num_deleted", n).add("async", false).o;
        });
        route("GET", "/zapi/series", SESSION, r -> {
            int ts = (int) num(r.q("tv_series_id"));
            List<JsonObject> eps = seriesPrograms(ts, r.q("cid"), false);
            if (eps.isEmpty()) throw new ApiError(404, 404, "unknown series");
            if ("True".equalsIgnoreCase(r.q("recordings_only"))) eps.removeIf(p -> !isRecorded(own(r.session), p));
            if (r.q("season_number") != null) eps.removeIf(p -> p.get("s_no").isJsonNull() || p.get("s_no").getAsLong() != num(r.q("season_number")));
            if ("title".equals(r.q("sorting"))) eps.sort(Comparator.comparing(p -> nz(str(p, "et"))));
            JsonObject first = eps.isEmpty() ? seriesPrograms(ts, r.q("cid"), false).get(0) : eps.get(0);
            JsonObject s = obj("cid", r.q("cid"));
            s.addProperty("title", str(first, "t"));
            s.addProperty("image_token", str(first, "i_t"));
            s.addProperty("series_recording_active", seriesActive(r.session, ts, r.q("cid")));
            s.addProperty("series_recording_eligible", true);
            s.add("current_season", first.get("s_no"));
            JsonArray seasons = new JsonArray();
            for (JsonObject p : seriesPrograms(ts, r.q("cid"), false)) if (!p.get("s_no").isJsonNull() && !seasons.contains(p.get("s_no"))) seasons.add(p.get("s_no"));
            s.add("seasons", seasons);
            s.add("programs", gson.toJsonTree(eps));
            s.addProperty("available_episodes", eps.size());
            s.addProperty("total_episodes", seriesPrograms(ts, r.q("cid"), false).size());
            s.add("sortings", new JsonArray());
            s.addProperty("current_sorting", r.q("sorting"));
            s.addProperty("display_manage_recordings", true);
            return ok().add("series", s).o;
        });

        // --- playback
        route("POST", "/zapi/watch/live/([^/]+)", SESSION, r -> {
            JsonObject c = channel(r.g(1));
            checkYouthPin(r, programAt(str(c, "cid"), Instant.now().getEpochSecond()));
            return watch(r, str(c, "cid"), c, true);
        });
        route("POST", "/zapi/watch/(recall|selective_recall)/([^/]+)/(\\d+)", LOGIN, r -> {
            JsonObject c = channel(r.g(2));
            JsonObject p = programs.get(num(r.g(3)));
            long now = Instant.now().getEpochSecond();
            if (p == null || !str(p, "cid").equals(str(c, "cid"))) throw new ApiError(404, 404, "unknown programme on this channel");
            if (p.get("s").getAsLong() > now) throw new ApiError(400, 400, "programme has not started");
            long limit = r.g(1).equals("recall") ? p.get("e").getAsLong() + data.getAsJsonObject("session").get("recall_seconds").getAsLong()
                    : p.get("sr_u").getAsLong();
            if (now > limit) throw new ApiError(403, 403, "outside the recall window");
            checkYouthPin(r, p);
            // A recall streams live (StandInMedia): the programme with its padding (PRE_PADDING before its start,
            // POST_PADDING after its end), which the watch answer gives, as a recording's.
            String name = r.g(1) + "-" + str(c, "cid") + "-" + p.get("id").getAsLong();
            StandInMedia.live(name, p.get("s").getAsLong() - PRE_PADDING, p.get("e").getAsLong() + POST_PADDING);
            return watch(r, name, c, false);
        });
        route("POST", "/zapi/watch/recording/(\\d+)", LOGIN, r -> {
            JsonObject rec = own(r.session).recordings.get(num(r.g(1)));
            if (rec == null) throw new ApiError(404, 404, "unknown recording");
            if (programs.get(rec.get("program_id").getAsLong()).get("s").getAsLong() > Instant.now().getEpochSecond()) {
                throw new ApiError(400, 400, "recording has not started");
            }
            checkYouthPin(r, programs.get(rec.get("program_id").getAsLong()));
            return watch(r, "recording-" + r.g(1), channels.get(str(rec, "cid")), false);
        });
        route("POST", "/zapi/timeshift/register/([^/]+)", SESSION, r -> {
            JsonObject c = channel(r.g(1));
            if (!c.get("timeshift").getAsBoolean()) throw new ApiError(403, 403, "no timeshift on this channel");
            long now = Instant.now().getEpochSecond();
            r.session.timeshift.put(str(c, "cid"), now);
            return ok().add("registered_at", (int) now).add("allowed_offset", 3600).add("allowed_quality", str(c, "level"))
                    .add("forward_seeking", true).o;
        });
        route("POST", "/zapi/timeshift/watch/([^/]+)", SESSION, r -> {
            JsonObject c = channel(r.g(1));
            Long reg = r.session.timeshift.get(str(c, "cid"));
            if (reg == null) throw new ApiError(400, 470, "timeshift not registered");
            // A negative resume time (a stream rebuilt from its playable) means "from the registration".
            if (r.f("resume_time") != null && num(r.f("resume_time")) >= 0 && num(r.f("resume_time")) < reg - 3600) throw new ApiError(400, 472, "resume time out of range");
            checkYouthPin(r, programAt(str(c, "cid"), Instant.now().getEpochSecond()));
            return watch(r, str(c, "cid"), c, false);
        });
        route("POST", "/zapi/avod/videos/([^/]+)/watch", SESSION, r -> {
            if (!avodVideos.containsKey(r.g(1))) throw new ApiError(404, 404, "unknown video");
            return watch(r, "avod-" + r.g(1), null, false);
        });
        // A VOD movie or series episode streams once the account has ordered it (or the episode's season).
        route("POST", "/zapi/watch/vod/video", LOGIN, r -> {
            String type = nz(r.f("teasable_type")).isEmpty() ? "Vod::Movie" : r.f("teasable_type");
            if (!type.equals("Vod::Movie") && !type.equals("Vod::Episode") || vodItem(type, nz(r.f("teasable_id"))) == null) {
                throw new ApiError(404, 404, "unknown VOD item");
            }
            JsonElement st = own(r.session).vodStatus.getAsJsonObject(type).get(r.f("teasable_id"));
            if (st == null || !st.getAsJsonObject().get("ordered").getAsBoolean()) throw new ApiError(403, 403, "not ordered");
            if (expired(st.getAsJsonObject())) throw new ApiError(403, 146, "order expired");
            return watch(r, "vod-" + r.f("teasable_id"), null, false);
        });
        route("POST", "/zapi/watch/vod/trailer", SESSION, r -> {
            JsonObject m = vodMovies.get(nz(r.f("teasable_id")));
            if (m == null || !m.has("trailer_token")) throw new ApiError(404, 404, "no trailer");
            return watch(r, "trailer-" + str(m, "id"), null, false);
        });
        route("POST", "/zapi/watch/vod/([^/]+)", LOGIN, r -> {
            long now = Instant.now().getEpochSecond();
            for (JsonObject rent : own(r.session).rentals.values()) {
                if (str(rent.getAsJsonObject("video"), "token").equals(r.g(1))) {
                    if (Instant.from(ISO_OFFSET.parse(str(rent, "ends_at"))).getEpochSecond() < now) throw new ApiError(403, 146, "rental expired");
                    return watch(r, "tvod-" + r.g(1), null, false);
                }
            }
            for (JsonObject f : films.values()) {
                for (JsonElement t : f.getAsJsonArray("trailers")) if (str(t, "token").equals(r.g(1))) return watch(r, "trailer-" + r.g(1), null, false);
            }
            throw new ApiError(404, 404, "no rental or trailer with that token");
        });
        route("GET", "/zapi/watch/stop/([^/]+)", SESSION, r -> {
            if (streams.remove(r.g(1)) == null) throw new ApiError(404, 404, "unknown stream");
            return ok().o;
        });

        // --- TVOD, AVOD
        route("GET", "/zapi/avod/videos/search", SESSION, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : avodVideos.values()) if (matches(r.q("query"), str(v, "title"), str(v, "description"))) out.add(v);
            return ok().add("videos", out).o;
        });
        route("GET", "/zapi/avod/videos/([^/]+)", SESSION, r -> {
            JsonObject v = avodVideos.get(r.g(1));
            if (v == null) throw new ApiError(404, 404, "unknown video");
            return v;
        });
        route("GET", "/zapi/vod/film/search", SESSION, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : films.values()) {
                if (str(f, "provider").equals(nz(r.q("provider"))) && matches(r.q("query"), str(f, "title"), str(f, "original_title"))) out.add(f);
            }
            return ok().add("films", out).o;
        });
        route("GET", "/zapi/v2/cached/([^/]+)/vod/film/(\\d+)", SESSION, r -> film(num(r.g(2))));
        route("GET", "/zapi/vod/rentals", LOGIN, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject rent : own(r.session).rentals.values()) if (str(rent.getAsJsonObject("film"), "provider").equals(nz(r.q("provider")))) out.add(rent);
            return ok().add("video_rentals", out).o;
        });
        route("POST", "/zapi/vod/rentals/(\\d+)/update", LOGIN, r -> {
            JsonObject rent = own(r.session).rentals.get(num(r.g(1)));
            if (rent == null || !str(rent.getAsJsonObject("film"), "provider").equals(nz(r.f("provider")))) throw new ApiError(404, 404, "unknown rental");
            if (r.f("position") != null) rent.addProperty("position", num(r.f("position")));
            if (r.f("selected_audio_track") != null) rent.addProperty("selected_audio_track", r.f("selected_audio_track"));
            return rent;
        });
        route("POST", "/zapi/vod/rentals/([^/]+)/([^/]+)", LOGIN, r -> {
            for (JsonObject f : films.values()) {
                if (!str(f, "provider").equals(nz(r.q("provider")))) continue;
                for (JsonElement v : f.getAsJsonArray("videos")) {
                    if (str(v, "token").equals(r.g(1)) && str(v, "availability_token").equals(r.g(2))) return rent(own(r.session), f, v.getAsJsonObject());
                }
            }
            throw new ApiError(404, 404, "no such video for this provider");
        });
        route("GET", "/zapi/vod/watch_list", LOGIN, r -> watchListResponse(own(r.session), nz(r.q("provider"))));
        route("POST", "/zapi/vod/watch_list/(add|remove)/(\\d+)", LOGIN, r -> {
            long id = num(r.g(2));
            JsonObject f = films.get(id);
            if (f == null || !str(f, "provider").equals(nz(r.f("provider")))) throw new ApiError(404, 404, "unknown film");
            List<Long> list = own(r.session).watchList.computeIfAbsent(r.f("provider"), k -> new ArrayList<>());
            list.remove(id);
            if (r.g(1).equals("add")) list.add(id);
            return watchListResponse(own(r.session), r.f("provider"));
        });

        // --- VOD (VodApi)
        route("GET", "/zapi/vod/subscriptions", LOGIN, r -> data.get("vod_subscriptions"));
        route("GET", "/zapi/vod/status", LOGIN, r -> {
            for (Map.Entry<String, JsonElement> byId : own(r.session).vodStatus.entrySet()) {
                for (Map.Entry<String, JsonElement> st : byId.getValue().getAsJsonObject().entrySet()) {
                    st.getValue().getAsJsonObject().addProperty("expired", expired(st.getValue().getAsJsonObject()));
                }
            }
            return own(r.session).vodStatus;
        });
        // An order of a VOD movie, season or episode (by one of its terms); a season's order holds its episodes too.
        route("POST", "/zapi/vod/order", LOGIN, r -> {
            String type = nz(r.f("teasable_type")).isEmpty() ? "Vod::Movie" : r.f("teasable_type");
            JsonObject m = vodItem(type, nz(r.f("teasable_id")));
            JsonObject term = m == null ? null : term(m, r.f("term_token"));
            if (term == null) throw new ApiError(404, 404, "unknown item or term");
            charge();
            JsonObject st = vodOrder(own(r.session), type, m, term);
            if (type.equals("Vod::Season")) {
                for (JsonElement ep : m.getAsJsonArray("episodes")) vodOrder(own(r.session), "Vod::Episode", ep.getAsJsonObject(), term);
            }
            JsonObject order = st.deepCopy();
            order.addProperty("orderable_type", type);
            order.addProperty("orderable_id", str(m, "id"));
            return order;
        });
        route("POST", "/zapi/vod/status/update", LOGIN, r -> {
            JsonObject byId = own(r.session).vodStatus.getAsJsonObject(nz(r.f("teasable_type")).isEmpty() ? "Vod::Movie" : r.f("teasable_type"));
            JsonObject st = byId == null ? null : byId.getAsJsonObject(nz(r.f("teasable_id")));
            if (st == null) throw new ApiError(404, 404, "not ordered");
            for (String k : new String[]{"audio_language_code", "caption_language_code"}) if (r.f(k) != null) st.addProperty(k, r.f(k));
            if (r.f("position") != null) st.addProperty("position", num(r.f("position")));
            JsonObject out = obj("teasable_type", r.f("teasable_type"));
            out.addProperty("teasable_id", r.f("teasable_id"));
            for (String k : new String[]{"audio_language_code", "caption_language_code", "position"}) out.add(k, st.get(k));
            return out;
        });
        // A VOD series with the list of its seasons (id, number, year) and the asked season (else the first) in full.
        route("GET", "/zapi/vod/series/([^/]+)", SESSION, r -> {
            JsonObject series = vodSeries(r.g(1), r.q("season_id"));
            if (series == null) throw new ApiError(404, 404, "unknown VOD series");
            JsonElement current = series.get("current_season");
            if (r.q("season_id") != null && (current.isJsonNull() || !str(current, "id").equals(r.q("season_id")))) throw new ApiError(404, 404, "unknown season");
            return series;
        });
        // VOD search (VodApi.searchVod): the VOD movies, then the VOD series, whose title, subtitle or description holds the query.
        route("GET", "/zapi/cached/([^/]+)/vod/search", SESSION, r -> {
            JsonArray results = new JsonArray();
            List<JsonObject> items = new ArrayList<>(vodMovies.values());
            for (JsonElement e : arr(data, "vod_series")) items.add(e.getAsJsonObject());
            for (JsonObject v : items) {
                if (!matches(r.q("query"), str(v, "title"), str(v, "subtitle"), str(v, "description"))) continue;
                JsonObject result = obj("result_id", str(v, "id"));
                result.addProperty("result_type", vodMovies.containsKey(str(v, "id")) ? "Vod::Movie" : "Vod::Series");
                result.add("result", v);
                results.add(result);
            }
            return ok().add("results", results).o;
        });
        route("GET", "/zapi/v2/vod/watch_list", LOGIN, r -> own(r.session).vodWatchList);
        // A VOD movie or series goes on the watch list under its type.
        route("POST", "/zapi/v2/vod/watch_list/(add|remove)", LOGIN, r -> {
            String id = nz(r.f("teasable_id"));
            String type = vodMovies.containsKey(id) ? "Vod::Movie" : "Vod::Series";
            if (vodItem(type, id) == null) throw new ApiError(404, 404, "unknown VOD item");
            JsonObject list = own(r.session).vodWatchList.getAsJsonObject(type);
            if (r.g(1).equals("add")) {
                JsonObject item = obj("teasable_id", id);
                item.addProperty("teasable_type", type);
                item.addProperty("created_at", Instant.now().getEpochSecond());
                list.add(id, item);
            } else {
                list.remove(id);
            }
            return own(r.session).vodWatchList;
        });

        // --- local recorders (LocalRecordingZapiInterface)
        // The local-recorder answers carry the success flag every ZAPI answer carries (ZapiErrorHandler.checkSuccess).
        // A recorder is an account's own (data login); it records as many programmes at once as it has tuners.
        route("GET", "/zapi/lpvr/recorders", LOGIN, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(data, "local_recorders")) {
                if (!r.session.login.equals(str(e, "login"))) continue;
                JsonObject shown = e.getAsJsonObject().deepCopy();
                shown.remove("login");
                out.add(shown);
            }
            return ok().add("local_recorders", out).o;
        });
        route("GET", "/zapi/lpvr/(pending_recordings|recent_completions)", LOGIN, r -> {
            recorder(r, r.q("recorder_id"));
            long now = Instant.now().getEpochSecond();
            JsonArray out = new JsonArray();
            for (JsonObject lr : localRecordings.values()) {
                boolean done = programs.get(lr.get("program_id").getAsLong()).get("e").getAsLong() <= now;
                if (str(lr, "recorder").equals(r.q("recorder_id")) && done == r.g(1).equals("recent_completions")) {
                    JsonObject o = lr.deepCopy();
                    o.remove("recorder");
                    o.addProperty("status_code", done ? 2 : 0);
                    o.addProperty("completed_at", done ? str(o, "end") : null);
                    out.add(o);
                }
            }
            return ok().add("local_recordings", out).o;
        });
        route("POST", "/zapi/lpvr/schedule_recording", LOGIN, r -> {
            JsonObject p = programs.get(num(r.f("program_id")));
            if (p == null) throw new ApiError(404, 404, "unknown programme");
            JsonObject recorder = recorder(r, r.f("recorder_id"));
            int atOnce = 0;
            for (JsonObject lr : localRecordings.values()) {
                if (!str(lr, "recorder").equals(r.f("recorder_id"))) continue;
                JsonObject other = programs.get(lr.get("program_id").getAsLong());
                if (other == p) return scheduled(lr, recorder); // already scheduled there
                if (other.get("s").getAsLong() < p.get("e").getAsLong() && p.get("s").getAsLong() < other.get("e").getAsLong()) atOnce++;
            }
            if (atOnce >= recorder.get("tuners").getAsInt()) throw new ApiError(409, 621, "the recorder records too many programmes at that time");
            JsonObject lr = obj("recording_id", nextId++);
            lr.addProperty("cid", str(p, "cid"));
            lr.addProperty("title", str(p, "t"));
            lr.addProperty("start", ISO_UTC.format(Instant.ofEpochSecond(p.get("s").getAsLong())));
            lr.addProperty("end", ISO_UTC.format(Instant.ofEpochSecond(p.get("e").getAsLong())));
            lr.addProperty("program_id", p.get("id").getAsLong());
            lr.addProperty("recorder", r.f("recorder_id"));
            localRecordings.put(lr.get("recording_id").getAsLong(), lr);
            return scheduled(lr, recorder);
        });
        route("POST", "/zapi/lpvr/cancel_recording", LOGIN, r -> {
            JsonObject lr = localRecordings.get(num(r.f("recording_id")));
            if (lr == null || !r.session.login.equals(str(recorderOf(str(lr, "recorder")), "login"))) throw new ApiError(404, 404, "unknown local recording");
            localRecordings.remove(num(r.f("recording_id")));
            return ok().add("recorder_status", recorderOf(str(lr, "recorder")).get("status")).o;
        });
    }

    // ------------------------------------------------------------------ answers

    private JsonObject sessionResponse(Session s) {
        JsonObject info = data.getAsJsonObject("session").deepCopy();
        boolean in = s.login != null;
        long now = Instant.now().getEpochSecond();
        info.addProperty("active", true);
        info.addProperty("loggedin", in);
        info.addProperty("language", s.language);
        info.addProperty("current_time", ISO_UTC.format(Instant.ofEpochSecond(now)));
        info.addProperty("power_guide_hash", str(data, "power_guide_hash"));
        info.addProperty("image_base_url", baseUrl() + "/images");
        info.addProperty("logo_base_url", baseUrl() + "/logos");
        info.addProperty("public_id", in ? str(accounts.get(s.login), "public_id") : "anon-" + s.id.substring(0, 8));
        info.addProperty("partner", s.partner);
        info.addProperty("recording_eligible", in);
        info.addProperty("recall_eligible", in && (info.get("recall_eligible").getAsBoolean() || s.recallActivated));
        info.addProperty("series_recording_eligible", in && info.get("series_recording_eligible").getAsBoolean());
        info.addProperty("recall_start_time",
                ISO_UTC.format(Instant.ofEpochSecond(now - info.get("recall_seconds").getAsLong())));
        if (in) {
            JsonObject user = accounts.get(s.login).deepCopy();
            user.remove("password");
            info.add("user", user);
            // An account may have a local recorder of its own (lpvr@example.com).
            if (user.has("local_recording_eligible")) info.add("local_recording_eligible", user.get("local_recording_eligible"));
            // An account may be without recordings and offered them (upsell@example.com).
            if (user.has("recording_eligible")) info.add("recording_eligible", user.get("recording_eligible"));
            if (user.has("recording_subscribable")) info.add("recording_subscribable", user.get("recording_subscribable"));
        }
        return ok().add("session", info).o;
    }

    private JsonObject newAccount(String login, String password) {
        JsonObject acc = arr(data, "accounts").get(0).getAsJsonObject().deepCopy();
        acc.addProperty("login", login);
        if (password == null) acc.remove("password"); else acc.addProperty("password", password);
        acc.addProperty("public_id", "acc-" + (nextId++));
        acc.addProperty("dateregistered", ISO_UTC.format(Instant.now()));
        acc.add("subscriptions", new JsonArray());
        acc.add("recorded_tv_series", new JsonArray());
        return acc;
    }

    private JsonObject channel(String cid) throws ApiError {
        JsonObject c = channels.get(cid);
        if (c == null) throw new ApiError(404, 404, "unknown channel " + cid);
        return c;
    }

    private JsonObject channelJson(JsonObject c, List<String> favorites) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", c.get("id").getAsLong());
        o.addProperty("title", str(c, "title"));
        o.addProperty("cid", str(c, "cid"));
        o.addProperty("recording", c.get("recording").getAsBoolean());
        o.addProperty("groupName", str(c, "group"));
        o.addProperty("favoriteOrder", favorites.indexOf(str(c, "cid")));
        o.add("selective_recall_seconds", c.has("selective_recall_seconds") ? c.get("selective_recall_seconds") : JsonNull.INSTANCE);
        o.addProperty("number", c.get("number").getAsInt());
        JsonObject q = obj("title", str(c, "title") + " " + str(c, "level").toUpperCase(Locale.ROOT));
        q.addProperty("logo_token", "logo-" + str(c, "cid"));
        q.addProperty("level", str(c, "level"));
        q.addProperty("availability", "available");
        q.addProperty("drm_required", false);
        q.add("stream_types", gson.toJsonTree(new String[]{"dash", "hls"}));
        JsonArray qs = new JsonArray();
        qs.add(q);
        o.add("qualities", qs);
        return o;
    }

    /** The programme running on the channel at that time (epoch seconds), or null. */
    private JsonObject programAt(String cid, long at) {
        for (JsonObject p : programs.values()) {
            if (cid.equals(str(p, "cid")) && p.get("s").getAsLong() <= at && p.get("e").getAsLong() > at) return p;
        }
        return null;
    }

    /**
     * Youth protection (data youth_protection): for an account with youth_protection_required, a programme rated
     * (yp_r) at or above pin_from_rating plays only with the account's youth PIN (pins, by login) in the form field
     * youth_protection_pin. Else 436 (HTTP 403): with attempts_left while tries are left (a wrong PIN uses one up, the
     * right one gives all back); once the last is used up, the PIN is locked for lock_seconds (locked_until, epoch s,
     * and total_locked_seconds), even for the right PIN; an account without a PIN gets neither field.
     */
    private void checkYouthPin(Req r, JsonObject p) throws ApiError {
        JsonObject yp = data.getAsJsonObject("youth_protection");
        String login = r.session.login;
        JsonObject acc = login == null ? null : accounts.get(login);
        if (acc == null || !acc.get("youth_protection_required").getAsBoolean()) return;
        if (p == null || num(str(p, "yp_r")) < yp.get("pin_from_rating").getAsLong()) return;
        JsonElement pin = yp.getAsJsonObject("pins").get(login);
        if (pin == null) throw new ApiError(403, 436, "no youth protection PIN set up");
        long now = Instant.now().getEpochSecond(), lock = yp.get("lock_seconds").getAsLong();
        Long until = pinLockedUntil.get(login);
        if (until != null && until > now) {
            throw new ApiError(403, 436, "youth protection PIN locked").with("locked_until", until).with("total_locked_seconds", lock);
        }
        String given = r.f("youth_protection_pin");
        if (pin.getAsString().equals(given)) {
            pinAttemptsLeft.remove(login);
            return;
        }
        int left = pinAttemptsLeft.getOrDefault(login, yp.get("attempts").getAsInt()) - (nz(given).isEmpty() ? 0 : 1);
        if (left > 0) {
            pinAttemptsLeft.put(login, left);
            throw new ApiError(403, 436, given == null ? "youth protection PIN required" : "wrong youth protection PIN").with("attempts_left", left);
        }
        pinAttemptsLeft.remove(login);
        pinLockedUntil.put(login, now + lock);
        throw new ApiError(403, 436, "youth protection PIN locked").with("locked_until", now + lock).with("total_locked_seconds", lock);
    }

    /** Issues a stream for the named content; the stop URL ends it. */
    private JsonObject watch(Req r, String name, JsonObject channel, boolean live) {
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        streams.put(token, name);
        StandInMedia.asked(name, r.f("stream_type")); // DASH asked: StandInMedia serves a playable stream
        // A stream asked for as DASH is named as a DASH manifest, any other as an HLS playlist.
        String url = baseUrl() + "/streams/" + name + (nz(r.f("stream_type")).startsWith("dash") ? ".mpd" : ".m3u8");
        JsonObject wu = obj("url", url);
        wu.addProperty("maxrate", "low".equalsIgnoreCase(r.f("quality")) ? 1000 : 0);
        wu.add("license_url", JsonNull.INSTANCE);
        JsonArray urls = new JsonArray();
        urls.add(wu);
        JsonObject stream = obj("url", url);
        stream.add("watch_urls", urls);
        stream.addProperty("stop_url", baseUrl() + "/zapi/watch/stop/" + token);
        stream.addProperty("forward_seeking", !live);
        // A live channel with an in-stream ad (data.json in_stream_ads) gets the ad's VAST URL, where the session (as
        // its answer gives it) allows ads.
        boolean adsAllowed = data.getAsJsonObject("session").get("ads_allowed").getAsBoolean();
        for (Map.Entry<String, JsonElement> ad : data.getAsJsonObject("in_stream_ads").entrySet()) {
            if (live && adsAllowed && channel != null && str(ad.getValue(), "cid").equals(str(channel, "cid"))) {
                stream.add("ad", obj("vast_url", baseUrl() + "/vast/" + ad.getKey() + ".xml"));
            }
        }
        if (name.startsWith("recording-") || StandInMedia.isLive(name)) {
            JsonObject pad = obj("pre", PRE_PADDING);
            pad.addProperty("post", POST_PADDING);
            stream.add("padding", pad);
        }
        return ok().add("stream", stream).add("restricted_usage_expiration", -1).add("youth_protection_pin_required_at", -1)
                .add("register_timeshift_allowed", live && channel != null && channel.get("timeshift").getAsBoolean())
                .add("drm_limit_applied", false).o;
    }

    private JsonObject page(String id) throws ApiError {
        JsonObject src = data.getAsJsonObject("pages").getAsJsonObject(id);
        if (src == null) throw new ApiError(404, 404, "unknown page");
        JsonObject out = obj("public_id", id);
        out.addProperty("title", str(src, "title"));
        JsonArray elements = new JsonArray();
        for (JsonElement e : src.getAsJsonArray("elements")) {
            JsonObject content = obj("per_page", e.getAsJsonObject().get("per_page").getAsInt());
            content.addProperty("style", str(e, "style"));
            content.addProperty("teaser_collection_public_id", str(e, "teaser_collection_public_id"));
            content.addProperty("personal_teaser_collection_public_id", "");
            content.addProperty("hide_description", true);
            JsonObject el = obj("content", content);
            // The element type the app's page readers (HubFragment, HighlightsAdapter) accept for a carousel row.
            el.addProperty("element_type", "teaser-collection-link");
            el.addProperty("element_content_type", "Editorial::TeaserCollection");
            el.addProperty("element_content_id", str(e, "teaser_collection_public_id"));
            elements.add(el);
        }
        out.add("elements", elements);
        for (String k : new String[]{"sub_navigation_public_id", "display_empty_recordings", "number_of_recordings_enabled"}) {
            if (src.has(k)) out.add(k, src.get(k));
        }
        return out;
    }

    private JsonObject teaserCollection(Req r) throws ApiError {
        JsonObject src = data.getAsJsonObject("teaser_collections").getAsJsonObject(r.g(2));
        if (src == null) throw new ApiError(404, 404, "unknown teaser collection");
        long now = Instant.now().getEpochSecond();
        List<JsonObject> teasers = new ArrayList<>();
        String source = src.has("source") ? str(src, "source") : "items";
        switch (source) {
            case "now":
                for (JsonObject p : programs.values()) if (p.get("s").getAsLong() <= now && p.get("e").getAsLong() > now) teasers.add(teaser("Tv::Broadcast", String.valueOf(p.get("id").getAsLong())));
                break;
            case "recordings":
                for (JsonObject rec : own(r.session).recordings.values()) teasers.add(teaser("Tv::Broadcast", String.valueOf(rec.get("program_id").getAsLong())));
                break;
            case "watch_list":
                for (List<Long> ids : own(r.session).watchList.values()) for (Long id : ids) teasers.add(teaser("Tvod::Film", String.valueOf(id)));
                // then the VOD watch list's movies and series
                for (Map.Entry<String, JsonElement> type : own(r.session).vodWatchList.entrySet()) {
                    for (String id : type.getValue().getAsJsonObject().keySet()) teasers.add(teaser(type.getKey(), id));
                }
                break;
            default:
                for (JsonElement e : src.getAsJsonArray("items")) {
                    JsonObject t = teaser(str(e, "type"), str(e, "id"));
                    if (t != null) teasers.add(t);
                }
        }
        teasers.removeIf(t -> t == null);
        if ("title".equals(r.q("sorting"))) teasers.sort(Comparator.comparing(t -> str(t, "title")));
        int page = (int) num(r.q("page") == null ? "0" : r.q("page")), per = (int) num(r.q("per_page") == null ? "20" : r.q("per_page"));
        JsonArray pageItems = new JsonArray();
        for (int i = page * per; i < Math.min(teasers.size(), (page + 1) * per); i++) pageItems.add(teasers.get(i));
        JsonObject out = obj("public_id", r.g(2));
        out.add("teasers", pageItems);
        out.addProperty("teasers_total", teasers.size());
        out.addProperty("title", str(src, "title"));
        out.addProperty("subtitle", str(src, "subtitle"));
        out.add("page_public_id", src.get("page_public_id"));
        out.add("ad", src.has("ad") ? src.get("ad") : JsonNull.INSTANCE);
        // A collection's sortings as the data names them; only "title" changes the order above.
        out.add("sortings", src.has("sortings") ? src.get("sortings") : new JsonArray());
        out.add("current_sorting", r.q("sorting") == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(r.q("sorting")));
        out.add("filterings", new JsonArray());
        out.add("current_filterings", new JsonObject());
        out.addProperty("display_manage_recordings", src.has("display_manage_recordings") && src.get("display_manage_recordings").getAsBoolean());
        out.add("client_side_filterings", JsonNull.INSTANCE);
        return out;
    }

    private JsonObject teaser(String type, String id) {
        JsonObject t = obj("teasable_type", type);
        t.addProperty("teasable_id", id);
        JsonObject teasable;
        switch (type) {
            case "Tv::Broadcast":
                teasable = programs.get(num(id));
                if (teasable == null) return null;
                t.addProperty("title", str(teasable, "t"));
                t.addProperty("text", teasable.get("et").isJsonNull() ? str(channels.get(str(teasable, "cid")), "title") : str(teasable, "et"));
                t.addProperty("image_token", str(teasable, "i_t"));
                t.addProperty("logo_token", "logo-" + str(teasable, "cid"));
                break;
            case "Tvod::Film":
                teasable = films.get(num(id));
                if (teasable == null) return null;
                t.addProperty("title", str(teasable, "title"));
                t.addProperty("text", str(teasable, "description"));
                t.addProperty("image_token", str(teasable, "image_token"));
                break;
            case "Avod::Video":
            case "Vod::Movie":
            case "Vod::Series":
                teasable = type.equals("Vod::Movie") ? vodMovies.get(id) : type.equals("Vod::Series") ? vodSeries(id, null) : avodVideos.get(id);
                if (teasable == null) return null;
                t.addProperty("title", str(teasable, "title"));
                t.addProperty("text", str(teasable, "subtitle"));
                t.addProperty("image_token", str(teasable, "image_token"));
                break;
            case "Tv::Series":
                JsonObject ep = null;
                for (JsonObject p : programs.values()) if (p.get("ts_id").getAsInt() == num(id)) { ep = p; break; }
                if (ep == null) return null;
                teasable = obj("cid", str(ep, "cid"));
                teasable.addProperty("tv_series_id", (int) num(id));
                teasable.addProperty("image_token", str(ep, "i_t"));
                teasable.addProperty("title", str(ep, "t"));
                teasable.addProperty("text", str(channels.get(str(ep, "cid")), "title"));
                teasable.addProperty("recordings_only", false);
                teasable.addProperty("series_recording_eligible", true);
                t.addProperty("title", str(ep, "t"));
                t.addProperty("text", str(teasable, "text"));
                t.addProperty("image_token", str(ep, "i_t"));
                break;
            default:
                return null;
        }
        t.add("teasable", teasable);
        t.addProperty("display_subtitle_in_marquee", false);
        return t;
    }

    private JsonObject search(Req r) {
        long now = Instant.now().getEpochSecond();
        String time = nz(r.q("time"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject p : programs.values()) {
            // A series' episode listing (tv_series_id with an empty query) takes every episode of the series.
            boolean seriesListing = r.q("tv_series_id") != null && nz(r.q("query")).trim().isEmpty();
            if (!seriesListing && !matches(r.q("query"), str(p, "t"), str(p, "et"), str(p, "d"))) continue;
            if (r.q("tv_series_id") != null && p.get("ts_id").getAsInt() != num(r.q("tv_series_id"))) continue;
            long s = p.get("s").getAsLong(), e = p.get("e").getAsLong();
            char when = e <= now ? 'l' : s > now ? 'g' : 'e';
            boolean keep = time.isEmpty() || (time.equals("ne") ? when != 'e' : time.indexOf(when) >= 0);
            if (!keep) continue;
            JsonObject d = new JsonObject();
            d.add("categories", p.get("c"));
            d.addProperty("cid", str(p, "cid"));
            d.addProperty("channel_title", str(channels.get(str(p, "cid")), "title"));
            d.addProperty("title", str(p, "t"));
            d.add("episode_title", p.get("et"));
            d.addProperty("id", p.get("id").getAsLong());
            d.addProperty("image_url", baseUrl() + "/images/" + str(p, "i_t") + "/original.jpg");
            d.addProperty("start", ISO_UTC.format(Instant.ofEpochSecond(s)));
            d.addProperty("end", ISO_UTC.format(Instant.ofEpochSecond(e)));
            long sr = p.get("sr_u").getAsLong();
            d.add("selective_recall_until", sr > 0 ? new com.google.gson.JsonPrimitive(ISO_UTC.format(Instant.ofEpochSecond(sr))) : JsonNull.INSTANCE);
            d.addProperty("image_token", str(p, "i_t"));
            String key = "True".equalsIgnoreCase(r.q("group")) ? str(p, "t") : String.valueOf(p.get("id").getAsLong());
            groups.computeIfAbsent(key, k -> new JsonArray()).add(d);
        }
        List<JsonArray> all = new ArrayList<>(groups.values());
        int start = (int) num(r.q("start") == null ? "0" : r.q("start")), rows = (int) num(r.q("rows") == null ? "20" : r.q("rows"));
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + rows); i++) out.add(obj("programs", all.get(i)));
        return ok().add("groups", out).add("time", time).o;
    }

    private List<JsonObject> seriesPrograms(int tsId, String cid, boolean futureOnly) {
        long now = Instant.now().getEpochSecond();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : programs.values()) {
            if (tsId != 0 && p.get("ts_id").getAsInt() == tsId && (cid == null || cid.equals(str(p, "cid")))
                    && (!futureOnly || p.get("e").getAsLong() > now)) out.add(p);
        }
        return out;
    }

    private boolean isRecorded(Holdings h, JsonObject p) {
        for (JsonObject rec : h.recordings.values()) if (rec.get("program_id").getAsLong() == p.get("id").getAsLong()) return true;
        return false;
    }

    private boolean seriesActive(Session s, int ts, String cid) {
        if (s.login == null) return false;
        for (JsonElement e : accounts.get(s.login).getAsJsonArray("recorded_tv_series")) {
            if (e.getAsJsonObject().get("tv_series_id").getAsInt() == ts && str(e, "cid").equals(cid)) return true;
        }
        return false;
    }

    private JsonObject startSeries(Session s, int ts, String cid) throws ApiError {
        JsonObject first = null;
        Holdings h = own(s);
        List<JsonObject> adding = seriesPrograms(ts, cid, true);
        adding.removeIf(p -> isRecorded(h, p));
        checkQuota(h, adding);
        for (JsonObject p : adding) {
            JsonObject rec = recordingOf(p, nextId++);
            h.recordings.put(rec.get("id").getAsLong(), rec);
            if (first == null) first = rec;
        }
        if (!seriesActive(s, ts, cid)) {
            JsonObject e = obj("tv_series_id", ts);
            e.addProperty("cid", cid);
            accounts.get(s.login).getAsJsonArray("recorded_tv_series").add(e);
        }
        Builder b = playlistDuration(h);
        if (first != null) b.add("recording", first);
        // The series whose recording now runs; the episodes are recorded at once, not later.
        JsonObject series = obj("cid", cid);
        series.addProperty("series_recording_active", true);
        series.addProperty("series_recorded_asynchronously", false);
        b.add("series", series);
        return b.o;
    }

    private Builder playlistDuration(Holdings h) {
        return ok().add("playlist_duration", (int) minutes(h.recordings.values(), "program_id"));
    }

    /** The minutes of the programmes (or of the recordings' programmes, named by their key). */
    private long minutes(Iterable<JsonObject> items, String programKey) {
        long minutes = 0;
        for (JsonObject item : items) {
            JsonObject p = programs.get(item.get(programKey).getAsLong());
            minutes += (p.get("e").getAsLong() - p.get("s").getAsLong()) / 60;
        }
        return minutes;
    }

    /**
     * The playlist quota of the session (data session): 428 when the programmes would take the account's playlist past
     * max_playlist_size recordings or max_playlist_duration minutes (a negative limit is none).
     */
    private void checkQuota(Holdings h, List<JsonObject> adding) throws ApiError {
        JsonObject session = data.getAsJsonObject("session");
        long size = session.get("max_playlist_size").getAsLong(), duration = session.get("max_playlist_duration").getAsLong();
        if ((size >= 0 && h.recordings.size() + adding.size() > size)
                || (duration >= 0 && minutes(h.recordings.values(), "program_id") + minutes(adding, "id") > duration)) {
            throw new ApiError(403, 428, "playlist too large");
        }
    }

    private JsonObject film(long id) throws ApiError {
        JsonObject f = films.get(id);
        if (f == null) throw new ApiError(404, 404, "unknown film");
        return f;
    }

    /** The account's running rental of the video, else a new one, charged (charge()). */
    private JsonObject rent(Holdings h, JsonObject film, JsonObject video) throws ApiError {
        long now = Instant.now().getEpochSecond();
        for (JsonObject rent : h.rentals.values()) {
            if (str(rent.getAsJsonObject("video"), "token").equals(str(video, "token"))
                    && Instant.from(ISO_OFFSET.parse(str(rent, "ends_at"))).getEpochSecond() > now) return rent;
        }
        charge();
        JsonObject rent = obj("id", nextId++);
        rent.add("price", video.get("price"));
        rent.add("currency", video.get("currency"));
        rent.add("rental_period_in_seconds", video.get("rental_period_in_seconds"));
        rent.addProperty("position", 0);
        rent.add("video", video);
        rent.add("film", film);
        rent.addProperty("started_at", ISO_OFFSET.format(Instant.ofEpochSecond(now)));
        rent.addProperty("ends_at", ISO_OFFSET.format(Instant.ofEpochSecond(now + video.get("rental_period_in_seconds").getAsLong())));
        rent.add("selected_audio_track", JsonNull.INSTANCE);
        rent.add("selected_text_track", JsonNull.INSTANCE);
        h.rentals.put(rent.get("id").getAsLong(), rent);
        return rent;
    }

    /** A rental, VOD order or subscription is paid only where a test's own call granted it (grantNextPurchase): else 402. */
    private void charge() throws ApiError {
        if (purchasesGranted == 0) throw new ApiError(402, 402, "payment not completed");
        purchasesGranted--;
    }

    private JsonObject watchListResponse(Holdings h, String provider) {
        JsonArray out = new JsonArray();
        for (Long id : h.watchList.getOrDefault(provider, new ArrayList<>())) out.add(films.get(id));
        return ok().add("films", out).o;
    }

    /** The VOD movie, series, season or episode of data.json with that type and id, or null. */
    private JsonObject vodItem(String type, String id) {
        if (type.equals("Vod::Movie")) return vodMovies.get(id);
        for (JsonElement series : arr(data, "vod_series")) {
            if (type.equals("Vod::Series") && str(series, "id").equals(id)) return series.getAsJsonObject();
            for (JsonElement season : series.getAsJsonObject().getAsJsonArray("seasons")) {
                if (type.equals("Vod::Season") && str(season, "id").equals(id)) return season.getAsJsonObject();
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (type.equals("Vod::Episode") && str(ep, "id").equals(id)) return ep.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A VOD series with the list of its seasons (id, number, year) and the asked season (else the first) in full; null if unknown. */
    private JsonObject vodSeries(String id, String seasonId) {
        JsonObject series = vodItem("Vod::Series", id);
        if (series == null) return null;
        series = series.deepCopy();
        JsonArray seasons = new JsonArray();
        JsonObject current = null;
        for (JsonElement e : series.getAsJsonArray("seasons")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject brief = obj("id", str(s, "id"));
            brief.add("number", s.get("number"));
            brief.add("year", s.get("year"));
            seasons.add(brief);
            if (current == null || str(s, "id").equals(seasonId)) current = s;
        }
        if (current != null) {
            current.addProperty("type", "Vod::Season");
            current.addProperty("series_id", str(series, "id"));
        }
        series.add("seasons", seasons);
        series.add("current_season", current);
        return series;
    }

    /** Puts the account's order of the VOD item by the term as its status (vod/status) and returns it. */
    private JsonObject vodOrder(Holdings h, String type, JsonObject item, JsonObject term) {
        long now = Instant.now().getEpochSecond();
        JsonObject st = new JsonObject();
        st.addProperty("ordered", true);
        st.addProperty("order_id", nextId++);
        st.addProperty("teasable_id", str(item, "id"));
        st.addProperty("teasable_type", type);
        st.addProperty("title", str(item, "title"));
        for (String k : new String[]{"price", "vod_type", "video_token", "quality", "rental_period_in_seconds"}) st.add(k, term.get(k));
        st.addProperty("term_token", str(term, "token"));
        st.addProperty("ordered_at", now);
        // A rental runs for its period; a purchase (EST) has no end.
        st.add("ordered_until", "est".equals(str(term, "vod_type")) ? JsonNull.INSTANCE
                : new com.google.gson.JsonPrimitive(now + term.get("rental_period_in_seconds").getAsLong()));
        st.addProperty("expired", false);
        st.addProperty("position", 0);
        h.vodStatus.getAsJsonObject(type).add(str(item, "id"), st);
        return st;
    }

    /** A VOD order has expired once its end (ordered_until) has passed, as a rental once its ends_at has; a purchase has no end. */
    private static boolean expired(JsonObject order) {
        return !order.get("ordered_until").isJsonNull() && order.get("ordered_until").getAsLong() < Instant.now().getEpochSecond();
    }

    private static JsonObject term(JsonObject movie, String token) {
        for (JsonElement cat : movie.getAsJsonArray("terms_catalog")) {
            for (JsonElement t : cat.getAsJsonObject().getAsJsonArray("terms")) if (str(t, "token").equals(token)) return t.getAsJsonObject();
        }
        return null;
    }

    private JsonObject recorderOf(String id) {
        for (JsonElement e : arr(data, "local_recorders")) if (String.valueOf(e.getAsJsonObject().get("recorder_id").getAsLong()).equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The session account's local recorder with that id; 620 where the account has none such. */
    private JsonObject recorder(Req r, String id) throws ApiError {
        JsonObject recorder = recorderOf(id);
        if (recorder == null || !r.session.login.equals(str(recorder, "login"))) throw new ApiError(403, 620, "no such recorder for the account");
        return recorder;
    }

    /** The answer to a scheduled local recording: it as the app reads it, and its recorder's status. */
    private JsonObject scheduled(JsonObject lr, JsonObject recorder) {
        JsonObject shown = lr.deepCopy();
        shown.remove("recorder");
        shown.addProperty("status_code", 0);
        JsonObject out = ok().add("local_recording", shown).o;
        out.add("recorder_status", recorder.get("status"));
        return out;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            // Taken from the raw request target: java.net.URI would read "//zapi/..." (a base URL
            // with a trailing slash in ZapiRequests) as a host name.
            String target = ex.getRequestURI().toString();
            int qi = target.indexOf('?');
            String path = (qi < 0 ? target : target.substring(0, qi)).replaceAll("/{2,}", "/");
            String rawQuery = qi < 0 ? null : target.substring(qi + 1);
            if (path.startsWith("/streams/") && ex.getRequestMethod().equals("GET")) {
                serveStream(ex, path.substring("/streams/".length()));
                return;
            }
            if (path.startsWith("/vast/") && path.endsWith(".xml") && ex.getRequestMethod().equals("GET")) {
                serveVast(ex, path.substring("/vast/".length(), path.length() - ".xml".length()));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parse(rawQuery, r.query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = nz(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0 && (ct.isEmpty() || ct.startsWith("application/x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8), r.form);
            }
            String cookie = cookie(ex, SESSION_COOKIE);
            JsonElement answer;
            int status = 200;
            try {
                synchronized (this) {
                    r.session = cookie == null ? null : sessions.get(cookie);
                    answer = dispatch(r);
                }
            } catch (ApiError e) {
                status = e.http;
                answer = e.body;
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + r.setCookie + "; Path=/; Max-Age=2592000; HttpOnly"); // kept across app restarts
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            ApiError err = new ApiError(500, 500, String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(err.body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement dispatch(Req r) throws ApiError {
        boolean pathKnown = false;
        for (Object[] rt : routes) {
            Matcher m = ((Pattern) rt[1]).matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt[0].equals(r.method)) continue;
            int auth = (Integer) rt[2];
            if (auth >= SESSION && r.session == null) throw new ApiError(403, 3, "no valid session, call session/hello");
            if (auth >= SESSION && r.session.login != null && !accounts.containsKey(r.session.login)) {
                // The account behind this session was renamed in another session: it must be renewed.
                r.session.login = null;
                throw new ApiError(403, 18, "account changed, renew the session");
            }
            if (auth == LOGIN && r.session.login == null) throw new ApiError(401, 1, "login required");
            r.m = m;
            return ((Handler) rt[3]).handle(r);
        }
        throw pathKnown ? new ApiError(405, 405, "method not allowed") : new ApiError(404, 404, "no such endpoint " + r.path);
    }

    /** The VAST document of an in-stream ad of data.json (one linear ad: id, title, duration, skip offset if any). */
    private void serveVast(HttpExchange ex, String id) throws IOException {
        JsonObject ad = data.getAsJsonObject("in_stream_ads").getAsJsonObject(id);
        if (ad == null) {
            send(ex, 404, "application/xml; charset=utf-8", "<VAST version=\"3.0\"/>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String skip = ad.has("skip_offset") ? " skipoffset=\"" + vastTime(ad.get("skip_offset").getAsInt()) + "\"" : "";
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"><Ad id=\"" + id + "\"><InLine>"
                + "<AdSystem>stand-in</AdSystem><AdTitle>" + str(ad, "title") + "</AdTitle>"
                + "<Creatives><Creative><Linear" + skip + "><Duration>" + vastTime(ad.get("duration").getAsInt()) + "</Duration></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>\n";
        send(ex, 200, "application/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String vastTime(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private void serveStream(HttpExchange ex, String rest) throws IOException {
        // <name>.mpd -> StandInMedia's DASH manifest; <name>.m3u8 -> a tiny static playlist; <name>/seg0.ts -> a few MPEG-TS null packets
        String name = rest.endsWith(".m3u8") ? rest.substring(0, rest.length() - 5) : rest.endsWith(".mpd") ? rest.substring(0, rest.length() - 4) : rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        boolean known;
        synchronized (this) {
            known = channels.containsKey(name) || streams.containsValue(name);
        }
        if (!known) {
            send(ex, 404, "text/plain", "unknown stream\n".getBytes(StandardCharsets.UTF_8));
        } else if (StandInMedia.answers(rest)) { // streams the player can play (StandInMedia.java)
            send(ex, 200, StandInMedia.type(rest), StandInMedia.body(rest));
        } else if (rest.endsWith(".m3u8")) {
            // A live stream's playlist (a recall's, as StandInMedia serves it) has no end: the player waits for more.
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:4.0,\n" + name + "/seg0.ts\n" + (StandInMedia.isLive(name) ? "" : "#EXT-X-ENDLIST\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
        } else if (rest.endsWith(".ts")) {
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47; ts[i + 1] = 0x1F; ts[i + 2] = (byte) 0xFF; ts[i + 3] = 0x10;
                for (int j = 4; j < 188; j++) ts[i + j] = (byte) 0xFF;
            }
            send(ex, 200, "video/mp2t", ts);
        } else {
            send(ex, 404, "text/plain", "unknown stream file\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    // ------------------------------------------------------------------ small helpers

    private final class Builder {
        final JsonObject o = new JsonObject();

        Builder add(String k, Object v) {
            o.add(k, v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
            return this;
        }
    }

    private Builder ok() { return new Builder().add("success", true); }

    private JsonObject obj(String k, Object v) { return new Builder().add(k, v).o; }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    private static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private static long num(String s) throws NumberFormatException {
        try {
            return Long.parseLong(nz(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean matches(String query, String... fields) {
        String q = nz(query).trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return false;
        for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }
}

// Stand-in for the app's backend and for Google's Geocoding and Places Autocomplete APIs: one small HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver with Gson). Paths and JSON shapes are the ones the app's clients use
// (com.accenture.montana.api.ApiClient/BackendApi, maps.GeocodeApi/PlacesAutocompleteApi and the model classes). Each
// answer is computed from the request, the in-memory state (users, sessions, push tokens, wallets, used codes, playslips) and the
// JSON data files in stubs/backend/data/ (read relative to the working directory, the project root). The wallet
// starts empty: nothing here sells credits; only a valid code or a test's own addCredits call adds any.
// By hand: main() serves on port 8088 (the port of the app's base URL settings) until the JVM is stopped.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    private static final String DATA_DIR = "stubs/backend/data/";
    private static final String COOKIE = "SESSIONID";
    private static final ZoneId ZONE = ZoneId.of("America/Denver");
    private static final int RETAILER_PAGE_SIZE = 50;
    private static final int MAX_PREDICTIONS = 5;
    private static final String LAUNCH_URL = "rgs/games/:operatorGameId/index.html";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new Gson();

    private final JsonObject draws = readJson("draws.json").getAsJsonObject();
    private final JsonObject fantasy = readJson("fantasy.json").getAsJsonObject();
    private final JsonObject codes = readJson("codes.json").getAsJsonObject();
    private final JsonObject winners = readJson("winners.json").getAsJsonObject();
    private final JsonArray places = readJson("places.json").getAsJsonArray();
    private final JsonArray retailers = readJson("retailers.json").getAsJsonArray();
    private final JsonArray tickets = readJson("tickets.json").getAsJsonArray();
    private final JsonArray rgsGames = readJson("rgs_games.json").getAsJsonArray();

    /** Users by lower-case e-mail; sessions map a cookie value to that key. */
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Every device push token received, and the one kept for each session (by cookie value) that sent one. */
    private final Set<String> deviceTokens = new HashSet<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private int nextUserId = 1;
    private int nextCouponId = 1;

    private static class User {
        int id;
        String firstName, lastName, email, password;
        boolean confirmed;
        long loyaltyAmount, wonAmount, promoNet, entries;
        final List<JsonObject> coupons = new ArrayList<>(); // newest first
    }

    /** An error reply: 400 or 401 with the ErrorResponse body, or any other status. */
    private static class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private BackendServer(int port) throws IOException {
        for (JsonElement e : readJson("users.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            User user = addUser(str(u, "firstName"), str(u, "lastName"), str(u, "email"), str(u, "password"));
            user.confirmed = u.has("confirmed") && u.get("confirmed").getAsBoolean();
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port (see getPort). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** For tests: adds credits to a registered player's wallet (loyaltyamount). */
    public synchronized void addCredits(String email, long credits) {
        User user = users.get(email.toLowerCase(Locale.US));
        if (user == null) {
            throw new IllegalArgumentException("No player with e-mail " + email);
        }
        user.loyaltyAmount += credits;
    }

    /** For tests: whether a device sent this push token. */
    public synchronized boolean hasDeviceToken(String token) {
        return deviceTokens.contains(token);
    }

    /** For tests: the push token kept for a session of the player, or null. */
    public synchronized String pushTokenOf(String email) {
        for (Map.Entry<String, String> entry : pushTokens.entrySet()) {
            if (email.equalsIgnoreCase(sessions.get(entry.getKey()))) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(8088);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.getPort() + "/");
        Thread.currentThread().join();
    }

    // -------------------------------------------------------------------------------------------
    // Dispatch
    // -------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                        parseQuery(ex.getRequestURI().getRawQuery()), body, ex.getRequestHeaders());
            }
        } catch (ApiError e) {
            reply = error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "500", "Internal error: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.cookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
            }
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } finally {
            ex.close();
        }
    }

    private Reply route(String method, String path, Map<String, String> q, byte[] body, Headers headers)
            throws ApiError {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        int n = p.length;
        String head = p[0];
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");

        if (get && n == 1 && head.equals("navigation")) return ok(navigation());
        if (post && n == 1 && head.equals("login")) return login(json(body));
        if (post && n == 1 && head.equals("logout")) return logout(headers);
        if (post && n == 1 && head.equals("register")) return register(json(body));
        if (post && n == 2 && head.equals("register") && p[1].equals("resend")) return resend(json(body));
        if (get && n == 1 && head.equals("wallet")) return ok(wallet(requireUser(headers)));
        if (post && n == 2 && head.equals("wallet") && p[1].equals("promo")) return promo(requireUser(headers), json(body));
        if (post && n == 2 && head.equals("codes") && codes.has(p[1])) return submitCode(requireUser(headers), p[1], json(body));
        if (get && n == 2 && head.equals("tickets")) return ok(ticket(p[1]));
        if (get && n == 1 && head.equals("winners")) return ok(winners(requireUser(headers)));
        if (get && n == 2 && head.equals("rgs") && p[1].equals("lobby")) return ok(lobby());
        if (get && n == 3 && head.equals("rgs") && p[1].equals("thumbnails")) return thumbnail(p[2]);
        if (get && n == 4 && head.equals("rgs") && p[1].equals("games")) return gameFile(p[2], p[3]);
        if (get && n == 2 && head.equals("fantasy")) return ok(rosters(p[1]));
        if (head.equals("playslips")) {
            if (get && n == 1) return ok(playslips(requireUser(headers)));
            if (post && n == 1) return ok(addPlayslip(requireUser(headers), json(body)));
            if (method.equals("PUT") && n == 2) return ok(editPlayslip(requireUser(headers), p[1], json(body)));
            if (method.equals("DELETE") && n == 1) return ok(deletePlayslip(requireUser(headers), json(body)));
        }
        if (get && n == 2 && head.equals("draws")) return ok(drawHistory(p[1]));
        if (post && n == 1 && head.equals("retailers")) return ok(retailers(json(body)));
        if (post && n == 2 && head.equals("push") && p[1].equals("token")) return pushToken(headers, json(body));
        if (get && path.equals("/maps/api/geocode/json")) return plain(geocode(q));
        if (get && path.equals("/maps/api/place/autocomplete/json")) return plain(autocomplete(q));
        if (get && head.equals("pages")) return page(p);
        throw new ApiError(404, "404", "No such endpoint: " + method + " " + path);
    }

    // -------------------------------------------------------------------------------------------
    // Accounts, sessions, wallet
    // -------------------------------------------------------------------------------------------

    private User addUser(String firstName, String lastName, String email, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.firstName = firstName;
        user.lastName = lastName;
        user.email = email;
        user.password = password;
        users.put(email.toLowerCase(Locale.US), user);
        return user;
    }

    private User requireUser(Headers headers) throws ApiError {
        String cookie = headers.getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) {
                    User user = users.get(sessions.get(kv[1]));
                    if (user != null) {
                        return user;
                    }
                }
            }
        }
        throw new ApiError(401, "401", "Your session has expired, please sign in again.");
    }

    private Reply login(JsonObject req) throws ApiError {
        String email = str(req, "username");
        User user = email == null ? null : users.get(email.toLowerCase(Locale.US));
        if (user == null || !user.password.equals(str(req, "password"))) {
            throw new ApiError(400, "1", "Invalid e-mail address or password.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.email.toLowerCase(Locale.US));
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("firstName", user.firstName);
        data.addProperty("lastName", user.lastName);
        data.addProperty("email", user.email);
        JsonObject result = new JsonObject();
        result.add("userData", data);
        Reply reply = ok(result);
        reply.cookie = COOKIE + "=" + token + "; Path=/; HttpOnly";
        return reply;
    }

    private Reply logout(Headers headers) {
        String cookie = headers.getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    sessions.remove(kv[1]);
                    pushTokens.remove(kv[1]);
                }
            }
        }
        Reply reply = empty();
        reply.cookie = COOKIE + "=; Path=/; Max-Age=0";
        return reply;
    }

    /** Keeps the device's push token, signed in or not, and for a signed-in session also as the session's; a later token replaces it. */
    private Reply pushToken(Headers headers, JsonObject req) throws ApiError {
        String token = str(req, "token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "3", "Malformed request.");
        }
        deviceTokens.add(token);
        String cookie = headers.getFirst("Cookie");
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) {
                pushTokens.put(kv[1], token);
            }
        }
        return empty();
    }

    private Reply register(JsonObject req) throws ApiError {
        String email = str(req, "email");
        if (email == null || !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            throw new ApiError(400, "2", "Please enter a valid e-mail address.");
        }
        if (users.containsKey(email.toLowerCase(Locale.US))) {
            throw new ApiError(400, "55", "An account with this e-mail address already exists.");
        }
        String password = str(req, "password");
        if (password == null || password.isEmpty() || !password.equals(str(req, "confirmPassword"))) {
            throw new ApiError(400, "2", "The passwords do not match.");
        }
        addUser(str(req, "firstName"), str(req, "lastName"), email, password);
        return empty();
    }

    private Reply resend(JsonObject req) throws ApiError {
        String email = str(req, "email");
        User user = email == null ? null : users.get(email.trim().toLowerCase(Locale.US));
        if (user == null) {
            throw new ApiError(400, "4", "No account was found for this e-mail address.");
        }
        user.confirmed = true;
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return ok(result);
    }

    private JsonObject wallet(User user) {
        JsonObject w = new JsonObject();
        w.addProperty("loyaltyamount", user.loyaltyAmount);
        w.addProperty("wonamount", user.wonAmount);
        w.addProperty("lotospromonet", user.promoNet);
        JsonObject result = new JsonObject();
        result.add("wallet", w);
        return result;
    }

    /** Turns credits (promo credits first, then loyalty credits) into second-chance entries. */
    private Reply promo(User user, JsonObject req) throws ApiError {
        JsonObject amount = req.has("amount") && req.get("amount").isJsonObject() ? req.getAsJsonObject("amount") : null;
        long credits = amount != null && amount.has("credits") ? amount.get("credits").getAsLong() : 0;
        if (credits <= 0 || credits > user.loyaltyAmount + user.promoNet) {
            throw new ApiError(400, "9", "You do not have enough credits.");
        }
        long fromPromo = Math.min(credits, user.promoNet);
        user.promoNet -= fromPromo;
        user.loyaltyAmount -= credits - fromPromo;
        user.entries += credits;
        return empty();
    }

    private Reply submitCode(User user, String kind, JsonObject req) throws ApiError {
        String code = str(req, "barcode");
        code = code == null ? "" : code.trim().toUpperCase(Locale.US);
        if (!user.confirmed) {
            throw new ApiError(400, "6", "Please confirm the email address for your account.");
        }
        int length = kind.equals("webcode") ? 10 : 23;
        if (code.length() != length || !code.matches("[A-Z0-9]+")) {
            throw new ApiError(400, "5", "Invalid code, please try again.");
        }
        if (usedCodes.contains(code)) {
            throw new ApiError(400, "7", "Code already entered, please enter another code.");
        }
        for (JsonElement e : codes.getAsJsonArray(kind)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equalsIgnoreCase(code)) {
                long credits = c.get("credits").getAsLong();
                if ("lotospromonet".equals(str(c, "wallet"))) {
                    user.promoNet += credits;
                } else {
                    user.loyaltyAmount += credits;
                }
                usedCodes.add(code);
                if (kind.equals("second-chance")) {
                    user.entries++; // a second-chance code is also one entry in the drawings
                }
                JsonObject result = new JsonObject();
                result.addProperty("success", true);
                result.addProperty("message", credits + " credits were added to your account.");
                return ok(result);
            }
        }
        throw new ApiError(400, "5", "Invalid code, please try again.");
    }

    // -------------------------------------------------------------------------------------------
    // Tickets, winners, games
    // -------------------------------------------------------------------------------------------

    private JsonObject ticket(String serial) throws ApiError {
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("serial").getAsString().equals(serial.trim())) {
                JsonObject status = new JsonObject();
                status.addProperty("status", t.get("status").getAsInt());
                status.addProperty("gross", t.get("gross").getAsLong());
                status.addProperty("remainingDraws", t.get("remainingDraws").getAsInt());
                if (t.has("startDraw")) status.addProperty("startDraw", t.get("startDraw").getAsInt());
                if (t.has("endDraw")) status.addProperty("endDraw", t.get("endDraw").getAsInt());
                return status;
            }
        }
        throw new ApiError(400, "8", "Transaction Message Failed");
    }

    /** The drawings of winners.json, with the player's entries and everyone's entries counted in. */
    private JsonObject winners(User user) {
        long all = 0;
        for (User u : users.values()) {
            all += u.entries;
        }
        JsonObject result = winners.deepCopy();
        List<JsonObject> items = new ArrayList<>();
        if (result.has("weekly")) items.add(result.getAsJsonObject("weekly"));
        if (result.has("monthly")) items.add(result.getAsJsonObject("monthly"));
        if (result.has("secondChance")) {
            for (JsonElement e : result.getAsJsonObject("secondChance").getAsJsonArray("draws")) {
                items.add(e.getAsJsonObject());
            }
        }
        for (JsonObject item : items) {
            item.addProperty("yourEntries", user.entries);
            item.addProperty("totalEntries", item.get("totalEntries").getAsLong() + all);
        }
        return result;
    }

    private JsonObject lobby() {
        JsonArray games = new JsonArray();
        for (JsonElement e : rgsGames) {
            JsonObject g = e.getAsJsonObject();
            JsonObject game = new JsonObject();
            game.addProperty("OperatorGameID", str(g, "id"));
            game.addProperty("OperatorGameName", str(g, "name"));
            game.addProperty("OperatorGameDescription", str(g, "description"));
            game.addProperty("thumbnail", "rgs/thumbnails/" + str(g, "id") + ".png");
            games.add(game);
        }
        JsonObject result = new JsonObject();
        result.add("games", games);
        result.addProperty("gameLaunchUrl", LAUNCH_URL);
        return result;
    }

    private JsonObject rgsGame(String id) throws ApiError {
        for (JsonElement e : rgsGames) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "404", "Unknown game " + id);
    }

    private Reply thumbnail(String file) throws ApiError {
        if (!file.endsWith(".png")) {
            throw new ApiError(404, "404", "Unknown thumbnail " + file);
        }
        JsonObject game = rgsGame(file.substring(0, file.length() - 4));
        return new Reply(200, "image/png", png(Integer.parseInt(str(game, "color").substring(1), 16), 96));
    }

    /**
     * A game page and its script. RGSGameActivity downloads index.html, inlines the one script tag and
     * renders it; the script tells the app's bridge (gameActionHandler) that the game is loaded and
     * goes back to the lobby on the button.
     */
    private Reply gameFile(String id, String file) throws ApiError {
        JsonObject game = rgsGame(id);
        if (file.equals("index.html")) {
            String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>" + esc(str(game, "name")) + "</title></head>\n"
                    + "<body style=\"background:" + str(game, "color") + ";color:#fff;font-family:sans-serif;text-align:center\">\n"
                    + "<h1>" + esc(str(game, "name")) + "</h1>\n<p>" + str(game, "description") + "</p>\n"
                    + "<p id=\"state\">Loading...</p>\n"
                    + "<button id=\"lobby\">Back to the lobby</button>\n"
                    + "<script src=\"game.js\"></script>\n</body></html>\n";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (file.equals("game.js")) {
            String js = "(function () {\n"
                    + "  function send(method) {\n"
                    + "    var bridge = window.gameActionHandler;\n"
                    + "    if (bridge && method === 'splashLoaded') { bridge.getPostMessage(); return; }\n"
                    + "    if (bridge && method === 'goToLobby') { bridge.goToLobby(); return; }\n"
                    + "    window.postMessage({method: method}, '*');\n"
                    + "  }\n"
                    + "  document.getElementById('state').textContent = 'Game " + id + " is ready.';\n"
                    + "  document.getElementById('lobby').addEventListener('click', function () { send('goToLobby'); });\n"
                    + "  if (document.readyState === 'complete') { send('splashLoaded'); }\n"
                    + "  else { window.addEventListener('load', function () { send('splashLoaded'); }); }\n"
                    + "})();\n";
            return new Reply(200, "application/javascript; charset=utf-8", js.getBytes(StandardCharsets.UTF_8));
        }
        throw new ApiError(404, "404", "Unknown file " + file);
    }

    private JsonObject rosters(String gameId) throws ApiError {
        JsonObject game = fantasy.has(gameId) ? fantasy.getAsJsonObject(gameId) : null;
        if (game == null || !game.has("rosters")) {
            throw new ApiError(400, "10", "Syntax error occurred!");
        }
        return game.getAsJsonObject("rosters").deepCopy();
    }

    // -------------------------------------------------------------------------------------------
    // Playslips
    // -------------------------------------------------------------------------------------------

    private JsonObject playslips(User user) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : user.coupons) {
            list.add(coupon.deepCopy());
        }
        JsonObject coupons = new JsonObject();
        coupons.add("UserCoupon", list);
        JsonObject result = new JsonObject();
        result.add("Playslips", coupons);
        return result;
    }

    private JsonObject addPlayslip(User user, JsonObject item) throws ApiError {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("ID", nextCouponId++);
        fillCoupon(coupon, item);
        user.coupons.add(0, coupon);
        return playslips(user);
    }

    private JsonObject editPlayslip(User user, String id, JsonObject item) throws ApiError {
        fillCoupon(findCoupon(user, id), item);
        return playslips(user);
    }

    private JsonObject deletePlayslip(User user, JsonObject req) throws ApiError {
        user.coupons.remove(findCoupon(user, req.has("id") ? req.get("id").getAsString() : ""));
        return playslips(user);
    }

    private static void fillCoupon(JsonObject coupon, JsonObject item) throws ApiError {
        String barcode = str(item, "barcode");
        if (barcode == null || barcode.trim().isEmpty()) {
            throw new ApiError(400, "12", "A playslip needs a barcode.");
        }
        coupon.addProperty("BARCODE", barcode);
        coupon.addProperty("NAME", str(item, "name") == null ? "" : str(item, "name"));
    }

    private static JsonObject findCoupon(User user, String id) throws ApiError {
        for (JsonObject coupon : user.coupons) {
            if (coupon.get("ID").getAsString().equals(id)) {
                return coupon;
            }
        }
        throw new ApiError(400, "13", "Playslip not found.");
    }

    // -------------------------------------------------------------------------------------------
    // Draws
    // -------------------------------------------------------------------------------------------

    private JsonObject drawGame(String gameId) throws ApiError {
        if (!draws.has(gameId)) {
            throw new ApiError(400, "11", "Unknown game.");
        }
        return draws.getAsJsonObject(gameId);
    }

    /** "current" is the next scheduled draw with its jackpot; "last" the drawn ones, newest first. */
    private JsonObject drawHistory(String gameId) throws ApiError {
        JsonObject game = drawGame(gameId);
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        JsonObject current = new JsonObject();
        current.addProperty("drawDate", nextDraw(game, now).toInstant().toEpochMilli());
        putJackpot(current, game);
        JsonObject result = new JsonObject();
        result.add("current", current);
        result.add("last", pastDraws(game, now));
        return result;
    }

    private static JsonArray pastDraws(JsonObject game, ZonedDateTime now) {
        LocalTime time = LocalTime.parse(str(game, "drawTime"));
        List<JsonObject> past = new ArrayList<>();
        for (JsonElement e : game.getAsJsonArray("draws")) {
            JsonObject d = e.getAsJsonObject();
            ZonedDateTime at = LocalDate.parse(str(d, "date")).atTime(time).atZone(ZONE);
            if (!at.isAfter(now)) {
                JsonObject r = new JsonObject();
                r.addProperty("drawDate", at.toInstant().toEpochMilli());
                r.addProperty("results", str(d, "results"));
                putJackpot(r, d);
                past.add(r);
            }
        }
        past.sort((a, b) -> Long.compare(b.get("drawDate").getAsLong(), a.get("drawDate").getAsLong()));
        JsonArray last = new JsonArray();
        for (JsonObject r : past) {
            last.add(r);
        }
        return last;
    }

    private static void putJackpot(JsonObject target, JsonObject source) {
        target.addProperty("jackpotAmount", source.has("jackpot") ? source.get("jackpot").getAsLong() : 0);
        if (source.has("jackpots")) {
            target.add("jackpotAmounts", source.get("jackpots").deepCopy());
        }
    }

    private static ZonedDateTime nextDraw(JsonObject game, ZonedDateTime now) {
        LocalTime time = LocalTime.parse(str(game, "drawTime"));
        Set<DayOfWeek> days = new HashSet<>();
        for (JsonElement e : game.getAsJsonArray("drawDays")) {
            days.add(DayOfWeek.valueOf(e.getAsString()));
        }
        for (int i = 0; i <= 7; i++) {
            ZonedDateTime at = now.toLocalDate().plusDays(i).atTime(time).atZone(ZONE);
            if (days.contains(at.getDayOfWeek()) && at.isAfter(now)) {
                return at;
            }
        }
        throw new IllegalStateException("No draw days for " + str(game, "name"));
    }

    // -------------------------------------------------------------------------------------------
    // Retailers, geocoding, places
    // -------------------------------------------------------------------------------------------

    /** Retailers inside the ring "lng lat,lng lat,...", RETAILER_PAGE_SIZE a page. */
    private JsonObject retailers(JsonObject req) throws ApiError {
        List<double[]> ring = new ArrayList<>();
        String polygon = str(req, "polygon");
        try {
            for (String point : polygon.split(",")) {
                String[] xy = point.trim().split("\\s+");
                ring.add(new double[]{Double.parseDouble(xy[0]), Double.parseDouble(xy[1])});
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "14", "Invalid polygon.");
        }
        if (ring.size() < 3) {
            throw new ApiError(400, "14", "Invalid polygon.");
        }
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        JsonArray found = new JsonArray();
        int index = 0;
        for (JsonElement e : retailers) {
            JsonObject r = e.getAsJsonObject();
            if (inside(ring, r.get("lng").getAsDouble(), r.get("lat").getAsDouble())) {
                if (index >= (page - 1) * RETAILER_PAGE_SIZE && index < page * RETAILER_PAGE_SIZE) {
                    found.add(r.deepCopy());
                }
                index++;
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", found);
        return result;
    }

    private static boolean inside(List<double[]> ring, double x, double y) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i)[0], yi = ring.get(i)[1], xj = ring.get(j)[0], yj = ring.get(j)[1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    /**
     * The address is the place the user typed plus ", Montana MT": the part before the first comma, without a
     * trailing "MT", is a zip code (a 5-digit number in it) or a town name (exact, else by prefix).
     */
    private JsonObject geocode(Map<String, String> q) {
        // Only the first comma-separated part is matched, and only against the towns and zip codes
        // of places.json, whereas Google's Geocoding API also resolves street addresses. No key
        // parameter is read, while Google answers REQUEST_DENIED without a valid key.
        String address = q.getOrDefault("address", "").split(",")[0].trim();
        address = address.replaceAll("(?i)(\\s+(MT|Montana|USA))+$", "").trim();
        JsonArray results = new JsonArray();
        Matcher zip = Pattern.compile("\\b(\\d{5})\\b").matcher(address);
        if (zip.find()) {
            for (JsonElement e : places) {
                for (JsonElement z : e.getAsJsonObject().getAsJsonArray("zips")) {
                    if (z.getAsString().equals(zip.group(1))) {
                        results.add(geocodeResult(e.getAsJsonObject(), zip.group(1)));
                    }
                }
            }
        } else if (!address.isEmpty()) {
            String name = address.toLowerCase(Locale.US);
            for (JsonElement e : places) {
                if (str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) {
                    results.add(geocodeResult(e.getAsJsonObject(), null));
                }
            }
            if (results.size() == 0) {
                for (JsonElement e : places) {
                    if (str(e.getAsJsonObject(), "name").toLowerCase(Locale.US).startsWith(name)) {
                        results.add(geocodeResult(e.getAsJsonObject(), null));
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("results", results);
        result.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return result;
    }

    private static JsonObject geocodeResult(JsonObject town, String zip) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", town.get("lat").getAsDouble());
        location.addProperty("lng", town.get("lng").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        geometry.addProperty("location_type", "APPROXIMATE");
        JsonArray types = new JsonArray();
        if (zip != null) {
            types.add("postal_code");
        } else {
            types.add("locality");
            types.add("political");
        }
        // Results carry no address_components, which Google's geocoding results include; the
        // place_id is built from the zip code or the town name, while Google's place IDs are
        // opaque strings issued by its own APIs.
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", str(town, "name") + (zip != null ? ", MT " + zip : ", MT") + ", USA");
        result.add("geometry", geometry);
        result.addProperty("place_id", "place-" + (zip != null ? zip : str(town, "name").replace(' ', '-')));
        result.add("types", types);
        return result;
    }

    /** Towns by name prefix and zip codes by prefix, inside the circle when strictbounds asks for it. */
    private JsonObject autocomplete(Map<String, String> q) {
        // As with geocode, no key parameter is read, so requests without a valid key still get
        // predictions here, unlike Google's Places Autocomplete.
        String input = q.getOrDefault("input", "").trim().toLowerCase(Locale.US);
        double[] center = null;
        try {
            String[] ll = q.get("location").split(",");
            center = new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())};
        } catch (RuntimeException e) {
            // No usable location: no bounds.
        }
        double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 0;
        boolean strict = "true".equals(q.get("strictbounds")) && center != null && radius > 0;
        JsonArray predictions = new JsonArray();
        for (JsonElement e : places) {
            JsonObject town = e.getAsJsonObject();
            if (input.isEmpty() || predictions.size() >= MAX_PREDICTIONS) {
                break;
            }
            if (strict && distance(center[0], center[1], town.get("lat").getAsDouble(), town.get("lng").getAsDouble()) > radius) {
                continue;
            }
            String name = str(town, "name");
            if (name.toLowerCase(Locale.US).startsWith(input)) {
                predictions.add(prediction(name, "MT, USA", input.length(), "locality"));
                continue;
            }
            for (JsonElement z : town.getAsJsonArray("zips")) {
                if (z.getAsString().startsWith(input) && predictions.size() < MAX_PREDICTIONS) {
                    predictions.add(prediction(z.getAsString(), name + ", MT, USA", input.length(), "postal_code"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("predictions", predictions);
        result.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        return result;
    }

    private static JsonObject prediction(String main, String secondary, int matched, String type) {
        String description = main + ", " + secondary;
        JsonObject match = new JsonObject();
        match.addProperty("offset", 0);
        match.addProperty("length", matched);
        JsonArray matches = new JsonArray();
        matches.add(match);
        JsonArray terms = new JsonArray();
        int offset = 0;
        for (String value : description.split(", ")) {
            JsonObject term = new JsonObject();
            term.addProperty("offset", offset);
            term.addProperty("value", value);
            terms.add(term);
            offset += value.length() + 2;
        }
        JsonObject formatting = new JsonObject();
        formatting.addProperty("main_text", main);
        formatting.addProperty("secondary_text", secondary);
        JsonArray types = new JsonArray();
        types.add(type);
        if (type.equals("locality")) {
            types.add("political");
        }
        types.add("geocode");
        JsonObject p = new JsonObject();
        p.addProperty("description", description);
        p.addProperty("id", Integer.toHexString(description.hashCode()));
        p.add("matched_substrings", matches);
        p.addProperty("place_id", "place-" + main.replace(' ', '-'));
        p.add("terms", terms);
        p.add("structured_formatting", formatting);
        p.add("types", types);
        return p;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // -------------------------------------------------------------------------------------------
    // Navigation links and the pages they point at
    // -------------------------------------------------------------------------------------------

    private JsonObject navigation() {
        String pages = "http://127.0.0.1:" + getPort() + "/pages/";
        JsonObject nav = new JsonObject();
        nav.addProperty("rgs_lobby", pages + "rgs-lobby");
        nav.addProperty("treasure_game_lobby", pages + "treasure-lobby");
        nav.addProperty("scratch_game_lobby", pages + "scratch-lobby");
        nav.addProperty("millionaire_page", pages + "millionaire");
        nav.addProperty("forgot_password", pages + "forgot-password");
        nav.addProperty("about_page", pages + "about");
        nav.addProperty("legalfile", pages + "legal.pdf");
        for (String id : draws.keySet()) {
            JsonObject links = new JsonObject();
            links.addProperty("how_to_play", pages + "games/" + id + "/how-to-play");
            links.addProperty("results", pages + "games/" + id + "/results");
            links.addProperty("is_today_your_lucky_day", pages + "games/" + id + "/lucky-day");
            links.addProperty("search_our_database", pages + "games/" + id + "/search");
            nav.add("game_" + id, links);
        }
        for (String id : fantasy.keySet()) {
            JsonObject links = new JsonObject();
            links.addProperty("how_to_play", pages + "games/" + id + "/how-to-play");
            links.addProperty("schedule", pages + "games/" + id + "/schedule");
            links.addProperty("results", pages + "games/" + id + "/results");
            nav.add("fgame_" + id, links);
        }
        JsonObject result = new JsonObject();
        result.add("navigation", nav);
        return result;
    }

    /** A short page for each link that navigation() hands out, titled after its path. */
    private Reply page(String[] p) {
        String title = p[p.length - 1].replace('-', ' ');
        if (p.length == 4 && (draws.has(p[2]) || fantasy.has(p[2]))) {
            title = str((draws.has(p[2]) ? draws : fantasy).getAsJsonObject(p[2]), "name") + ": " + title;
        }
        return html(title, "");
    }

    // -------------------------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------------------------

    private static JsonElement readJson(String name) {
        try (Reader reader = new InputStreamReader(new FileInputStream(DATA_DIR + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject json(byte[] body) throws ApiError {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // Falls through to the error below.
        }
        throw new ApiError(400, "3", "Malformed request.");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private Reply ok(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.add("response", payload);
        return plain(envelope);
    }

    private Reply plain(JsonObject body) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply empty() {
        return new Reply(200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorMessage", message);
        error.addProperty("errorCode", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title></head>\n<body style=\"font-family:sans-serif;margin:16px\"><h1>" + esc(title) + "</h1>\n"
                + body + "\n</body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid-colour RGB PNG of size x size pixels. */
    private static byte[] png(int rgb, int size) {
        byte[] raw = new byte[size * (1 + 3 * size)];
        for (int y = 0, k = 0; y < size; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}

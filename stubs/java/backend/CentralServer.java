// Stands in for the app's central backend, its DoH resolvers, the ad server and the ToBid config server (see the class comment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the app's central backend, which can't be had: config objects by confCode, the
 * session token, SMS-code login, logout, account deletion, the analytics intake, the update
 * APK and the place of the caller's address. It also stands in for the DNS-over-HTTPS resolvers
 * (JSON API) and for the ad server: the ad list of a slot, and the ad event, app info, creative and
 * bid reports (under /ad/), and the ToBid SDK's config server (/w/config). Its data (app key, config
 * values, address ranges, host names, ad lists by slot, SDK configs by app id) is read from
 * central-data.json beside this file. Bound to 127.0.0.1 only.
 * Alone: java -cp "$(cat target/cp.txt)" stubs/java/backend/CentralServer.java [port] [data file]
 */
public final class CentralServer {

    public static final int DEFAULT_PORT = 28471;
    public static final String DATA_FILE = "stubs/java/backend/central-data.json";
    public static final String API = "/central/open/v1";

    private final SecureRandom random = new SecureRandom();
    private final File dataDir;
    private final String appKey;
    private final Map<String, JsonObject> configs = new ConcurrentHashMap<>();
    private final Map<String, String> hosts = new ConcurrentHashMap<>();
    /** Address ranges and where they are, first match wins. */
    private final JsonArray geo;
    /** token -> phone of the signed-in user, or "" for a session nobody signed in to. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** phone -> user id */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** adFuncId (the app's ad slot) -> its ad sources, in the order the app tries them */
    private final Map<String, JsonArray> adLists = new ConcurrentHashMap<>();
    /** the ad reports received so far, each with the "path" it came to */
    private final List<JsonObject> adReports = new CopyOnWriteArrayList<>();
    /** ToBid app id -> its SDK config */
    private final Map<String, JsonObject> sdkConfigs = new ConcurrentHashMap<>();
    private final HttpServer server;

    public CentralServer(int port, File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        appKey = data.get("appKey").getAsString();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("configs").entrySet()) {
            configs.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("hosts").entrySet()) {
            hosts.put(e.getKey(), e.getValue().getAsString());
        }
        if (data.has("ads")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("ads").entrySet()) {
                adLists.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        if (data.has("sdkConfigs")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sdkConfigs").entrySet()) {
                sdkConfigs.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        geo = data.getAsJsonArray("geo");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API + "/conf/objects", central(this::confObjects));
        server.createContext(API + "/ssid/detail", central(this::ssidDetail));
        server.createContext(API + "/user/code", central(this::userCode));
        server.createContext(API + "/user/login", central(this::userLogin));
        server.createContext(API + "/user/logout", central(this::userLogout));
        server.createContext(API + "/user/deprecate", central(this::userDeprecate));
        server.createContext(API + "/report", central(this::report));
        server.createContext("/ad/list", ads(this::adList));
        for (String path : new String[]{"/ad/trace", "/ad/app-info", "/ad/info"}) {
            server.createContext(path, ads(body -> adReport(path, body)));
        }
        server.createContext("/ad/bid-report", ads(body -> protocol(adReport("/ad/bid-report", body.getAsJsonObject("data")))));
        server.createContext(API + "/geo", exchange ->
                central((body, token) -> geo(exchange.getRemoteAddress().getAddress())).handle(exchange));
        server.createContext("/update/", this::updateFile);
        server.createContext("/w/config", this::sdkConfig);
        server.createContext("/resolve", this::dnsQuery);
        server.createContext("/dns-query", this::dnsQuery);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new CentralServer(port, new File(args.length > 1 ? args[1] : DATA_FILE)).start();
        System.out.println("central stand-in on http://127.0.0.1:" + port);
    }

    public CentralServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets a config value, as the backend's console would. */
    public void putConfig(String confCode, JsonObject value) {
        configs.put(confCode, value);
    }

    /** The analytics bodies received so far. */
    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Sets the ad sources of a slot, as the ad server's console would. */
    public void putAds(String adFuncId, JsonArray sources) {
        adLists.put(adFuncId, sources);
    }

    /** The ad reports received so far. */
    public List<JsonObject> adReports() {
        return new ArrayList<>(adReports);
    }

    /** The last SMS code made for a phone, as the SMS gateway would deliver it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    interface Call {
        JsonObject answer(JsonObject body, String token) throws Exception;
    }

    /** A central POST: checks the app key, reads the JSON body (gzip or not), answers the envelope. */
    private HttpHandler central(Call call) {
        return exchange -> {
            JsonObject answer;
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", new byte[0]);
                    return;
                }
                if (!appKey.equals(exchange.getRequestHeaders().getFirst("AppKey"))) {
                    answer = envelope(401, "unknown app key", null);
                } else {
                    InputStream in = exchange.getRequestBody();
                    if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                        in = new GZIPInputStream(in);
                    }
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    answer = call.answer(body, exchange.getRequestHeaders().getFirst("Token"));
                }
            } catch (Exception e) {
                answer = envelope(400, "bad request: " + e.getMessage(), null);
            }
            send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        };
    }

    interface AdCall {
        JsonObject answer(JsonObject body) throws Exception;
    }

    /** An ad server POST: reads the JSON body, answers JSON. */
    private HttpHandler ads(AdCall call) {
        return exchange -> {
            JsonObject answer;
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", new byte[0]);
                    return;
                }
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = call.answer(text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
            } catch (Exception e) {
                answer = envelope(400, "bad request: " + e.getMessage(), null);
            }
            send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        };
    }

    /** The ad sources of the slot (adFuncId) for the ad type, in the protocol envelope. */
    private JsonObject adList(JsonObject body) {
        JsonObject request = body.getAsJsonObject("data");
        int adType = request.get("adType").getAsInt();
        JsonArray ads = new JsonArray();
        JsonArray sources = adLists.get(string(request, "adFuncId"));
        if (sources != null) {
            for (JsonElement source : sources) {
                if (source.getAsJsonObject().get("adType").getAsInt() == adType) {
                    ads.add(source);
                }
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("causeCode", ads.isEmpty() ? 1 : 0);
        list.addProperty("causeMsg", ads.isEmpty() ? "no ad for this slot" : "");
        list.add("ads", ads);
        return protocol(envelope(0, "", list));
    }

    private JsonObject adReport(String path, JsonObject body) {
        JsonObject report = body.deepCopy();
        report.addProperty("path", path);
        adReports.add(report);
        System.out.println("[central stand-in] ad report " + report);
        return envelope(0, "ok", null);
    }

    /** The ad server's protocol envelope: one JSON payload, "data". */
    private static JsonObject protocol(JsonObject payload) {
        JsonObject answer = new JsonObject();
        answer.add("data", payload);
        return answer;
    }

    private JsonObject confObjects(JsonObject body, String token) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement code : body.getAsJsonArray("confCodes")) {
            JsonObject value = configs.get(code.getAsString());
            if (value == null) {
                continue;
            }
            value = value.deepCopy();
            if (value.has("apk")) {
                // The update file is served here; its address and MD5 are those of the file.
                File apk = new File(dataDir, value.remove("apk").getAsString());
                value.addProperty("url", baseUrl() + "/update/" + apk.getName());
                value.addProperty("md5", md5(Files.readAllBytes(apk.toPath())));
            }
            JsonObject item = new JsonObject();
            item.addProperty("confCode", code.getAsString());
            item.add("value", value);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return envelope(0, "ok", data);
    }

    /** Answers the session of the token sent; with no known token it opens a new session. */
    private JsonObject ssidDetail(JsonObject body, String token) {
        if (token == null || !sessions.containsKey(token)) {
            token = UUID.randomUUID().toString();
            sessions.put(token, "");
        }
        String phone = sessions.get(token);
        JsonObject loginInfo = new JsonObject();
        loginInfo.addProperty("loginStatus", phone.isEmpty() ? 0 : 1);
        if (!phone.isEmpty()) {
            loginInfo.addProperty("userId", users.get(phone));
            loginInfo.addProperty("userName", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("loginInfo", loginInfo);
        return envelope(0, "ok", data);
    }

    private JsonObject userCode(JsonObject body, String token) {
        String phone = string(body, "phone");
        if (phone == null || !phone.matches("\\+?\\d{7,15}")) {
            return envelope(400, "invalid phone", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[central stand-in] SMS code for " + phone + ": " + code);
        return envelope(0, "ok", null);
    }

    private JsonObject userLogin(JsonObject body, String token) {
        String phone = string(body, "phone");
        String code = string(body, "code");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return envelope(1001, "wrong sms code", null);
        }
        smsCodes.remove(phone);
        boolean newcomer = !users.containsKey(phone);
        users.putIfAbsent(phone, UUID.randomUUID().toString());
        String newToken = UUID.randomUUID().toString();
        sessions.put(newToken, phone);
        if (token != null) {
            sessions.remove(token);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken);
        data.addProperty("newcomer", newcomer);
        return envelope(0, "ok", data);
    }

    private JsonObject userLogout(JsonObject body, String token) {
        if (token == null || sessions.remove(token) == null) {
            return envelope(401, "no session", null);
        }
        return envelope(0, "ok", null);
    }

    /** Deletes the signed-in user's account and ends every session of it. */
    private JsonObject userDeprecate(JsonObject body, String token) {
        String phone = token == null ? null : sessions.get(token);
        if (phone == null || phone.isEmpty()) {
            return envelope(401, "not signed in", null);
        }
        users.remove(phone);
        sessions.values().removeIf(phone::equals);
        return envelope(0, "ok", null);
    }

    private JsonObject report(JsonObject body, String token) {
        if (!body.has("es") || !body.has("cp")) {
            return envelope(400, "no events", null);
        }
        reports.add(body);
        System.out.println("[central stand-in] analytics " + body);
        return envelope(0, "ok", null);
    }

    /** Where the caller's address is, from the ranges of the data file. */
    private JsonObject geo(InetAddress caller) {
        byte[] address = caller.getAddress();
        for (JsonElement entry : geo) {
            JsonObject place = entry.getAsJsonObject();
            String[] range = place.get("range").getAsString().split("/");
            byte[] network = parseAddress(range[0]);
            int bits = Integer.parseInt(range[1]);
            if (network.length == address.length && samePrefix(network, address, bits)) {
                JsonObject data = place.deepCopy();
                data.remove("range");
                return envelope(0, "ok", data);
            }
        }
        return envelope(404, "no place known for " + caller.getHostAddress(), null);
    }

    private static byte[] parseAddress(String literal) {
        try {
            return InetAddress.getByName(literal).getAddress();
        } catch (IOException e) {
            throw new IllegalArgumentException(literal, e);
        }
    }

    private static boolean samePrefix(byte[] a, byte[] b, int bits) {
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((a[i / 8] & mask) != (b[i / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    private void updateFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/update/".length());
        File file = new File(dataDir, name);
        if (name.contains("/") || !name.endsWith(".apk") || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Cache-Control", "max-age=600");
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    /** DoH JSON API: a name maps to its address (an A or AAAA record), or to another name (a CNAME). */
    private void dnsQuery(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String name = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("name=")) {
                name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        if (name == null || accept == null || !accept.contains("application/dns-json")) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        JsonArray answers = new JsonArray();
        String host = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        String address = hosts.get(host);
        if (address != null && hosts.containsKey(address)) {
            JsonObject alias = new JsonObject();
            alias.addProperty("name", host + ".");
            alias.addProperty("type", 5);
            alias.addProperty("TTL", 300);
            alias.addProperty("data", address + ".");
            answers.add(alias);
            host = address;
            address = hosts.get(host);
        }
        if (address != null) {
            JsonObject record = new JsonObject();
            record.addProperty("name", host + ".");
            record.addProperty("type", address.contains(":") ? 28 : 1);
            record.addProperty("TTL", 300);
            record.addProperty("data", address);
            answers.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", answers.size() == 0 ? 3 : 0);
        if (answers.size() > 0) {
            answer.add("Answer", answers);
        }
        send(exchange, 200, "application/dns-json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The ToBid SDK config of the app in the query (GET); its config endpoint is this server. */
    private void sdkConfig(HttpExchange exchange) throws IOException {
        String appId = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("appId=")) {
                appId = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        JsonObject config = appId == null ? null : sdkConfigs.get(appId);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", config == null ? 404 : 0);
        answer.addProperty("message", config == null ? "unknown app " + appId : "ok");
        if (config != null) {
            config = config.deepCopy();
            config.getAsJsonObject("policy").getAsJsonObject("endpoints").addProperty("config", baseUrl() + "/w/config");
            answer.add("config", config);
        }
        send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

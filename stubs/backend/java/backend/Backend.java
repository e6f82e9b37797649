package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement of the store app's backend, which cannot be had here: the tenant lookup (reached as
 * the HTTP proxy of the tenants' fixed host names), the signed mobile API under /mobile/ and the
 * chat and remind websockets. State lives in memory, seeded from backend-seed.json; answers are
 * computed from it and from earlier requests.
 */
public class Backend {

    /** The websocket ports of the app's ws_host setting. */
    public static final int CHAT_PORT = 9501, REMIND_PORT = 9502;

    final Gson gson = new Gson();
    /** Tenants with their users, shops, warehouses and the rest of their data. */
    JsonArray tenants;
    /** Session token to {tenant, user}. */
    final Map<String, JsonObject[]> sessions = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final Chat chat;

    /** One API call: its tenant, the signed-in user (null for login) and its parameters. */
    public static class Call {
        public JsonObject tenant, user;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        /** A JSON body, as the app posts it; null for a form. */
        public JsonElement body;

        public String param(String name) {
            return params.getOrDefault(name, "");
        }
    }

    public interface Route {
        JsonObject handle(Call call);
    }

    /** A refusal: state -1 with the reason, or -3 for a missing, unknown or expired token. */
    public static class Refused extends RuntimeException {
        final int state;

        public Refused(String msg) {
            this(-1, msg);
        }

        Refused(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        reset();
        route("login/login", this::login);
        route("comconfig/getConfig", this::config);
        Orders.register(this);
        Goods.register(this);
        Stats.register(this);
        Members.register(this);
        StoreStats.register(this);
        Catalogue.register(this);
        Mall.register(this);
        Stock.register(this);
        Procure.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        chat = new Chat(this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        chat.stop();
    }

    /** The tenant's data, which tests may add to. */
    public JsonObject tenant(String sellerId) {
        for (JsonElement tenant : tenants) {
            if (tenant.getAsJsonObject().get("seller_id").getAsString().equals(sellerId)) {
                return tenant.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(sellerId);
    }

    /** A customer writes to a staff user of the tenant, as the shop's customers do from their app. */
    public void customerSays(String sellerId, String member, String staff, String text) {
        chat.customerSays(sellerId, member, staff, text);
    }

    /** Whether the staff user's app listens on the remind socket, as it does once signed in. */
    public boolean reminds(String sellerId, String staff) {
        return chat.reminds(sellerId, staff);
    }

    /** Drops the chat sockets, as a network loss does; the app connects again. */
    public void dropChatSockets() {
        chat.drop();
    }

    /** Forgets every session, so the next call with an old token is refused with state -3. */
    public void expireSessions() {
        sessions.clear();
    }

    void reset() {
        try (InputStreamReader in = new InputStreamReader(
                Backend.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            tenants = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("tenants");
            for (JsonElement tenant : tenants) {
                if (tenant.getAsJsonObject().has("orders")) {
                    Orders.seedTimes(tenant.getAsJsonObject());
                    Chat.seedTimes(tenant.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** Whether the user may run the controller's action: a manager may run all. */
    static boolean allowed(JsonObject user, String controller, String action) {
        if (user.get("is_manager").getAsString().equals("1")) {
            return true;
        }
        if (user.has("node_data_2")) {
            for (JsonElement node : user.getAsJsonArray("node_data_2")) {
                if (node.getAsJsonObject().get("type").getAsString().equals(controller)
                        && node.getAsJsonObject().getAsJsonArray("auth").toString().contains("\"" + action + "\"")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static JsonObject ok(Object data) {
        JsonObject envelope = envelope(1, "操作成功");
        envelope.add("data", new Gson().toJsonTree(data));
        return envelope;
    }

    private static JsonObject envelope(int state, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", state);
        envelope.addProperty("msg", msg);
        envelope.addProperty("info", msg);
        return envelope;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        try {
            Call call = new Call();
            readParams(exchange, call);
            if (path.startsWith("/upload/") && chat.uploads.containsKey(path.substring(8))) {
                byte[] file = chat.uploads.get(path.substring(8));
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            if (host != null && !host.startsWith("127.0.0.1") && path.equals("/mobile/author")) {
                answer = author(host.replaceAll(":\\d+$", ""));
            } else if (path.startsWith("/mobile/")) {
                answer = api(path.substring("/mobile/".length()).replaceAll("/+$", ""), call);
            } else {
                answer = envelope(-1, "接口不存在");
            }
        } catch (Refused refused) {
            answer = envelope(refused.state, refused.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The tenant named by the host the app asked for, with this server as its shop_url. */
    private JsonObject author(String host) {
        for (JsonElement element : tenants) {
            JsonObject tenant = element.getAsJsonObject();
            if (tenant.get("host").getAsString().equals(host)) {
                JsonObject info = new JsonObject();
                for (String key : new String[]{"seller_id", "seller_type", "signature", "is_multiple_shop",
                        "is_invoicing", "disables_auth"}) {
                    info.add(key, tenant.get(key));
                }
                info.addProperty("shop_url", "127.0.0.1:" + port());
                JsonObject answer = ok(info);
                answer.addProperty("seller_id", tenant.get("seller_id").getAsString());
                return answer;
            }
        }
        throw new Refused("客户ID不存在");
    }

    private JsonObject api(String path, Call call) {
        Route route = routes.get(path.toLowerCase(Locale.ROOT));
        if (path.equalsIgnoreCase("login/login")) {
            call.tenant = tenantBySignature(call);
        } else {
            JsonObject[] session = sessions.get(call.param("user_token"));
            if (session == null) {
                throw new Refused(-3, "登录已失效");
            }
            call.tenant = session[0];
            call.user = session[1];
            if (!signed(call, call.tenant)) {
                throw new Refused("签名错误");
            }
        }
        if (route == null) {
            throw new Refused("接口不存在: " + path);
        }
        JsonObject answer = route.handle(call);
        answer.addProperty("seller_id", call.tenant.get("seller_id").getAsString());
        return answer;
    }

    private JsonObject tenantBySignature(Call call) {
        for (JsonElement element : tenants) {
            if (signed(call, element.getAsJsonObject())) {
                return element.getAsJsonObject();
            }
        }
        throw new Refused("签名错误");
    }

    /** The signature as the app's Signer makes it: SHA-1 of the sorted secret, timestamp and nonce. */
    private boolean signed(Call call, JsonObject tenant) {
        String[] parts = {tenant.get("signature").getAsString(), call.param("timestamp"), call.param("nonce")};
        Arrays.sort(parts);
        return hex("SHA-1", String.join("", parts)).equalsIgnoreCase(call.param("signature"));
    }

    private JsonObject login(Call call) {
        for (JsonElement element : call.tenant.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(call.param("username"))) {
                if (!hex("MD5", user.get("password").getAsString()).equalsIgnoreCase(call.param("password"))) {
                    throw new Refused("密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, new JsonObject[]{call.tenant, user});
                JsonObject data = new JsonObject();
                data.addProperty("user_token", token);
                for (String key : new String[]{"user_id", "nick_name", "is_manager", "node_data_2"}) {
                    if (user.has(key)) {
                        data.add(key, user.get(key));
                    }
                }
                data.add("seller_id", call.tenant.get("seller_id"));
                data.add("shop_list", call.tenant.get("shops"));
                data.add("warehouse_lsit", call.tenant.get("warehouses"));
                JsonObject answer = ok(data);
                answer.addProperty("msg", "登录成功");
                return answer;
            }
        }
        throw new Refused("用户不存在");
    }

    /** The tenant's settings, each under its key. */
    private JsonObject config(Call call) {
        JsonObject data = new JsonObject();
        for (JsonElement element : call.tenant.getAsJsonArray("config")) {
            JsonObject setting = element.getAsJsonObject().deepCopy();
            setting.add("seller_id", call.tenant.get("seller_id"));
            data.add(setting.get("set_key").getAsString(), setting);
        }
        return ok(data);
    }

    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("application/json")) {
            call.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> marks = new ArrayList<>();
            for (int i = 0; i + boundary.length <= body.length; i++) {
                if (Arrays.equals(Arrays.copyOfRange(body, i, i + boundary.length), boundary)) {
                    marks.add(i);
                }
            }
            for (int k = 0; k + 1 < marks.size(); k++) {
                String part = new String(body, marks.get(k), marks.get(k + 1) - marks.get(k), StandardCharsets.ISO_8859_1);
                int headersEnd = part.indexOf("\r\n\r\n");
                byte[] content = Arrays.copyOfRange(body, marks.get(k) + headersEnd + 4, marks.get(k + 1) - 2);
                String headers = part.substring(0, headersEnd);
                if (headers.contains("filename=")) {
                    call.files.add(content);
                } else {
                    call.params.putIfAbsent(headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1"), new String(content, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the replacement until the process ends: port from the first argument, or a free one. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend on 127.0.0.1:" + backend.port());
    }
}

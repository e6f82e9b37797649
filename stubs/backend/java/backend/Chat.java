package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static backend.Backend.ok;

/**
 * The customer-service chat between a shop's staff and its customers: the conversations
 * (im/members), picture uploads (im/upload), the chat socket (CHAT_PORT: history and new
 * messages) and the remind socket (REMIND_PORT: a customer wrote). Messages are kept per tenant;
 * sourceType 2 is the staff's, 3 the customer's.
 */
class Chat {

    private final Backend backend;
    private final Server chat = new Server(Backend.CHAT_PORT);
    private final Server remind = new Server(Backend.REMIND_PORT);
    /** Open sockets to their tenant, staff user and (chat only) customer. */
    private final Map<WebSocket, String[]> chats = new ConcurrentHashMap<>();
    private final Map<WebSocket, String[]> reminds = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Chat(Backend backend) {
        this.backend = backend;
        backend.route("im/members", this::members);
        backend.route("im/upload", this::upload);
        chat.start();
        remind.start();
        try {
            chat.await();
            remind.await();
        } catch (IllegalStateException e) {
            stop();
            throw e;
        }
    }

    void stop() {
        try {
            chat.stop(1000);
            remind.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Gives the seeded messages their times: minutes_ago minutes before now, in seconds. */
    static void seedTimes(JsonObject tenant) {
        for (JsonElement element : tenant.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            message.addProperty("createTime", System.currentTimeMillis() / 1000 - 60L * message.get("minutes_ago").getAsInt());
        }
    }

    private static List<JsonObject> conversation(JsonObject tenant, String staff, String member) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : tenant.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("staff").getAsString().equals(staff) && message.get("member").getAsString().equals(member)) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong(message -> message.get("createTime").getAsLong()));
        return found;
    }

    /** The staff user's conversations, newest first, with the last message and the unread count. */
    private JsonObject members(Backend.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : call.tenant.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            List<JsonObject> messages = conversation(call.tenant, call.param("userid"), member.get("user_id").getAsString());
            if (messages.isEmpty()) {
                continue;
            }
            JsonObject last = messages.get(messages.size() - 1);
            JsonObject row = member.deepCopy();
            row.addProperty("message", last.get("messageType").getAsString().equals("img") ? "[图片]" : last.get("message").getAsString());
            row.addProperty("create_time", last.get("createTime").getAsString());
            row.addProperty("msgNum", messages.stream().filter(m -> m.get("sourceType").getAsInt() == 3 && !m.get("read").getAsBoolean()).count());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("create_time").getAsLong()).reversed());
        JsonObject data = new JsonObject();
        data.add("returnData", backend.gson.toJsonTree(rows));
        return ok(data);
    }

    /** Keeps the uploaded pictures and answers their URLs. */
    private JsonObject upload(Backend.Call call) {
        if (call.files.isEmpty()) {
            throw new Backend.Refused("没有上传的文件");
        }
        JsonArray urls = new JsonArray();
        String url = null;
        for (byte[] file : call.files) {
            String name = UUID.randomUUID() + ".jpg";
            uploads.put(name, file);
            url = "http://127.0.0.1:" + backend.port() + "/upload/" + name;
            JsonObject fileUrl = new JsonObject();
            fileUrl.addProperty("fileUrl", url);
            urls.add(fileUrl);
        }
        JsonObject data = new JsonObject();
        data.add("fileUrls", urls);
        JsonObject answer = ok(data);
        JsonObject info = new JsonObject();
        info.addProperty("imgUrl", url);
        answer.add("info", info);
        return answer;
    }

    boolean reminds(String sellerId, String staff) {
        return reminds.values().stream().anyMatch(who -> who[0].equals(sellerId) && who[1].equals(staff));
    }

    /** Drops every chat connection, as a network loss does. */
    void drop() {
        chat.connections().forEach(socket -> socket.closeConnection(1006, "dropped"));
    }

    /** A message from the customer: kept unread, shown in the staff's open chat, reminded otherwise. */
    void customerSays(String sellerId, String member, String staff, String text) {
        JsonObject message = store(backend.tenant(sellerId), staff, member, 3, "text", text);
        boolean seen = false;
        for (Map.Entry<WebSocket, String[]> open : chats.entrySet()) {
            if (open.getValue()[0].equals(sellerId) && open.getValue()[1].equals(staff) && member.equals(open.getValue()[2])) {
                message.addProperty("read", true);
                send(open.getKey(), message);
                seen = true;
            }
        }
        if (!seen) {
            JsonObject frame = new JsonObject();
            frame.addProperty("scenes", "remind");
            frame.addProperty("fid", member);
            frame.addProperty("tid", staff);
            frame.addProperty("message", text);
            reminds.forEach((socket, who) -> {
                if (who[0].equals(sellerId) && who[1].equals(staff)) {
                    socket.send(frame.toString());
                }
            });
        }
    }

    private JsonObject store(JsonObject tenant, String staff, String member, int sourceType, String type, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("staff", staff);
        message.addProperty("member", member);
        message.addProperty("sourceType", sourceType);
        message.addProperty("messageType", type);
        message.addProperty("message", text);
        message.addProperty("avatar", "");
        message.addProperty("createTime", System.currentTimeMillis() / 1000);
        message.addProperty("read", sourceType == 2);
        synchronized (tenant) {
            tenant.getAsJsonArray("messages").add(message);
        }
        return message;
    }

    private static void send(WebSocket socket, JsonObject... messages) {
        JsonObject frame = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject message : messages) {
            data.add(message);
        }
        frame.add("data", data);
        socket.send(frame.toString());
    }

    /** A frame from the app's chat socket: a history request, a new message, or a remind registration. */
    private void onChat(WebSocket socket, JsonObject frame) {
        String sellerId = frame.get("sellerId").getAsString();
        JsonObject tenant = backend.tenant(sellerId);
        switch (frame.get("scenes").getAsString()) {
            case "history":
                chats.put(socket, new String[]{sellerId, frame.get("fid").getAsString(), frame.get("tid").getAsString()});
                List<JsonObject> messages = conversation(tenant, frame.get("fid").getAsString(), frame.get("tid").getAsString());
                messages.forEach(message -> message.addProperty("read", true));
                send(socket, messages.subList(Math.max(0, messages.size() - 20), messages.size()).toArray(new JsonObject[0]));
                break;
            case "content":
                chats.put(socket, new String[]{sellerId, frame.get("fid").getAsString(), frame.get("tid").getAsString()});
                send(socket, store(tenant, frame.get("fid").getAsString(), frame.get("tid").getAsString(), 2,
                        frame.get("contentType").getAsString(), frame.get("content").getAsString()));
                break;
            default:
                // a remind frame names the staff user; an open conversation stays
                chats.putIfAbsent(socket, new String[]{sellerId, frame.get("uid").getAsString(), null});
        }
    }

    private class Server extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);
        private volatile Exception failed;

        Server(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        /** Waits for the socket to listen; a port another process holds fails the start. */
        void await() {
            try {
                if (!started.await(5, TimeUnit.SECONDS) || failed != null) {
                    throw new IllegalStateException("websocket port " + getPort() + " cannot be bound", failed);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            chats.remove(conn);
            reminds.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if (this == chat) {
                onChat(conn, frame);
            } else {
                String uid = frame.has("uid") ? frame.get("uid").getAsString() : frame.get("fid").getAsString();
                reminds.put(conn, new String[]{frame.get("sellerId").getAsString(), uid});
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failed = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}

// Stand-in back end (see BackendServer): the chatbot's Direct Line API (conversations, activities,
// and the WebSocket stream of a conversation, on its own 127.0.0.1 port through the Java-WebSocket
// library the app already uses) and a small bot whose replies are built from the message sent:
// departures, arrivals, live information or matching POIs of the user's station, or a prompt.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.Normalizer;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Resp;

/**
 * Answers Direct Line conversation, activity and stream requests from memory and builds each bot
 * reply itself, so unlike the Direct Line service, where a separate bot answers in its own time,
 * the typing activity and the reply are pushed to the open streams and stored before the POST that
 * carried the user's message returns.
 */
final class ChatBot {

    private static final String BOT_ID = "bot-gares";
    private static final int MAX_CARDS = 3;

    private final BackendServer server;
    /** The Direct Line secret the app gets from /API/V2/BotAvailability and sends as "Bearer". */
    final String secret = "dl-" + UUID.randomUUID().toString().replace("-", "");
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private Stream stream;

    ChatBot(BackendServer server) {
        this.server = server;
    }

    JsonObject availability() {
        JsonObject o = new JsonObject();
        o.addProperty("isBotAvailable", true);
        o.addProperty("directLineKey", secret);
        return o;
    }

    /** Direct Line paths end with conversations[/{id}[/activities]], under any base path. */
    Resp handle(Req r) {
        int at = r.seg.indexOf("conversations");
        if (at < 0 || r.seg.size() - at > 3) return null;
        List<String> rest = r.seg.subList(at + 1, r.seg.size());
        String auth = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim();
        if (rest.isEmpty() && r.method.equals("POST")) {
            // Only the Direct Line secret starts a conversation here, while the Direct Line
            // service also accepts a token generated beforehand.
            if (!auth.equals(secret)) return Resp.error(403, "invalid Direct Line secret");
            Conversation c = new Conversation();
            conversations.put(c.id, c);
            c.add(welcome(c));
            return Resp.json(201, c.start(r, null));
        }
        if (rest.isEmpty()) return null;
        Conversation c = conversations.get(rest.get(0));
        if (c == null) return Resp.error(404, "unknown conversation");
        if (!auth.equals(secret) && !auth.equals(c.token)) return Resp.error(403, "invalid token");
        if (rest.size() == 1 && r.method.equals("GET")) return Resp.json(c.start(r, r.query.get("watermark")));
        if (rest.size() == 2 && rest.get(1).equals("activities")) {
            if (r.method.equals("GET")) return Resp.json(c.frame(c.after(r.q("watermark")), true));
            if (r.method.equals("POST")) return post(c, r.json().getAsJsonObject());
        }
        return null;
    }

    private Resp post(Conversation c, JsonObject activity) {
        String type = activity.has("type") ? activity.get("type").getAsString() : "";
        if (!type.equals("message") && !type.equals("event")) throw Resp.fail(400, "activity type must be message or event");
        if (!activity.has("from")) throw Resp.fail(400, "from is required");
        JsonObject stored = activity.deepCopy();
        stored.addProperty("timestamp", now());
        stored.addProperty("channelId", "directline");
        JsonObject conv = new JsonObject();
        conv.addProperty("id", c.id);
        stored.add("conversation", conv);
        String id = c.add(stored);
        server.record("chat", stored);
        String from = stored.getAsJsonObject("from").get("id").getAsString();
        // The user id is "Android:<uic>:<version>": the station the user looks at.
        String[] parts = from.split(":");
        if (parts.length > 1 && server.timetable.stations.containsKey(parts[1])) c.uic = parts[1];
        c.push(typing(c), false);
        c.add(reply(c, stored, id));
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        return Resp.json(out);
    }

    private String now() {
        return java.time.OffsetDateTime.now(server.clock()).toString();
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private JsonObject activity(Conversation c, String text, String replyTo) {
        JsonObject a = new JsonObject();
        a.addProperty("type", "message");
        a.addProperty("timestamp", now());
        a.addProperty("localTimestamp", now());
        a.addProperty("channelId", "directline");
        JsonObject from = new JsonObject();
        from.addProperty("id", BOT_ID);
        from.addProperty("name", "Assistant gares");
        a.add("from", from);
        JsonObject conv = new JsonObject();
        conv.addProperty("id", c.id);
        a.add("conversation", conv);
        a.addProperty("text", text);
        a.addProperty("inputHint", "acceptingInput");
        if (replyTo != null) a.addProperty("replyToId", replyTo);
        a.add("attachments", new JsonArray());
        return a;
    }

    private JsonObject typing(Conversation c) {
        JsonObject a = activity(c, null, null);
        a.addProperty("type", "typing");
        return a;
    }

    private static JsonObject attachment(String contentType, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("contentType", contentType);
        o.add("content", content);
        return o;
    }

    private static void suggest(JsonObject activity, String... titles) {
        JsonArray actions = new JsonArray();
        for (String t : titles) {
            JsonObject a = new JsonObject();
            a.addProperty("title", t);
            a.addProperty("type", "imBack");
            a.addProperty("text", t);
            a.addProperty("value", t);
            a.addProperty("displayText", t);
            a.add("image", JsonNull.INSTANCE);
            actions.add(a);
        }
        JsonObject s = new JsonObject();
        s.add("actions", actions);
        activity.add("suggestedActions", s);
    }

    private JsonObject welcome(Conversation c) {
        JsonObject a = activity(c, "Bonjour, je suis l'assistant de la gare.", null);
        JsonArray cards = new JsonArray();
        JsonObject card = new JsonObject();
        card.addProperty("title", "Bienvenue");
        card.addProperty("text", "Posez-moi une question sur les trains, les services ou l'info trafic de votre gare.");
        card.addProperty("footer", "Assistant virtuel");
        cards.add(card);
        a.addProperty("attachmentLayout", "list");
        a.getAsJsonArray("attachments").add(attachment("WelcomeMessageCard", cards));
        a.addProperty("IsUserGreetingActivity", true);
        return a;
    }

    /** The bot's answer to a message, an action (value.action) or an event (name/value). */
    JsonObject reply(Conversation c, JsonObject in, String inId) {
        String text = in.has("text") ? in.get("text").getAsString()
                : in.has("value") && in.get("value").isJsonObject() && in.getAsJsonObject("value").has("action") ? in.getAsJsonObject("value").get("action").getAsString()
                : in.has("name") ? in.get("name").getAsString() : "";
        String q = normalize(text);
        JsonObject station = c.uic == null ? null : server.timetable.stations.get(c.uic);
        String name = station == null ? "votre gare" : station.get("name").getAsString();
        if (q.matches(".*\\b(bonjour|salut|hello|coucou)\\b.*") || in.get("type").getAsString().equals("event")) {
            JsonObject a = activity(c, "Bonjour ! Que puis-je faire pour vous à " + name + " ?", inId);
            suggest(a, "Prochains départs", "Prochaines arrivées", "Infos trafic");
            return a;
        }
        if (station == null) {
            JsonObject a = activity(c, "Choisissez d'abord une gare pour que je puisse vous répondre.", inId);
            suggest(a, "Bonjour");
            return a;
        }
        boolean departures = q.contains("depart") || q.contains("train") || q.contains("partir");
        boolean arrivals = q.contains("arrive");
        if (departures || arrivals) {
            Timetable tt = server.timetable;
            ZonedDateTime from = tt.now();
            List<Timetable.Run> runs = tt.board(c.uic, !arrivals, from, "");
            if (runs.isEmpty()) return activity(c, "Aucun train " + (arrivals ? "n'arrive" : "ne part") + " prochainement à " + name + ".", inId);
            JsonObject a = activity(c, (arrivals ? "Prochaines arrivées à " : "Prochains départs de ") + name + " :", inId);
            a.addProperty("attachmentLayout", "carousel");
            for (Timetable.Run run : runs.subList(0, Math.min(MAX_CARDS, runs.size()))) {
                JsonObject card = tt.piv(run, false);
                // the bot's card tells a departure by its direction "Departure"
                card.addProperty("direction", arrivals ? "Arrival" : "Departure");
                a.getAsJsonArray("attachments").add(attachment("TravelInformationCard", card));
            }
            return a;
        }
        if (q.contains("info") || q.contains("trafic") || q.contains("perturb") || q.contains("travaux")) {
            JsonArray infos = server.ares.shortTermInfo(station);
            if (infos.size() == 0) return activity(c, "Aucune information particulière à " + name + " aujourd'hui.", inId);
            JsonObject a = activity(c, "Informations en cours à " + name + " :", inId);
            a.addProperty("attachmentLayout", "list");
            for (JsonElement i : infos) a.getAsJsonArray("attachments").add(attachment("ShortTermTravelInformationCard", i));
            return a;
        }
        List<JsonObject> pois = new ArrayList<>();
        for (JsonElement e : station.getAsJsonArray("pois")) {
            JsonObject p = e.getAsJsonObject();
            for (String word : normalize(p.get("name").getAsString() + " " + p.get("catName").getAsString()).split("\\W+")) {
                if (word.length() > 3 && q.contains(word)) {
                    pois.add(p);
                    break;
                }
            }
        }
        if (!pois.isEmpty()) {
            JsonObject a = activity(c, "Voici ce que j'ai trouvé à " + name + " :", inId);
            a.addProperty("attachmentLayout", "carousel");
            for (JsonObject p : pois.subList(0, Math.min(MAX_CARDS, pois.size()))) {
                a.getAsJsonArray("attachments").add(attachment("PoiCard", server.ares.poi(station, p)));
            }
            return a;
        }
        JsonObject a = activity(c, "Je n'ai pas compris « " + text + " ». Essayez l'une de ces questions :", inId);
        suggest(a, "Prochains départs", "Infos trafic", "Toilettes");
        return a;
    }

    private synchronized Stream stream() {
        if (stream == null) {
            stream = new Stream();
            stream.setReuseAddr(true);
            stream.setDaemon(true);
            stream.start();
            try {
                if (!stream.started.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket stream did not start");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return stream;
    }

    void stop() {
        Stream s;
        synchronized (this) {
            s = stream;
            stream = null;
        }
        if (s != null) {
            try {
                s.stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    final class Conversation {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        final String token = "ct-" + UUID.randomUUID().toString().replace("-", "");
        final List<JsonObject> activities = new CopyOnWriteArrayList<>();
        final Set<WebSocket> sockets = ConcurrentHashMap.newKeySet();
        volatile String uic;

        /** Stores an activity with its id and sends it to the open streams; returns the id. */
        synchronized String add(JsonObject a) {
            String activityId = id + "|" + String.format("%07d", activities.size());
            a.addProperty("id", activityId);
            activities.add(a);
            if (!isUser(a)) push(a, true);
            return activityId;
        }

        boolean isUser(JsonObject a) {
            return !BOT_ID.equals(a.getAsJsonObject("from").get("id").getAsString());
        }

        String watermark() {
            return String.valueOf(activities.size() - 1);
        }

        List<JsonObject> after(String watermark) {
            int from = 0;
            if (watermark != null && !watermark.isEmpty()) {
                try {
                    from = Integer.parseInt(watermark) + 1;
                } catch (NumberFormatException e) {
                    throw Resp.fail(400, "bad watermark");
                }
            }
            return from >= activities.size() ? List.of() : activities.subList(from, activities.size());
        }

        JsonObject frame(List<JsonObject> list, boolean withWatermark) {
            JsonObject f = new JsonObject();
            JsonArray a = new JsonArray();
            list.forEach(a::add);
            f.add("activities", a);
            if (withWatermark) f.addProperty("watermark", watermark());
            return f;
        }

        /** One frame per activity, as the stream sends them; user activities go without watermark. */
        void push(JsonObject a, boolean withWatermark) {
            String text = BackendServer.GSON.toJson(frame(List.of(a), withWatermark));
            for (WebSocket s : sockets) if (s.isOpen()) s.send(text);
        }

        /** The conversation's start or reconnect answer; the stream replays what follows the watermark. */
        JsonObject start(Req r, String watermark) {
            JsonObject o = new JsonObject();
            o.addProperty("conversationId", id);
            o.addProperty("token", token);
            // expires_in is only reported: nothing here ends the conversation or rejects its token
            // after 1800 seconds, unlike Direct Line, where a token must be refreshed before it
            // expires.
            o.addProperty("expires_in", 1800);
            // The stream is plain ws on the loopback address and an ephemeral port, where the
            // Direct Line service hands out a wss URL.
            o.addProperty("streamUrl", "ws://127.0.0.1:" + stream().getPort() + "/conversations/" + id + "/stream?t=" + token
                    + (watermark == null || watermark.isEmpty() ? "" : "&watermark=" + watermark));
            if (watermark != null) o.addProperty("watermark", watermark);
            return o;
        }
    }

    final class Stream extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Stream() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            // "/conversations/{id}/stream?t=<token>[&watermark=<n>]"
            String resource = handshake.getResourceDescriptor();
            String[] pathAndQuery = resource.split("\\?", 2);
            String[] seg = pathAndQuery[0].split("/");
            Map<String, String> query = new java.util.LinkedHashMap<>();
            if (pathAndQuery.length > 1) Req.parseForm(pathAndQuery[1], query);
            Conversation c = seg.length >= 3 ? conversations.get(seg[2]) : null;
            if (c == null || !c.token.equals(query.get("t"))) {
                socket.close(1008, "unknown conversation or token");
                return;
            }
            c.sockets.add(socket);
            // Replays what the client has not seen: bot activities with a watermark, the user's own
            // without one (as the app expects on a restarted conversation).
            for (JsonObject a : c.after(query.get("watermark"))) {
                socket.send(BackendServer.GSON.toJson(c.frame(List.of(a), !c.isUser(a))));
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            for (Conversation c : conversations.values()) c.sockets.remove(socket);
        }

        @Override
        public void onMessage(WebSocket socket, String message) {
            // The Direct Line stream is one-way; clients post activities over HTTP.
        }

        @Override
        public void onError(WebSocket socket, Exception ex) {
            if (socket == null) started.countDown();
        }
    }
}

// Stand-in back end (see BackendServer): the appliGares REST endpoints (station reference, PIV
// boards and train details, station details, equipment, live info, rating, news), the Salesforce
// token and event rows, the Application Insights track call and the WeMap map-id call. The PIV,
// app-version and reference endpoints are shared with ares, whose DTOs read a subset of the fields,
// and so is the Remote Config fetch, which answers the template of the app the server stands for.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Resp;

final class AppliGaresRoutes {

    private static final long TOKEN_LIFETIME_SECONDS = 1080;

    private final BackendServer server;
    private final Timetable tt;
    private final JsonObject misc = BackendServer.resource("misc.json").getAsJsonObject();
    /** Salesforce access tokens issued, with their expiry (epoch seconds). */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    AppliGaresRoutes(BackendServer server) {
        this.server = server;
        this.tt = server.timetable;
    }

    Resp handle(Req r) {
        if (r.is("GET", "API", "V2", "AppVersions")) {
            JsonElement v = versions().get(r.required("deviceType"));
            return v == null ? Resp.error(404, "unknown deviceType") : Resp.json(v);
        }
        // Firebase Remote Config's fetch: the template the operator published for the app.
        if (r.is("POST", "v1", "projects", "*", "namespaces", "firebase:fetch")) return Resp.json(remoteConfig());
        if (r.is("GET", "API", "V2", "VersionsFlux")) return Resp.json(versionsFlux());
        if (r.is("GET", "API", "V2", "RefStation")) return Resp.json(refStations());
        if (r.is("GET", "API", "V2", "RefStationByUic", "*")) return Resp.json(refStation(tt.station(r.last())));
        if (r.is("GET", "API", "PIV", "Departures", "*")) return board(r, true, r.q("uicDestination"));
        if (r.is("GET", "API", "PIV", "Arrivals", "*")) return board(r, false, r.q("uicOrigin"));
        if (r.is("GET", "API", "PIV", "SearchListServedStations", "*")) return Resp.json(tt.servedStations(r.last()));
        if (r.is("GET", "API", "V3", "PIV", "TrainDetails") || r.is("GET", "API", "V2", "PIV", "TrainDetails")
                || r.is("GET", "API", "PIV", "TrainDetails")) {
            boolean departure = !"false".equalsIgnoreCase(r.q("isDeparture"));
            Timetable.Run run = tt.find(r.required("uic"), r.required("trainNumber"), departure, tt.parseTime(r.q("departureDateTime")));
            JsonArray out = new JsonArray();
            out.add(tt.piv(run, true));
            return Resp.json(out);
        }
        if (r.is("GET", "API", "V3", "StationByUic", "*")) return Resp.json(stationDetails(tt.station(r.last())));
        if (r.is("GET", "API", "Equipment", "EquipmentStatus", "*")) return Resp.json(equipment(tt.station(r.last())));
        if (r.is("GET", "API", "V3", "LiveStationInfo", "*")) return Resp.json(liveInfo(tt.station(r.last())));
        if (r.is("POST", "API", "V3", "ScoreRating", "*")) {
            JsonObject body = r.json().getAsJsonObject();
            if (!body.has("userid") || !body.has("rating")) throw Resp.fail(400, "userid and rating are required");
            tt.rate(r.last(), body.get("userid").getAsString(), body.get("rating").getAsInt());
            JsonObject echo = body.deepCopy();
            echo.addProperty("uic", r.last());
            server.record("rating", echo);
            return Resp.json(echo);
        }
        if (r.is("GET", "API", "V1", "NewFeaturesList")) return Resp.json(news(r.q("deviceType"), r.required("version")));
        if (r.is("POST", "v2", "token")) return salesforceToken(r);
        if (r.is("POST", "data", "v1", "async", "dataextensions", "*", "rows") && r.seg.get(4).startsWith("key:")) return salesforceRows(r);
        if (r.is("POST", "v2", "track")) {
            // The body is read as one telemetry item, and the reply always counts exactly one item
            // received and accepted. The real Application Insights track endpoint also takes an
            // array of items and counts each of them.
            JsonObject log = r.json().getAsJsonObject();
            if (!log.has("name") || !log.has("time") || !log.has("data")) throw Resp.fail(400, "name, time and data are required");
            server.record("track", log);
            JsonObject ok = new JsonObject();
            ok.addProperty("itemsReceived", 1);
            ok.addProperty("itemsAccepted", 1);
            ok.add("errors", new JsonArray());
            return Resp.json(ok);
        }
        // WeMap map id: prod "customers/{customer}/livemaps/{uic}", qualif "{uic}" alone.
        if (r.endsWith("GET", "customers", "*", "livemaps", "*")) return mapId(r.last(), "prod");
        if (r.method.equals("GET") && r.seg.size() == 1 && r.last().matches("\\d{8}")) return mapId(r.last(), "qualif");
        return null;
    }

    private JsonObject versions() {
        return misc.getAsJsonObject("appVersions").getAsJsonObject(server.app);
    }

    /** The template's values as text, a JSON value (a list of settings sections, say) as its JSON. */
    private JsonObject remoteConfig() {
        JsonObject entries = new JsonObject();
        for (Map.Entry<String, JsonElement> e : BackendServer.resource("remoteconfig-" + server.app + ".json").getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            entries.addProperty(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : BackendServer.GSON.toJson(v));
        }
        JsonObject o = new JsonObject();
        o.add("entries", entries);
        o.addProperty("state", "UPDATE");
        return o;
    }

    synchronized void publishVersion(int deviceType, int version, boolean enforce) {
        JsonObject v = versions().getAsJsonObject(String.valueOf(deviceType));
        if (v == null) throw new IllegalArgumentException("unknown deviceType " + deviceType);
        v.addProperty("Version", version);
        v.addProperty("Enforce", enforce);
    }

    private Resp board(Req r, boolean departures, String other) {
        ZonedDateTime from = tt.parseTime(r.q("departureDateTime"));
        JsonArray out = new JsonArray();
        for (Timetable.Run run : tt.board(r.last(), departures, from, other)) out.add(tt.piv(run, false));
        return Resp.json(out);
    }

    JsonArray refStations() {
        JsonArray out = new JsonArray();
        for (JsonObject s : tt.stations.values()) out.add(refStation(s));
        return out;
    }

    JsonObject refStation(JsonObject s) {
        String uic = s.get("uic").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("UIC", uic);
        o.addProperty("StationName", s.get("name").getAsString());
        o.add("Latitude", s.get("lat"));
        o.add("Longitude", s.get("lon"));
        o.addProperty("ImageUrl", "https://cdn.example/stations/" + uic + ".jpg");
        o.add("MapType", s.has("mapType") ? s.get("mapType") : JsonNull.INSTANCE);
        o.add("IsMapAvailable", s.get("map"));
        o.add("IsMomentsAvailable", s.get("moments"));
        o.add("IsPreOrderAvailable", s.get("preOrder"));
        JsonArray transporters = new JsonArray();
        for (JsonElement t : s.getAsJsonArray("transporters")) {
            JsonObject p = new JsonObject();
            p.add("colorCode", t.getAsJsonArray().get(0));
            p.add("textColorCode", t.getAsJsonArray().get(1));
            JsonObject tr = new JsonObject();
            tr.add("Presentation", p);
            transporters.add(tr);
        }
        o.add("Transporteur", transporters);
        o.add("GareScoreRating", scoreRating(uic));
        o.addProperty("PoiCount", s.getAsJsonArray("pois").size());
        o.addProperty("MaGarePlusUrl", "https://stations.example/plus/" + uic);
        o.add("WhatsAppBotUrl", s.has("whatsApp") ? s.get("whatsApp") : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject scoreRating(String uic) {
        double[] rating = tt.rating(uic);
        JsonObject o = new JsonObject();
        o.addProperty("Rating", rating[0]);
        o.addProperty("Reviews", (int) rating[1]);
        return o;
    }

    /** The station reference's MD5 changes whenever its content does (a posted rating included). */
    JsonArray versionsFlux() {
        JsonArray out = new JsonArray();
        String[][] fluxes = {{"Gares", BackendServer.GSON.toJson(refStations())}, {"Categories", BackendServer.GSON.toJson(misc.get("categories"))}};
        for (String[] f : fluxes) {
            JsonObject o = new JsonObject();
            o.addProperty("Flux", f[0]);
            o.addProperty("MD5", md5(f[1]));
            out.add(o);
        }
        return out;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The range text "HH:mm-HH:mm" as one entry for no particular day (NumeroJourSemaine 0); the
     * hours of each day go in openingHours. appliGares reads a range text given for a weekday as
     * that day's exceptional state (closed, the text shown instead of hours).
     */
    private static JsonArray openingTimes(String hours) {
        JsonArray out = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("PlageHoraire", hours);
        o.addProperty("NumeroJourSemaine", 0);
        o.addProperty("EstJourFerie", false);
        out.add(o);
        return out;
    }

    private static JsonArray openingHours(String hours) {
        String[] se = hours.split("-");
        JsonArray out = new JsonArray();
        for (DayOfWeek d : DayOfWeek.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("HeureDebut", se[0]);
            o.addProperty("HeureFin", se[1]);
            o.addProperty("NumeroJourSemaine", d.getValue());
            o.addProperty("EstJourFerie", false);
            out.add(o);
        }
        return out;
    }

    /** Next departure time "HH:mm" of a line running every n minutes within the POI's hours. */
    private String nextDeparture(String hours, int every) {
        LocalTime now = tt.now().toLocalTime();
        String[] se = hours.split("-");
        LocalTime open = LocalTime.parse(se[0]), close = LocalTime.parse(se[1]);
        boolean overnight = close.isBefore(open);
        boolean running = overnight ? !now.isBefore(open) || now.isBefore(close) : !now.isBefore(open) && now.isBefore(close);
        if (!running) return se[0];
        int minutes = now.getHour() * 60 + now.getMinute();
        int openMin = open.getHour() * 60 + open.getMinute();
        int since = Math.floorMod(minutes - openMin, 1440);
        int next = openMin + ((since + every - 1) / every) * every;
        return String.format("%02d:%02d", (next / 60) % 24, next % 60);
    }

    JsonObject poi(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("Id", p.get("id"));
        o.add("Nom", p.get("name"));
        o.add("CategoryGroupName", p.get("group"));
        o.add("SubCategoryGroupName", p.get("catName"));
        o.add("CategoryParentId", p.get("parent"));
        o.add("SubCategoryId", p.get("cat"));
        JsonObject cat = new JsonObject();
        cat.add("Id", p.get("cat"));
        cat.add("Nom", p.get("catName"));
        cat.addProperty("ParentId", p.get("parent").getAsInt());
        o.add("Categorie", cat);
        o.add("Telephone", p.has("phone") ? p.get("phone") : JsonNull.INSTANCE);
        o.add("LocalisationPrincipale", p.get("where"));
        o.addProperty("Description", p.get("name").getAsString() + " - " + p.get("where").getAsString());
        JsonArray images = new JsonArray();
        JsonObject img = new JsonObject();
        img.addProperty("ImageUrl", "https://cdn.example/poi/" + p.get("id").getAsString() + ".jpg");
        img.addProperty("TypeImage", "photo");
        img.addProperty("EstPrincipale", true);
        images.add(img);
        o.add("Images", images);
        String hours = p.get("hours").getAsString();
        o.add("PlageOuverture", openingTimes(hours));
        o.add("PlageHeureOuverture", openingHours(hours));
        o.add("Accessibilite", new JsonArray());
        JsonArray links = new JsonArray();
        JsonObject link = new JsonObject();
        link.addProperty("Nom", "Site web");
        link.addProperty("Url", "https://stations.example/poi/" + p.get("id").getAsString());
        link.addProperty("Type", "web");
        links.add(link);
        o.add("Lien", links);
        JsonArray lines = new JsonArray();
        if (p.has("lines")) {
            for (JsonElement e : p.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject lo = new JsonObject();
                lo.add("Designation", l.get("name"));
                lo.add("Origine", l.get("origin"));
                lo.add("Destination", l.get("destination"));
                lo.addProperty("Direction", l.get("destination").getAsString());
                lo.add("TextColor", l.get("text"));
                lo.add("Color", l.get("color"));
                lo.addProperty("LogoUrl", "https://cdn.example/lines/" + l.get("name").getAsString() + ".png");
                lo.addProperty("DepartureTime", nextDeparture(hours, l.get("every").getAsInt()));
                lines.add(lo);
            }
        }
        o.add("LigneTransportEnCommun", lines);
        o.add("Enseigne", JsonNull.INSTANCE);
        JsonArray services = new JsonArray();
        if (p.has("services")) {
            for (JsonElement s : p.getAsJsonArray("services")) {
                JsonObject so = new JsonObject();
                so.add("Nom", s);
                services.add(so);
            }
        }
        o.add("ServicesDisponible", services);
        return o;
    }

    private static JsonObject section(String contentType, String displayType, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("contentType", contentType);
        o.addProperty("contentDisplayType", "lineWithoutImage");
        o.addProperty("displayType", displayType);
        o.addProperty("displayTitle", title);
        return o;
    }

    private static JsonObject card(String id, String title, String subtitle, JsonArray sections) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", title);
        c.addProperty("subtitle", subtitle);
        c.addProperty("type", "file");
        c.add("pictos", new JsonArray());
        JsonObject p = new JsonObject();
        p.addProperty("txtColor", "#FFFFFF");
        p.addProperty("taglineColor", "#FFFFFF");
        p.addProperty("borderColor", "#0C131F");
        p.addProperty("defaultBgColor", "#0C131F");
        p.addProperty("picto", "https://cdn.example/pictos/" + id + ".png");
        c.add("presentation", p);
        c.add("items", new JsonArray());
        c.addProperty("targetUrlInBrowser", false);
        c.add("targetUrl", JsonNull.INSTANCE);
        JsonObject content = new JsonObject();
        content.add("sections", sections);
        c.add("content", content);
        c.addProperty("isNew", false);
        return c;
    }

    /** True when today lies within [start, end] ("yyyy-MM-dd"). */
    private boolean current(JsonObject o) {
        LocalDate today = tt.now().toLocalDate();
        return !today.isBefore(LocalDate.parse(o.get("start").getAsString())) && !today.isAfter(LocalDate.parse(o.get("end").getAsString()));
    }

    /** StationDetailJson: the station, its POIs and its wallet cards (practical info, POIs, agenda). */
    JsonObject stationDetails(JsonObject s) {
        String uic = s.get("uic").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("UIC", uic);
        o.add("Nom", s.get("name"));
        o.add("MapType", s.has("mapType") ? s.get("mapType") : JsonNull.INSTANCE);
        o.add("Latitude", s.get("lat"));
        o.add("Longitude", s.get("lon"));
        JsonArray pois = new JsonArray();
        for (JsonElement p : s.getAsJsonArray("pois")) pois.add(poi(p.getAsJsonObject()));
        o.add("PointInteret", pois);
        o.add("WhatsAppBotUrl", s.has("whatsApp") ? s.get("whatsApp") : JsonNull.INSTANCE);

        JsonArray wallet = new JsonArray();
        // Practical information: address, hours, rating, equipment.
        JsonObject info = new JsonObject();
        info.add("Nom", s.get("name"));
        info.addProperty("ImageUrl", "https://cdn.example/stations/" + uic + ".jpg");
        info.add("Adresse", s.get("address"));
        info.add("Latitude", s.get("lat"));
        info.add("Longitude", s.get("lon"));
        info.add("PlageOuverture", openingTimes(s.get("hours").getAsString()));
        info.add("PlageHeureOuverture", openingHours(s.get("hours").getAsString()));
        info.add("GareScoreRating", scoreRating(uic));
        JsonArray practical = new JsonArray();
        for (String[] t : new String[][]{{"adresse", "Adresse"}, {"horaire", "Horaires de la gare"}, {"feedback", "Votre avis"}, {"equipment", "Ascenseurs et escaliers"}}) {
            JsonObject sec = section(t[0], "expand", t[1]);
            sec.add("gareInfo", info);
            practical.add(sec);
        }
        wallet.add(card("gare-" + uic, "Infos pratiques", s.get("name").getAsString(), practical));
        // One section per POI category group, listing its POIs.
        Map<String, JsonArray> groups = new java.util.TreeMap<>();
        for (JsonElement e : s.getAsJsonArray("pois")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject ps = new JsonObject();
            ps.add("id", p.get("id"));
            ps.add("name", p.get("name"));
            ps.add("subCategoryId", p.get("cat"));
            groups.computeIfAbsent(p.get("group").getAsString(), k -> new JsonArray()).add(ps);
        }
        if (!groups.isEmpty()) {
            JsonArray sections = new JsonArray();
            groups.forEach((group, list) -> {
                JsonObject sec = section("poi", "toList", group);
                sec.add("poiList", list);
                JsonArray cats = new JsonArray();
                for (JsonElement p : list) if (!cats.contains(p.getAsJsonObject().get("subCategoryId"))) cats.add(p.getAsJsonObject().get("subCategoryId"));
                sec.add("categoryIds", cats);
                sections.add(sec);
            });
            wallet.add(card("services-" + uic, "Services et commerces", groups.size() + " catégories", sections));
        }
        // Cultural agenda: the events not over yet ("yyyy-MM-dd'T'HH:mm:ss").
        JsonArray agenda = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (LocalDateTime.parse(ev.get("end").getAsString()).isBefore(tt.now().toLocalDateTime())) continue;
            JsonObject a = new JsonObject();
            a.add("title", ev.get("title"));
            a.add("startDate", ev.get("start"));
            a.add("endDate", ev.get("end"));
            a.add("tag", ev.get("tag"));
            a.addProperty("imageUrl", "https://cdn.example/agenda/" + Math.abs(ev.get("title").getAsString().hashCode()) + ".jpg");
            a.addProperty("imageAuthor", "");
            a.add("description", ev.get("description"));
            a.addProperty("imageDescription", ev.get("title").getAsString());
            a.add("eventUrl", ev.get("url"));
            agenda.add(a);
        }
        if (agenda.size() > 0) {
            JsonObject sec = section("agenda", "toList", "Agenda culturel");
            sec.add("agendaList", agenda);
            JsonArray sections = new JsonArray();
            sections.add(sec);
            wallet.add(card("agenda-" + uic, "Agenda", agenda.size() + " événement(s)", sections));
        }
        o.add("wallet", wallet);
        return o;
    }

    /** One entry per equipment type, with the count of equipment per status. */
    JsonArray equipment(JsonObject s) {
        Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
        for (JsonElement e : s.getAsJsonArray("equipment")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("label", q.get("label"));
            d.add("localisation", q.get("where"));
            d.add("status", q.get("status"));
            byType.computeIfAbsent(q.get("type").getAsString(), k -> new JsonArray()).add(d);
        }
        JsonArray out = new JsonArray();
        byType.forEach((type, details) -> {
            JsonObject o = new JsonObject();
            o.addProperty("equipmentId", type);
            o.addProperty("equipmentTitle", type.equals("ESM") ? "Escaliers mécaniques" : "Ascenseurs");
            JsonArray counts = new JsonArray();
            for (String status : new String[]{"OK", "KO", "UNKNOWN"}) {
                int n = 0;
                for (JsonElement d : details) if (d.getAsJsonObject().get("status").getAsString().equals(status)) n++;
                JsonObject c = new JsonObject();
                c.addProperty("statusTitle", status);
                c.addProperty("impactedEquipment", n);
                counts.add(c);
            }
            o.add("statusCount", counts);
            o.add("equipmentDetails", details);
            out.add(o);
        });
        return out;
    }

    /** Live information in force today. */
    JsonArray liveInfo(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("infos")) {
            JsonObject i = e.getAsJsonObject();
            if (!current(i)) continue;
            JsonObject o = new JsonObject();
            o.add("Category", i.get("category"));
            o.add("Title", i.get("title"));
            o.add("Text", i.get("text"));
            o.addProperty("Date", i.get("start").getAsString() + "T00:00:00");
            out.add(o);
        }
        return out;
    }

    private JsonArray news(String deviceType, String version) {
        int device = deviceType.isEmpty() ? 1 : Integer.parseInt(deviceType);
        JsonArray out = new JsonArray();
        for (JsonElement e : misc.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.get("version").getAsString().equals(version) || n.get("deviceType").getAsInt() != device) continue;
            JsonObject o = new JsonObject();
            o.add("title", n.get("title"));
            o.add("description", n.get("description"));
            o.add("imgUrl", n.has("imgUrl") ? n.get("imgUrl") : JsonNull.INSTANCE);
            o.add("lotifyUrl", n.has("lotifyUrl") ? n.get("lotifyUrl") : JsonNull.INSTANCE);
            out.add(o);
        }
        return out;
    }

    private Resp salesforceToken(Req r) {
        JsonObject c = r.json().getAsJsonObject();
        // Only the presence of client_id and client_secret is checked, so any values get a token
        // here. The real Salesforce token endpoint rejects credentials it does not know.
        if (!c.has("grant_type") || !"client_credentials".equals(c.get("grant_type").getAsString())
                || !c.has("client_id") || !c.has("client_secret")) {
            return Resp.error(400, "unsupported_grant_type or missing client credentials");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, tt.now().toEpochSecond() + TOKEN_LIFETIME_SECONDS);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        return Resp.json(o);
    }

    /** Event rows need a token issued by /v2/token and still valid ("Bearer " prefix optional). */
    private Resp salesforceRows(Req r) {
        String token = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim();
        Long expiry = tokens.get(token);
        if (expiry == null || expiry < tt.now().toEpochSecond()) return Resp.error(401, "invalid or expired token");
        JsonObject body = r.json().getAsJsonObject();
        if (!body.has("items") || !body.get("items").isJsonArray()) throw Resp.fail(400, "items required");
        for (JsonElement item : body.getAsJsonArray("items")) {
            JsonObject row = item.getAsJsonObject().deepCopy();
            row.addProperty("key", r.seg.get(4).substring(4));
            server.record("salesforce", row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("requestId", UUID.randomUUID().toString());
        o.add("resultMessages", new JsonArray());
        return Resp.json(202, o);
    }

    private Resp mapId(String uic, String env) {
        JsonObject s = tt.station(uic);
        if (!s.get("map").getAsBoolean()) return Resp.error(404, "no map for station " + uic);
        JsonObject o = new JsonObject();
        o.add("id", s.get("mapId"));
        o.add("name", s.get("name"));
        o.addProperty("env", env);
        return Resp.json(o);
    }
}

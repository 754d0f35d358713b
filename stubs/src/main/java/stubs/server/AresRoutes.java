// Stand-in back end (see BackendServer): the ares REST endpoints (/API/V2/*, /API/PIV/*,
// /API/PreOrder/*, /API/Restaurant/*), the pellatro venues, places and directions API and the payment web
// page, on the data set of resources/backend/ares.json and the shared stations and timetable.
// Accounts, tokens, restaurant bookings and meal orders live in memory while the server runs.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Resp;

final class AresRoutes {

    private static final long ACCESS_TOKEN_SECONDS = 3600;
    /** Card numbers that pass the Luhn check but that the bank refuses. */
    private static final List<String> DECLINED_CARDS = List.of("4000000000000002", "4000000000009995");

    private final BackendServer server;
    private final Timetable tt;
    final ChatBot chatBot;
    private final JsonObject data = BackendServer.resource("ares.json").getAsJsonObject();
    private final JsonObject misc = BackendServer.resource("misc.json").getAsJsonObject();

    private final List<JsonObject> accounts = new ArrayList<>();
    /** access token -> [account id, expiry epoch second]; refresh token -> account id. */
    private final Map<String, long[]> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();
    /** Guests booked per restaurant, day and time ("501|2026-12-15|12:30"). */
    private final Map<String, Integer> booked = new ConcurrentHashMap<>();
    private final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    /** Meals sold per pole, day and meal ("1|2026-12-15|1001"). */
    private final Map<String, Integer> sold = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(7000);

    AresRoutes(BackendServer server) {
        this.server = server;
        this.tt = server.timetable;
        for (JsonElement a : data.getAsJsonArray("accounts")) accounts.add(a.getAsJsonObject().deepCopy());
        this.chatBot = new ChatBot(server);
    }

    Resp handle(Req r) {
        if (r.is("GET", "API", "V2", "RefCategory")) {
            JsonArray out = new JsonArray();
            for (JsonElement c : misc.getAsJsonArray("categories")) {
                JsonObject o = new JsonObject();
                o.add("Nom", c.getAsJsonObject().get("name"));
                out.add(o);
            }
            return Resp.json(out);
        }
        if (r.is("GET", "API", "V2", "StationByUic", "*")) return Resp.json(stationDetails(tt.station(r.last())));
        if (r.is("GET", "API", "PIV", "ShortTermInformations", "*")) return Resp.json(shortTermInfo(tt.station(r.last())));
        if (r.is("GET", "API", "V2", "GetAdBanner", "*")) return Resp.json(banners(r.last()));
        if (r.is("GET", "API", "V2", "InterstitialAds") || r.is("GET", "API", "V2", "GetInterstitialAds")) {
            // The app reads one interstitial ad, the current campaign, with its Published flag;
            // its image is served here (a path on this server).
            JsonObject ad = data.getAsJsonArray("ads").get(0).getAsJsonObject().deepCopy();
            ad.addProperty("ImageUrl", "http://" + r.header("Host") + ad.get("ImageUrl").getAsString());
            return Resp.json(ad);
        }
        if (r.is("GET", "ads", "*")) return Resp.png("ads/" + r.last());
        if (r.is("GET", "API", "V2", "BotAvailability")) return Resp.json(chatBot.availability());
        if (r.is("GET", "API", "V2", "ServicesByUic", "*")) return Resp.json(services(tt.station(r.last())));
        if (r.is("GET", "API", "V2", "EssentielPageContent", "*")) return Resp.json(pageContent(tt.station(r.last())));
        if (r.is("GET", "API", "V2", "RestaurantsByUic", "*")) {
            tt.station(r.last());
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("restaurants")) {
                JsonObject rest = e.getAsJsonObject();
                if (!rest.get("uic").getAsString().equals(r.last())) continue;
                JsonObject o = new JsonObject();
                o.add("RestaurantId", rest.get("id"));
                o.add("RestaurantName", rest.get("name"));
                out.add(o);
            }
            return Resp.json(out);
        }
        if (r.is("GET", "API", "Restaurant", "Availabilities")) return availabilities(r);
        if (r.is("POST", "API", "Restaurant", "Bookings")) return book(r);
        // Pellatro venues and places: the station's venue by uic, a place by POI id.
        if (r.is("GET", "v1", "venues") || r.is("GET", "v1", "places")) return pellatro(r);
        if (r.is("GET", "v1", "directions")) return pellatroDirection(r);
        if (r.is("GET", "v1", "venues", "*")) return pellatroVenueById(r);
        // Pre-order.
        if (r.is("GET", "API", "PreOrder", "DeliveryPoints")) return Resp.json(deliveryPoints());
        if (r.is("GET", "API", "PreOrder", "Days")) return Resp.json(days(place(r.required("placeId")), Boolean.parseBoolean(r.q("evening"))));
        if (r.is("GET", "API", "PreOrder", "Menu")) return Resp.json(menu(place(r.required("id")), day(r.required("date")), Boolean.parseBoolean(r.q("evening"))));
        if (r.is("GET", "API", "PreOrder", "MealDetails")) {
            JsonObject place = place(r.required("placeId"));
            LocalDate day = day(r.required("date"));
            JsonObject meal = meal(Integer.parseInt(r.required("mealId")));
            if (!servedAt(meal, place, Boolean.parseBoolean(r.q("evening")))) return Resp.error(404, "meal not served there");
            return Resp.json(mealDetail(meal, place, day));
        }
        if (r.is("POST", "API", "PreOrder", "Login")) {
            JsonObject c = r.json().getAsJsonObject();
            JsonObject account = account(str(c, "email"));
            if (account == null || !account.get("password").getAsString().equals(str(c, "password"))) {
                return authError(401, "Email ou mot de passe incorrect");
            }
            return Resp.json(tokens(account.get("id").getAsInt()));
        }
        if (r.is("POST", "API", "PreOrder", "Register")) return register(r.json().getAsJsonObject());
        if (r.is("POST", "API", "PreOrder", "ResetPassword")) {
            if (account(str(r.json().getAsJsonObject(), "email")) == null) return authError(404, "Aucun compte pour cet email");
            return Resp.empty(204);
        }
        if (r.is("POST", "API", "PreOrder", "RefreshToken")) {
            Integer id = refreshTokens.remove(r.required("refreshToken"));
            if (id == null) return authError(401, "Jeton de rafraîchissement invalide");
            return Resp.json(tokens(id));
        }
        if (r.is("GET", "API", "PreOrder", "me")) {
            JsonObject a = accountById(authenticated(r));
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.add("phone", a.get("phone"));
            o.add("email", a.get("email"));
            o.add("first_name", a.get("first_name"));
            return Resp.json(o);
        }
        if (r.is("POST", "API", "PreOrder", "CreateOrder")) return createOrder(r, authenticated(r));
        if (r.is("GET", "API", "V2", "PreOrder", "OrderStatus")) {
            int user = authenticated(r);
            Order o = orders.get(parseId(r.required("orderId")));
            if (o == null || o.user != user) return Resp.error(404, "unknown order");
            JsonObject s = new JsonObject();
            s.addProperty("status", o.status);
            s.addProperty("keyhash", o.paid() ? AppliGaresRoutes.md5(o.id + "|" + o.shortCode) : null);
            s.addProperty("short_code", o.paid() ? o.shortCode : null);
            return Resp.json(s);
        }
        if (r.is("GET", "API", "V2", "PreOrder", "me")) return Resp.json(history(authenticated(r)));
        if (r.is("GET", "payment", "*")) return paymentPage(r);
        if (r.is("POST", "payment", "*")) return pay(r);
        return chatBot.handle(r);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw Resp.fail(400, "bad id " + s);
        }
    }

    // ---- station content ----

    private static final java.util.regex.Pattern POSTAL = java.util.regex.Pattern.compile("(\\d{5})\\s+(.+)$");
    /**
     * Only six department codes are named here. Any other two-digit prefix gives a null Nom,
     * although France has over a hundred departments.
     */
    private static final Map<String, String> DEPARTMENTS = Map.of("75", "Paris", "69", "Rhône", "13", "Bouches-du-Rhône",
            "21", "Côte-d'Or", "84", "Vaucluse", "77", "Seine-et-Marne");

    /** [postal code, city] of an address ending "..., 75012 Paris"; nulls when none. */
    private static String[] postal(String address) {
        java.util.regex.Matcher m = POSTAL.matcher(address);
        return m.find() ? new String[]{m.group(1), m.group(2)} : new String[]{null, null};
    }

    private JsonObject department(String address) {
        String code = postal(address)[0] == null ? null : postal(address)[0].substring(0, 2);
        JsonObject d = new JsonObject();
        d.addProperty("Id", code);
        d.addProperty("Nom", code == null ? null : DEPARTMENTS.get(code));
        JsonArray holidays = new JsonArray();
        // Only four fixed-date holidays are listed, each with a null date and a zero Easter
        // offset. France has eleven nationwide public holidays, several of them set from the date
        // of Easter, which no department here gets.
        for (int[] h : new int[][]{{1, 1}, {5, 1}, {7, 14}, {12, 25}}) {
            JsonObject o = new JsonObject();
            o.addProperty("NumeroMois", h[0]);
            o.addProperty("NumeroJour", h[1]);
            o.addProperty("Nom", h[0] == 1 ? "Jour de l'an" : h[0] == 5 ? "Fête du travail" : h[0] == 7 ? "Fête nationale" : "Noël");
            o.add("DateDuJourFerie", JsonNull.INSTANCE);
            o.addProperty("NombreDeJourDepuisPaques", 0);
            holidays.add(o);
        }
        d.add("JourFerie", holidays);
        return d;
    }

    /** A POI in ares' PointInteretJson shape (also the chatbot's PoiCard content). */
    JsonObject poi(JsonObject station, JsonObject p) {
        JsonObject g = server.appliGares.poi(p);
        JsonObject o = new JsonObject();
        // the ares back end names its POIs in capitals (the app looks them up upper-cased)
        o.addProperty("Id", p.get("id").getAsString().toUpperCase(java.util.Locale.ROOT));
        o.add("LocalisationPrincipale", p.get("where"));
        o.add("Nom", p.get("name"));
        o.add("Telephone", g.get("Telephone"));
        o.add("Description", g.get("Description"));
        o.add("Prestataire", JsonNull.INSTANCE);
        o.add("Latitude", p.get("lat"));
        o.add("Longitude", p.get("lon"));
        o.add("CategoryId", p.get("cat"));
        o.add("CategoryParentId", p.get("parent"));
        JsonArray images = new JsonArray();
        for (JsonElement i : g.getAsJsonArray("Images")) {
            JsonObject img = new JsonObject();
            img.add("ImageUrl", i.getAsJsonObject().get("ImageUrl"));
            img.add("legende", p.get("name"));
            img.addProperty("Copyright", "");
            img.add("TypeImage", i.getAsJsonObject().get("TypeImage"));
            img.addProperty("EstPrincipale", true);
            images.add(img);
        }
        o.add("Images", images);
        o.add("PlageHeureOuverture", g.get("PlageHeureOuverture"));
        o.add("PlageOuverture", g.get("PlageOuverture"));
        o.add("Accessibilite", new JsonArray());
        o.add("CategoryGroupName", p.get("group"));
        o.addProperty("isGoogleIndoor", false);
        JsonObject cat = new JsonObject();
        cat.add("Nom", p.get("catName"));
        o.add("Categorie", cat);
        o.add("Uic", station.get("uic"));
        o.add("Departement", department(station.get("address").getAsString()));
        o.add("Enseigne", JsonNull.INSTANCE);
        return o;
    }

    JsonObject poiById(JsonObject station, String id) {
        for (JsonElement e : station.getAsJsonArray("pois")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject stationDetails(JsonObject s) {
        String uic = s.get("uic").getAsString(), address = s.get("address").getAsString();
        JsonObject dep = department(address);
        JsonObject o = new JsonObject();
        o.addProperty("UIC", uic);
        o.add("Nom", s.get("name"));
        o.add("Adresse", s.get("address"));
        o.addProperty("CodePostal", postal(address)[0]);
        o.addProperty("ville", postal(address)[1]);
        o.addProperty("Telephone", "3635");
        o.addProperty("Latitude", s.get("lat").getAsString());
        o.addProperty("Longitude", s.get("lon").getAsString());
        o.addProperty("EstGoogleIndoor", false);
        o.addProperty("IsGP", s.get("map").getAsBoolean());
        o.add("NumeroDepartement", dep.get("Id"));
        JsonArray pois = new JsonArray();
        for (JsonElement p : s.getAsJsonArray("pois")) pois.add(poi(s, p.getAsJsonObject()));
        o.add("PointInteret", pois);
        o.add("Departement", dep);
        JsonArray moments = new JsonArray();
        JsonObject byStation = data.getAsJsonObject("moments");
        if (byStation.has(uic)) {
            for (JsonElement e : byStation.getAsJsonArray(uic)) {
                JsonObject mo = e.getAsJsonObject();
                JsonObject j = new JsonObject();
                j.add("MomentId", mo.get("id"));
                j.add("Title", mo.get("title"));
                j.add("Description", mo.get("description"));
                j.addProperty("ImageUrl", "https://cdn.example/moments/" + mo.get("id").getAsInt() + ".jpg");
                j.add("CategoryGroupName", mo.get("group"));
                j.add("IsGrouped", mo.get("grouped"));
                JsonArray poiIds = new JsonArray();
                for (JsonElement id : mo.getAsJsonArray("pois")) poiIds.add(id.getAsString().toUpperCase(java.util.Locale.ROOT));
                j.add("PoiList", poiIds);
                moments.add(j);
            }
        }
        o.add("Moments", moments);
        o.add("Actualite", banners(uic));
        return o;
    }

    private JsonArray banners(String uic) {
        tt.station(uic);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("uic").getAsString().equals(uic) || !b.get("published").getAsBoolean()) continue;
            JsonObject o = new JsonObject();
            o.add("title", b.get("title"));
            o.add("description", b.get("description"));
            o.add("url", b.get("url"));
            o.addProperty("ImageUrl", "https://cdn.example/banners/" + Math.abs(b.get("title").getAsString().hashCode()) + ".jpg");
            o.addProperty("iconURL", "https://cdn.example/banners/icon.png");
            o.add("lottieFileUrl", JsonNull.INSTANCE);
            o.addProperty("isPublished", true);
            out.add(o);
        }
        return out;
    }

    JsonArray shortTermInfo(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement i : server.appliGares.liveInfo(s)) {
            JsonObject live = i.getAsJsonObject(), src = null;
            for (JsonElement e : s.getAsJsonArray("infos")) if (e.getAsJsonObject().get("title").equals(live.get("Title"))) src = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("value", live.get("Text"));
            o.add("category", live.get("Category"));
            o.addProperty("startdate", src.get("start").getAsString() + "T00:00:00+01:00");
            o.addProperty("enddate", src.get("end").getAsString() + "T23:59:59+01:00");
            o.addProperty("typeImpact", live.get("Category").getAsString().equals("Perturbation") ? "fort" : "faible");
            o.add("LibelTypeMessage", live.get("Title"));
            out.add(o);
        }
        return out;
    }

    private JsonArray services(JsonObject s) {
        JsonArray out = new JsonArray();
        JsonObject all = data.getAsJsonObject("services");
        String uic = s.get("uic").getAsString();
        if (!all.has(uic)) return out;
        for (JsonElement e : all.getAsJsonArray(uic)) {
            JsonObject sv = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("Id", sv.get("id"));
            o.add("ServiceName", sv.get("name"));
            o.add("Category", sv.get("category"));
            o.add("Url", sv.get("url"));
            JsonArray poiIds = new JsonArray();
            if (sv.has("pois")) for (JsonElement id : sv.getAsJsonArray("pois")) poiIds.add(id.getAsString().toUpperCase(java.util.Locale.ROOT));
            o.add("PoiList", poiIds);
            out.add(o);
        }
        return out;
    }

    private JsonArray pageContent(JsonObject s) {
        JsonArray out = new JsonArray();
        JsonObject all = data.getAsJsonObject("pageContent");
        String uic = s.get("uic").getAsString();
        if (!all.has(uic)) return out;
        for (JsonElement e : all.getAsJsonArray(uic)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("ContentType", c.get("type"));
            o.add("Title", c.get("title"));
            o.add("Description", c.get("description"));
            JsonArray pois = new JsonArray();
            if (c.has("pois")) for (JsonElement id : c.getAsJsonArray("pois")) {
                JsonObject p = poiById(s, id.getAsString());
                if (p != null) pois.add(poi(s, p));
            }
            o.add("PointsInterets", pois);
            JsonObject info = new JsonObject();
            info.add("UIC", s.get("uic"));
            info.add("StationName", s.get("name"));
            info.add("Adresse", s.get("address"));
            JsonObject dep = department(s.get("address").getAsString());
            info.addProperty("CodePostal", postal(s.get("address").getAsString())[0]);
            info.addProperty("Ville", postal(s.get("address").getAsString())[1]);
            JsonObject details = server.appliGares.poi(pseudoPoi(s));
            info.add("PlageOuverture", details.get("PlageOuverture"));
            info.add("Departement", dep);
            info.add("PlageHeureOuverture", details.get("PlageHeureOuverture"));
            o.add("StationInformation", info);
            out.add(o);
        }
        return out;
    }

    /** The station itself as a POI-like object, to reuse the opening-hours builders. */
    private static JsonObject pseudoPoi(JsonObject s) {
        JsonObject p = new JsonObject();
        p.add("id", s.get("uic"));
        p.add("name", s.get("name"));
        p.addProperty("cat", "0");
        p.addProperty("catName", "Gare");
        p.addProperty("group", "Gare");
        p.addProperty("parent", "0");
        p.add("where", s.get("address"));
        p.add("hours", s.get("hours"));
        return p;
    }

    // ---- pellatro ----

    private Resp pellatro(Req r) {
        if (r.q("api_key").isEmpty()) return Resp.error(401, "api_key required");
        String alias = r.required("alias");
        JsonArray out = new JsonArray();
        if (r.last().equals("venues")) {
            JsonObject s = tt.stations.get(alias);
            if (s != null && s.get("map").getAsBoolean()) out.add(venue(s));
        } else {
            for (JsonObject s : tt.stations.values()) {
                JsonObject p = poiById(s, alias);
                if (p == null || !s.get("map").getAsBoolean()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("_id", "place-" + alias);
                o.addProperty("alias", alias);
                o.add("name", p.get("name"));
                o.addProperty("venueId", "venue" + s.get("mapId").getAsInt());
                o.add("floor", p.get("floor"));
                o.add("marker", marker(p));
                out.add(o);
            }
        }
        return Resp.json(out);
    }

    /** The venue of a station with a map (its id is "venue" + the station's map id). */
    private JsonObject venue(JsonObject s) {
        JsonObject v = new JsonObject();
        v.addProperty("_id", "venue" + s.get("mapId").getAsInt());
        v.add("alias", s.get("uic"));
        v.add("name", s.get("name"));
        // the floors the station's POIs stand on, the telmeno (NAO) indoor location of the
        // venue, and the camera it opens with
        java.util.TreeSet<Integer> floorNumbers = new java.util.TreeSet<>();
        for (JsonElement e : s.getAsJsonArray("pois")) floorNumbers.add(e.getAsJsonObject().get("floor").getAsInt());
        JsonArray floors = new JsonArray();
        for (int n : floorNumbers) {
            JsonObject f = new JsonObject();
            f.addProperty("number", n);
            f.addProperty("name", "Niveau " + n);
            floors.add(f);
        }
        v.add("floors", floors);
        JsonObject telmeno = new JsonObject();
        telmeno.addProperty("enabled", true);
        telmeno.addProperty("apiKey", "nao-" + s.get("mapId").getAsInt());
        JsonObject providers = new JsonObject();
        providers.add("telmeno", telmeno);
        v.add("indoorLocationProviders", providers);
        JsonObject center = new JsonObject();
        center.add("latitude", s.get("lat"));
        center.add("longitude", s.get("lon"));
        v.add("defaultCenter", center);
        v.addProperty("defaultZoom", 17);
        return v;
    }

    private Resp pellatroVenueById(Req r) {
        if (r.q("api_key").isEmpty()) return Resp.error(401, "api_key required");
        for (JsonObject s : tt.stations.values()) {
            if (s.get("map").getAsBoolean() && ("venue" + s.get("mapId").getAsInt()).equals(r.last())) return Resp.json(venue(s));
        }
        return Resp.error(404, "unknown venue " + r.last());
    }

    private static JsonObject marker(JsonObject poi) {
        JsonObject m = new JsonObject();
        m.add("latitude", poi.get("lat"));
        m.add("longitude", poi.get("lon"));
        m.add("floor", poi.get("floor"));
        return m;
    }

    /** A direction point: "lat,lng[,floor]" or "place:place-<POI id>". */
    private JsonObject directionPoint(String point) {
        if (point.startsWith("place:place-")) {
            String id = point.substring("place:place-".length());
            for (JsonObject s : tt.stations.values()) {
                JsonObject p = poiById(s, id);
                if (p != null) return marker(p);
            }
            throw Resp.fail(404, "unknown place " + point);
        }
        String[] parts = point.split(",");
        if (parts.length < 2) throw Resp.fail(400, "bad point " + point);
        JsonObject m = new JsonObject();
        m.addProperty("latitude", Double.parseDouble(parts[0]));
        m.addProperty("longitude", Double.parseDouble(parts[1]));
        if (parts.length > 2) m.addProperty("floor", Double.parseDouble(parts[2]));
        return m;
    }

    /**
     * A walk from one point to another: the straight distance plus 5 m per floor climbed or
     * descended, at 1.2 m/s; the accessible way takes lifts, 30 s more per floor. A floor change
     * adds the point where the floor is changed, at the start, on the arrival floor.
     */
    private Resp pellatroDirection(Req r) {
        if (r.q("api_key").isEmpty()) return Resp.error(401, "api_key required");
        JsonObject from = directionPoint(r.required("from")), to = directionPoint(r.required("to"));
        boolean accessible = Boolean.parseBoolean(r.q("isAccessible"));
        double lat1 = Math.toRadians(from.get("latitude").getAsDouble()), lat2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(to.get("longitude").getAsDouble() - from.get("longitude").getAsDouble());
        // The distance is the haversine great-circle length on a sphere of 6,371 km radius, taken
        // straight from point to point through walls, and the path is only the end points plus one
        // floor-change point. A real indoor directions service follows walkable corridors, stairs
        // and lifts, so its distances, times and paths will not match these.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double flat = 2 * 6_371_000 * Math.asin(Math.sqrt(h));
        double fromFloor = from.has("floor") ? from.get("floor").getAsDouble() : 0, toFloor = to.has("floor") ? to.get("floor").getAsDouble() : 0;
        double floors = Math.abs(toFloor - fromFloor);
        double distance = flat + 5 * floors;
        JsonArray path = new JsonArray();
        path.add(from);
        if (floors > 0) {
            JsonObject change = from.deepCopy();
            change.addProperty("floor", toFloor);
            path.add(change);
        }
        path.add(to);
        JsonObject o = new JsonObject();
        o.addProperty("distance", distance);
        o.addProperty("traveltime", distance / 1.2 + (accessible ? 30 * floors : 0));
        o.add("path", path);
        return Resp.json(o);
    }

    // ---- restaurants ----

    private JsonObject restaurant(String id) {
        for (JsonElement e : data.getAsJsonArray("restaurants")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw Resp.fail(404, "unknown restaurant " + id);
    }

    /** Free slots of the day: each slot keeps capacity minus the guests booked; past slots are gone. */
    private Resp availabilities(Req r) {
        JsonObject rest = restaurant(r.required("restaurantId"));
        int guests = parseId(r.required("guestsNumber"));
        long stamp = Long.parseLong(r.required("reservationDate"));
        if (stamp > 100_000_000_000L) stamp /= 1000;
        LocalDate day = Instant.ofEpochSecond(stamp).atZone(Timetable.ZONE).toLocalDate();
        JsonObject slots = data.getAsJsonObject("restaurantSlots");
        JsonArray out = new JsonArray();
        if (guests < 1 || guests > slots.get("maxGuests").getAsInt()) return Resp.json(out);
        int interval = slots.get("interval").getAsInt();
        ZonedDateTime now = tt.now();
        for (String name : new String[]{"lunch", "dinner"}) {
            JsonArray range = slots.getAsJsonArray(name);
            for (LocalTime t = LocalTime.parse(range.get(0).getAsString()); t.isBefore(LocalTime.parse(range.get(1).getAsString())); t = t.plusMinutes(interval)) {
                if (day.atTime(t).atZone(Timetable.ZONE).isBefore(now)) continue;
                int taken = booked.getOrDefault(rest.get("id").getAsInt() + "|" + day + "|" + t, 0);
                if (taken + guests > rest.get("capacity").getAsInt()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", t.toString());
                o.addProperty("slot_name", name);
                o.addProperty("interval_in_minutes", interval);
                out.add(o);
            }
        }
        return Resp.json(out);
    }

    private synchronized Resp book(Req r) {
        JsonObject rest = restaurant(r.required("restaurantId"));
        JsonObject b = r.json().getAsJsonObject();
        LocalDate day = day(str(b, "day"));
        LocalTime time;
        try {
            time = LocalTime.parse(str(b, "time").length() == 4 ? "0" + str(b, "time") : str(b, "time"));
        } catch (DateTimeParseException e) {
            throw Resp.fail(400, "bad time " + str(b, "time"));
        }
        int guests = b.has("nb_guests") ? b.get("nb_guests").getAsInt() : 0;
        if (guests < 1 || str(b, "email").isEmpty() || str(b, "lastname").isEmpty()) throw Resp.fail(400, "nb_guests, email and lastname are required");
        if (day.atTime(time).atZone(Timetable.ZONE).isBefore(tt.now())) throw Resp.fail(400, "slot in the past");
        String key = rest.get("id").getAsInt() + "|" + day + "|" + time;
        int taken = booked.getOrDefault(key, 0);
        if (taken + guests > rest.get("capacity").getAsInt()) return Resp.error(409, "slot full");
        booked.put(key, taken + guests);
        JsonObject record = b.deepCopy();
        record.addProperty("restaurantId", rest.get("id").getAsInt());
        server.record("booking", record);
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("id", ids.incrementAndGet());
        confirmation.addProperty("status", "confirmed");
        JsonObject o = new JsonObject();
        o.add("data", confirmation);
        return Resp.json(o);
    }

    /** "yyyy-MM-dd", "dd/MM/yyyy" or any ISO date-time. */
    private static LocalDate day(String s) {
        try {
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(s);
            if (s.matches("\\d{2}/\\d{2}/\\d{4}")) return LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            return dateTime(s).toLocalDate();
        } catch (DateTimeParseException e) {
            throw Resp.fail(400, "bad date " + s);
        }
    }

    private static LocalDateTime dateTime(String s) {
        String v = s.replaceAll("\\[.*]$", "");
        try {
            return OffsetDateTime.parse(v).atZoneSameInstant(Timetable.ZONE).toLocalDateTime();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(v);
            } catch (DateTimeParseException e2) {
                return LocalDate.parse(v).atStartOfDay();
            }
        }
    }

    // ---- pre-order ----

    private JsonObject place(String id) {
        for (JsonElement e : data.getAsJsonArray("deliveryPoints")) if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) return e.getAsJsonObject();
        throw Resp.fail(404, "unknown delivery point " + id);
    }

    private JsonObject meal(int id) {
        for (JsonElement e : data.getAsJsonArray("meals")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw Resp.fail(404, "unknown meal " + id);
    }

    private JsonArray deliveryPoints() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("deliveryPoints")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("name", p.get("name"));
            o.add("latitude", p.get("lat"));
            o.add("longitude", p.get("lon"));
            o.add("pole_id", p.get("pole"));
            o.add("evening", p.get("evening"));
            o.add("noon", p.get("noon"));
            o.add("external_id", p.get("uic"));
            out.add(o);
        }
        return out;
    }

    /** The next days with their delivery hours still ahead; the closing day has none. */
    private JsonArray days(JsonObject place, boolean evening) {
        JsonObject dh = data.getAsJsonObject("deliveryHours");
        JsonArray out = new JsonArray();
        if (!place.get(evening ? "evening" : "noon").getAsBoolean()) return out;
        ZonedDateTime now = tt.now();
        DateTimeFormatter name = DateTimeFormatter.ofPattern("EEEE", java.util.Locale.FRENCH);
        for (int d = 0; d < dh.get("days").getAsInt(); d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            boolean closed = day.getDayOfWeek() == DayOfWeek.of(dh.get("closedDay").getAsInt());
            JsonArray hours = new JsonArray();
            if (!closed) {
                for (JsonElement h : dh.getAsJsonArray(evening ? "evening" : "noon")) {
                    ZonedDateTime at = day.atTime(LocalTime.parse(h.getAsString())).atZone(Timetable.ZONE);
                    // An order needs an hour of preparation.
                    if (at.isAfter(now.plusHours(1))) hours.add(Timetable.ISO.format(at));
                }
            }
            if (!closed && hours.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", name.format(day));
            o.addProperty("date", day.toString());
            JsonObject h = new JsonObject();
            h.add("pole_id", place.get("pole"));
            h.add("hours", hours);
            o.add("hours", h);
            o.addProperty("closed_poles", closed);
            out.add(o);
        }
        return out;
    }

    private boolean servedAt(JsonObject meal, JsonObject place, boolean evening) {
        return meal.get(evening ? "evening" : "noon").getAsBoolean() && meal.getAsJsonObject("stock").has(place.get("pole").getAsString());
    }

    private int left(JsonObject meal, JsonObject place, LocalDate day) {
        String pole = place.get("pole").getAsString();
        return meal.getAsJsonObject("stock").get(pole).getAsInt() - sold.getOrDefault(pole + "|" + day + "|" + meal.get("id").getAsInt(), 0);
    }

    private JsonArray quantity(JsonObject meal, JsonObject place, LocalDate day) {
        int left = Math.max(0, left(meal, place, day));
        JsonObject q = new JsonObject();
        q.addProperty("pole_id", place.get("pole").getAsString());
        q.addProperty("value", left);
        q.addProperty("message", left == 0 ? "Épuisé" : left <= 3 ? "Plus que " + left : null);
        JsonArray a = new JsonArray();
        a.add(q);
        return a;
    }

    private JsonObject category(int id) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != id) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("tag", c.get("tag"));
            o.add("name_fr", c.get("name"));
            o.add("display_index", c.get("index"));
            return o;
        }
        return null;
    }

    private JsonArray menu(JsonObject place, LocalDate day, boolean evening) {
        JsonArray out = new JsonArray();
        if (day.isBefore(tt.now().toLocalDate())) return out;
        for (JsonElement e : data.getAsJsonArray("meals")) {
            JsonObject m = e.getAsJsonObject();
            if (!servedAt(m, place, evening)) continue;
            JsonObject o = new JsonObject();
            o.add("id", m.get("id"));
            o.add("name_fr", m.get("name"));
            o.add("description_fr", m.get("description"));
            o.add("price", m.get("price"));
            JsonObject image = new JsonObject();
            image.addProperty("url", "https://cdn.example/meals/" + m.get("id").getAsInt() + ".jpg");
            o.add("image", image);
            o.add("quantity", quantity(m, place, day));
            o.add("meal_category", category(m.get("category").getAsInt()));
            o.addProperty("type", m.get("cold").getAsBoolean() ? "cold" : "hot");
            o.addProperty("product_type", "meal");
            o.addProperty("is_menu", String.valueOf(m.has("menu")));
            out.add(o);
        }
        return out;
    }

    private JsonObject mealDetail(JsonObject m, JsonObject place, LocalDate day) {
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("name_fr", m.get("name"));
        o.add("description_fr", m.get("description"));
        o.add("ingredients_fr", m.get("ingredients"));
        o.add("price", m.get("price"));
        o.addProperty("date", day.toString());
        JsonObject image = new JsonObject();
        image.addProperty("url", "https://cdn.example/meals/" + m.get("id").getAsInt() + ".jpg");
        o.add("image", image);
        o.add("quantity", quantity(m, place, day));
        o.add("cold", m.get("cold"));
        o.add("display_index", category(m.get("category").getAsInt()).get("display_index"));
        int left = left(m, place, day);
        o.addProperty("message", left <= 0 ? "Ce produit est épuisé pour ce jour." : null);
        o.addProperty("display_message", left <= 0);
        o.addProperty("served_alone", !m.has("menu"));
        o.addProperty("allergens_fr", m.get("ingredients").getAsString().contains("farine") || m.get("ingredients").getAsString().contains("Galette") ? "Gluten" : "");
        o.addProperty("meal_category_id", m.get("category").getAsString());
        o.addProperty("info_no_gluten", false);
        o.addProperty("info_no_milk", false);
        o.add("info_veggie", m.get("veggie"));
        o.addProperty("info_vegan", false);
        o.addProperty("info_low_calories", m.get("price").getAsDouble() < 5);
        o.add("detailed_ingredients_fr", m.get("ingredients"));
        o.addProperty("type", m.get("cold").getAsBoolean() ? "cold" : "hot");
        JsonArray tags = new JsonArray();
        if (m.has("tags")) for (JsonElement t : m.getAsJsonArray("tags")) {
            JsonArray a = t.getAsJsonArray();
            JsonObject tag = new JsonObject();
            tag.add("id", a.get(0));
            tag.add("color", a.get(1));
            tag.add("text_fr", a.get(2));
            tag.add("text_color", a.get(3));
            tags.add(tag);
        }
        o.add("tags", tags);
        o.addProperty("product_type", "meal");
        o.addProperty("is_menu", String.valueOf(m.has("menu")));
        JsonArray formula = new JsonArray();
        if (m.has("menu")) for (JsonElement n : m.getAsJsonArray("menu")) {
            JsonObject f = new JsonObject();
            f.add("name_fr", n);
            formula.add(f);
        }
        o.add("meals_in_formula", formula);
        return o;
    }

    // ---- accounts ----

    private JsonObject account(String email) {
        synchronized (accounts) {
            for (JsonObject a : accounts) if (a.get("email").getAsString().equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    private JsonObject accountById(int id) {
        synchronized (accounts) {
            for (JsonObject a : accounts) if (a.get("id").getAsInt() == id) return a;
        }
        throw Resp.fail(401, "unknown account");
    }

    private static Resp authError(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return Resp.json(status, o);
    }

    private JsonObject tokens(int accountId) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new long[]{accountId, tt.now().toEpochSecond() + ACCESS_TOKEN_SECONDS});
        refreshTokens.put(refresh, accountId);
        JsonObject o = new JsonObject();
        o.addProperty("Access-Token", access);
        o.addProperty("Refresh-Token", refresh);
        return o;
    }

    private Resp register(JsonObject b) {
        String email = str(b, "email").trim(), password = str(b, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return authError(400, "Adresse email invalide");
        if (password.length() < 6) return authError(400, "Le mot de passe doit contenir au moins 6 caractères");
        synchronized (accounts) {
            if (account(email) != null) return authError(409, "Un compte existe déjà avec cet email");
            JsonObject a = new JsonObject();
            a.addProperty("id", accounts.size() + 1);
            a.addProperty("email", email);
            a.addProperty("password", password);
            a.addProperty("first_name", str(b, "first_name"));
            a.addProperty("phone", str(b, "phone"));
            accounts.add(a);
            return Resp.json(tokens(a.get("id").getAsInt()));
        }
    }

    /** The account of the request's access token ("Authorization: Bearer <token>" or "Access-Token"); 401 otherwise. */
    private int authenticated(Req r) {
        String token = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim();
        if (token.isEmpty()) token = r.header("Access-Token").trim();
        long[] t = accessTokens.get(token);
        if (t == null || t[1] < tt.now().toEpochSecond()) throw new Resp.Failure(authError(401, "Jeton invalide ou expiré"));
        return (int) t[0];
    }

    // ---- orders and payment ----

    static final class Order {
        final int id, user, placeId;
        final LocalDateTime delivery;
        final List<Integer> meals;
        final String success, error, shortCode;
        volatile String status = "pending_payment";

        Order(int id, int user, int placeId, LocalDateTime delivery, List<Integer> meals, String success, String error) {
            this.id = id;
            this.user = user;
            this.placeId = placeId;
            this.delivery = delivery;
            this.meals = meals;
            this.success = success;
            this.error = error;
            this.shortCode = Integer.toString(id * 7919 % 46656, 36).toUpperCase();
        }

        boolean paid() {
            return status.equals("paid");
        }
    }

    private synchronized Resp createOrder(Req r, int user) {
        JsonObject b = r.json().getAsJsonObject();
        JsonObject place;
        try {
            place = place(str(b, "place_id"));
        } catch (Resp.Failure f) {
            return authError(400, "Point de livraison inconnu");
        }
        LocalDateTime delivery = dateTime(str(b, "time"));
        if (delivery.atZone(Timetable.ZONE).isBefore(tt.now())) return authError(400, "La date de livraison est passée");
        boolean evening = delivery.getHour() >= 16;
        List<Integer> meals = new ArrayList<>();
        Map<Integer, Integer> count = new LinkedHashMap<>();
        if (!b.has("meals") || b.getAsJsonArray("meals").size() == 0) return authError(400, "Le panier est vide");
        for (JsonElement m : b.getAsJsonArray("meals")) {
            int id = m.getAsJsonObject().get("id").getAsInt();
            meals.add(id);
            count.merge(id, 1, Integer::sum);
        }
        for (Map.Entry<Integer, Integer> c : count.entrySet()) {
            JsonObject meal;
            try {
                meal = meal(c.getKey());
            } catch (Resp.Failure f) {
                return authError(400, "Produit inconnu");
            }
            if (!servedAt(meal, place, evening)) return authError(400, meal.get("name").getAsString() + " n'est pas servi à ce créneau");
            if (left(meal, place, delivery.toLocalDate()) < c.getValue()) return authError(400, meal.get("name").getAsString() + " est épuisé");
        }
        if (str(b, "success_redirect_url").isEmpty() || str(b, "error_redirect_url").isEmpty()) return authError(400, "Adresses de retour manquantes");
        Order o = new Order(ids.incrementAndGet(), user, place.get("id").getAsInt(), delivery, meals, str(b, "success_redirect_url"), str(b, "error_redirect_url"));
        orders.put(o.id, o);
        server.record("order", b);
        JsonObject out = new JsonObject();
        out.addProperty("payment_page_url", "http://" + r.header("Host") + "/payment/" + o.id);
        return Resp.json(out);
    }

    private double total(Order o) {
        double sum = 0;
        for (int id : o.meals) sum += meal(id).get("price").getAsDouble();
        return sum;
    }

    private Resp paymentPage(Req r) {
        Order o = orders.get(parseId(r.last()));
        if (o == null) return Resp.error(404, "unknown order");
        if (!o.status.equals("pending_payment")) return Resp.redirect(redirect(o));
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Paiement</title></head><body>"
                + "<h1>Commande " + o.id + "</h1><p>Montant : " + String.format(java.util.Locale.FRANCE, "%.2f", total(o)) + " €</p>"
                + "<form method=\"post\" action=\"/payment/" + o.id + "\">"
                + "<label>Numéro de carte <input name=\"card\" id=\"card\" inputmode=\"numeric\" autocomplete=\"cc-number\"></label><br>"
                + "<label>Expiration (MM/AA) <input name=\"expiry\" id=\"expiry\"></label><br>"
                + "<label>Cryptogramme <input name=\"cvv\" id=\"cvv\" inputmode=\"numeric\"></label><br>"
                + "<button type=\"submit\" id=\"pay-button\">Payer</button></form></body></html>");
    }

    private String redirect(Order o) {
        String base = o.paid() ? o.success : o.error;
        String sep = base.contains("?") ? "&" : "?";
        return o.paid() ? base + sep + "order_id=" + o.id : base + sep + "error=" + o.status.replace("failed_", "");
    }

    /** Luhn-valid, unexpired card with a 3-digit code and not on the refused list: paid; else failed. */
    private synchronized Resp pay(Req r) {
        Order o = orders.get(parseId(r.last()));
        if (o == null) return Resp.error(404, "unknown order");
        if (!o.status.equals("pending_payment")) return Resp.redirect(redirect(o));
        Map<String, String> form = new LinkedHashMap<>();
        Req.parseForm(r.body, form);
        String card = form.getOrDefault("card", "").replaceAll("[\\s-]", "");
        String reason = null;
        // The card outcome is decided here by fixed rules: digit count, the Luhn sum, the refused
        // list, a three-digit code and expiry against the timetable clock. A real card payment is
        // authorised or refused by the card issuer. Here any other Luhn-valid, unexpired number
        // with a three-digit code is paid.
        if (!card.matches("\\d{13,19}") || !luhn(card)) reason = "invalid_card";
        else if (DECLINED_CARDS.contains(card)) reason = "card_declined";
        else if (!form.getOrDefault("cvv", "").matches("\\d{3}")) reason = "invalid_cvv";
        else if (!notExpired(form.getOrDefault("expiry", ""))) reason = "expired_card";
        if (reason == null) {
            JsonObject place = place(String.valueOf(o.placeId));
            for (int id : o.meals) {
                if (left(meal(id), place, o.delivery.toLocalDate()) <= 0) reason = "out_of_stock";
            }
        }
        if (reason != null) {
            o.status = "failed_" + reason;
            return Resp.redirect(redirect(o));
        }
        JsonObject place = place(String.valueOf(o.placeId));
        for (int id : o.meals) sold.merge(place.get("pole").getAsString() + "|" + o.delivery.toLocalDate() + "|" + id, 1, Integer::sum);
        o.status = "paid";
        return Resp.redirect(redirect(o));
    }

    private boolean notExpired(String mmyy) {
        if (!mmyy.matches("\\d{2}/\\d{2}")) return false;
        int month = Integer.parseInt(mmyy.substring(0, 2)), year = 2000 + Integer.parseInt(mmyy.substring(3));
        if (month < 1 || month > 12) return false;
        LocalDate now = tt.now().toLocalDate();
        return year > now.getYear() || year == now.getYear() && month >= now.getMonthValue();
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private JsonObject history(int user) {
        JsonArray past = new JsonArray(), current = new JsonArray();
        ZonedDateTime now = tt.now();
        for (Order o : orders.values()) {
            if (o.user != user || !o.paid()) continue;
            JsonObject place = place(String.valueOf(o.placeId));
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("delivery_datetime", Timetable.ISO.format(o.delivery.atZone(Timetable.ZONE)));
            JsonObject school = new JsonObject();
            school.add("id", place.get("id"));
            school.add("name", place.get("name"));
            j.add("school", school);
            j.addProperty("short_code", o.shortCode);
            JsonArray meals = new JsonArray();
            for (int id : o.meals) {
                JsonObject m = meal(id), mj = new JsonObject();
                mj.add("id", m.get("id"));
                mj.add("name_fr", m.get("name"));
                JsonObject image = new JsonObject();
                image.addProperty("url", "https://cdn.example/meals/" + id + ".jpg");
                image.addProperty("real_url", "https://cdn.example/meals/" + id + "-full.jpg");
                mj.add("image", image);
                mj.addProperty("price", String.valueOf(m.get("price").getAsDouble()));
                mj.addProperty("type", m.get("cold").getAsBoolean() ? "cold" : "hot");
                meals.add(mj);
            }
            j.add("meals", meals);
            boolean delivered = o.delivery.atZone(Timetable.ZONE).isBefore(now);
            JsonObject status = new JsonObject();
            status.addProperty("text_fr", delivered ? "Livrée" : "Confirmée");
            j.add("user_visible_status", status);
            (delivered ? past : current).add(j);
        }
        JsonObject out = new JsonObject();
        out.add("orders", past);
        out.add("current_orders", current);
        return out;
    }
}

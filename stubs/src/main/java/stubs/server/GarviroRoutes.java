// Stand-in back end (see BackendServer): the garviro map-data service (livemaps/{id}, buildings
// and pinpoints search, a MapLibre style per map) and the multi-routers itinerary service, which
// computes walking routes with a shortest-path search on the small indoor graph of each station
// in resources/backend/garviro.json. Paths are matched at their end, so any base path works.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Resp;

final class GarviroRoutes {

    /** Walking speed of the SDK: 5 km/h. */
    private static final double WALK_MPS = 5 * 1000 / 3600.0;
    private static final double STAIRS_SECONDS_PER_LEVEL = 20, ESCALATOR_SECONDS_PER_LEVEL = 25, ELEVATOR_SECONDS = 40;
    /** A turn of at least this much opens a new step (radians, 20 degrees). */
    private static final double STEP_MIN_ANGLE = Math.toRadians(20);
    private static final int STATUS_SUCCESS = 0, STATUS_NO_ITINERARY = 5;

    private final Map<Integer, StationMap> maps = new LinkedHashMap<>();

    GarviroRoutes(BackendServer server) {
        for (JsonElement e : BackendServer.resource("garviro.json").getAsJsonObject().getAsJsonArray("maps")) {
            StationMap m = new StationMap(e.getAsJsonObject());
            maps.put(m.id, m);
        }
    }

    Resp handle(Req r) {
        if (r.endsWith("GET", "livemaps", "*") && !r.path.contains("/customers/")) {
            if (r.q("token").isEmpty()) return Resp.error(401, "token required");
            return Resp.json(mapData(map(r.last()), r));
        }
        // The VPS of a map: its levels and coverage, and the geopose of a camera image: the named
        // place of the map whose picture (StationScenes) the image shows, else "not localised".
        if (r.endsWith("GET", "vps", "*", "levels")) return Resp.json(vpsLevels(vpsMap(r)));
        if (r.endsWith("GET", "vps", "*", "coverage")) return Resp.json(coverage(vpsMap(r), null));
        if (r.endsWith("POST", "vps", "*", "geopose")) return Resp.json(geopose(vpsMap(r), r));
        if (r.endsWith("GET", "styles", "*")) return Resp.json(style(map(r.last().replace(".json", ""))));
        if (r.endsWith("GET", "buildings", "search")) return Resp.json(buildings(r.q("bbox"), map(r.required("livemap"))));
        if (r.endsWith("GET", "pinpoints", "search")) {
            StationMap m = map(r.required("livemap"));
            int limit = r.q("limit").isEmpty() ? 1000 : Integer.parseInt(r.q("limit"));
            JsonArray results = new JsonArray();
            for (Poi p : m.pois) if (results.size() < limit) results.add(p.toJson(m));
            return Resp.json(page(results));
        }
        if (r.endsWith("GET", "graph", "*")) {
            for (StationMap m : maps.values()) if (m.graphId.equals(r.last()) || String.valueOf(m.id).equals(r.last())) return Resp.json(m.graphJson());
            return Resp.error(404, "unknown graph " + r.last());
        }
        if (r.endsWith("POST", "compute-itineraries")) return Resp.json(itineraries(r.json().getAsJsonObject()));
        if (r.endsWith("POST", "compute-itineraries-multiple-destinations")) return Resp.json(multiDestinations(r.json().getAsJsonObject()));
        return null;
    }

    private StationMap map(String id) {
        StationMap m;
        try {
            m = maps.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            m = null;
        }
        if (m == null) throw Resp.fail(404, "unknown map " + id);
        return m;
    }

    // ---- map data ----

    private JsonObject mapData(StationMap m, Req r) {
        double[] b = m.bbox;
        JsonObject snippet = new JsonObject();
        snippet.addProperty("tilesstyle", "http://" + r.header("Host") + "/styles/" + m.id + ".json");
        snippet.addProperty("minzoom", m.minZoom);
        snippet.addProperty("maxzoom", m.maxZoom);
        JsonObject bounds = new JsonObject();
        bounds.add("_northEast", coordinate(b[3], b[2], null));
        bounds.add("_southWest", coordinate(b[1], b[0], null));
        snippet.add("maxbounds", bounds);
        snippet.add("usetags", JsonNull.INSTANCE);
        JsonObject ar = new JsonObject();
        JsonObject indoor = new JsonObject();
        JsonObject matching = new JsonObject();
        matching.addProperty("network", m.graphId);
        indoor.add("mapmatching", matching);
        ar.add("indoor", indoor);
        if (m.vps) {
            JsonObject vps = new JsonObject();
            vps.addProperty("endpoint", "http://" + r.header("Host") + "/vps/" + m.id + "/");
            vps.addProperty("useInclination", false);
            JsonObject providers = new JsonObject();
            providers.add("vps", vps);
            ar.add("providers", providers);
        }
        snippet.add("arnavigationdata", ar);
        snippet.addProperty("tagsoverlap", false);
        snippet.addProperty("pitchstart", 0.0);
        snippet.addProperty("initialbearing", 0.0);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("name", m.name);
        o.add("snippet", snippet);
        o.addProperty("latitude", (b[1] + b[3]) / 2);
        o.addProperty("longitude", (b[0] + b[2]) / 2);
        o.addProperty("latitude_delta", (b[3] - b[1]) / 2);
        o.addProperty("longitude_delta", (b[2] - b[0]) / 2);
        o.addProperty("external_id", m.uic);
        return o;
    }

    private StationMap vpsMap(Req r) {
        StationMap m = map(r.seg.get(r.seg.size() - 2));
        if (!m.vps) throw Resp.fail(404, "no VPS for map " + m.id);
        return m;
    }

    /** Side of the grey thumbnails compared, and the largest mean difference (0-255) still taken as a match. */
    private static final int THUMB = 16;
    private static final double MATCH_MAX_DIFFERENCE = 24;
    /** Height of a level (its floor at level x LEVEL_HEIGHT m), and of a camera held above the floor. */
    private static final float LEVEL_HEIGHT = 4, CAMERA_HEIGHT = 1.5f;

    /**
     * The pose of the camera that took the uploaded image: the image is compared (as a small grey
     * thumbnail, in the four quarter turns the SDK may have applied) with the picture of each named
     * place of the map; the closest place, if close enough, gives the position and level, the
     * camera held CAMERA_HEIGHT above the level's floor, and the camera keeps the attitude of its
     * local pose.
     */
    private JsonObject geopose(StationMap m, Req r) {
        Map<String, byte[]> parts = multipart(r);
        byte[] image = parts.get("image");
        JsonObject localPose = parts.containsKey("local_pose")
                ? com.google.gson.JsonParser.parseString(new String(parts.get("local_pose"), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject()
                : null;
        if (image == null || localPose == null) throw Resp.fail(400, "image and local_pose required");
        double[] seen;
        try {
            java.awt.image.BufferedImage decoded = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (decoded == null) throw Resp.fail(400, "image not readable");
            int w = decoded.getWidth(), h = decoded.getHeight();
            seen = thumbnail(decoded.getRGB(0, 0, w, h, null, 0, w), w, h);
        } catch (java.io.IOException e) {
            throw Resp.fail(400, "image not readable");
        }
        Vertex best = null;
        double bestDifference = Double.MAX_VALUE;
        for (Vertex v : m.vertices.values()) {
            if (v.name == null) continue;
            double[] reference = thumbnail(StationScenes.picture(v.name, 64, 48), 64, 48);
            for (int turn = 0; turn < 4; turn++) {
                double d = 0;
                for (int i = 0; i < reference.length; i++) d += Math.abs(reference[i] - seen[i]);
                d /= reference.length;
                if (d < bestDifference) {
                    bestDifference = d;
                    best = v;
                }
                reference = quarterTurn(reference);
            }
        }
        if (best == null || bestDifference > MATCH_MAX_DIFFERENCE) throw Resp.fail(404, "frame not localised");
        JsonObject position = new JsonObject();
        position.addProperty("lat", best.lat);
        position.addProperty("lng", best.lng);
        position.addProperty("level", best.level);
        position.addProperty("alt", best.level * LEVEL_HEIGHT + CAMERA_HEIGHT);
        JsonObject attitude = new JsonObject();
        attitude.add("q", localPose.get("orientation"));
        JsonObject o = new JsonObject();
        o.add("position", position);
        o.add("attitude", attitude);
        o.addProperty("version", 2);
        return o;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Req r) {
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) throw Resp.fail(400, "multipart body required");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        byte[] body = r.bytes;
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, java.nio.charset.StandardCharsets.ISO_8859_1);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The mean grey of each cell of a THUMB x THUMB grid over the image. */
    private static double[] thumbnail(int[] argb, int w, int h) {
        double[] sum = new double[THUMB * THUMB];
        int[] count = new int[THUMB * THUMB];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = argb[y * w + x];
                double grey = 0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF);
                int cell = (y * THUMB / h) * THUMB + x * THUMB / w;
                sum[cell] += grey;
                count[cell]++;
            }
        }
        for (int i = 0; i < sum.length; i++) sum[i] = count[i] == 0 ? 0 : sum[i] / count[i];
        return sum;
    }

    /** The thumbnail turned a quarter clockwise. */
    private static double[] quarterTurn(double[] t) {
        double[] out = new double[t.length];
        for (int y = 0; y < THUMB; y++) for (int x = 0; x < THUMB; x++) out[x * THUMB + (THUMB - 1 - y)] = t[y * THUMB + x];
        return out;
    }

    /** The building's outline as a GeoJSON FeatureCollection of one polygon. */
    private static JsonObject coverage(StationMap m, Float level) {
        double[] b = m.bbox;
        JsonArray ring = new JsonArray();
        for (double[] p : new double[][]{{b[0], b[1]}, {b[2], b[1]}, {b[2], b[3]}, {b[0], b[3]}, {b[0], b[1]}}) ring.add(numbers(p));
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        geometry.add("coordinates", rings);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        JsonObject props = new JsonObject();
        if (level != null) props.addProperty("level", level);
        feature.add("properties", props);
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject fc = new JsonObject();
        fc.addProperty("type", "FeatureCollection");
        fc.add("features", features);
        return fc;
    }

    /** Each level LEVEL_HEIGHT high, its floor at level x LEVEL_HEIGHT. */
    private static JsonArray vpsLevels(StationMap m) {
        JsonArray out = new JsonArray();
        for (JsonElement l : m.levels) {
            float id = l.getAsJsonObject().get("level").getAsFloat();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("floorAltitude", id * LEVEL_HEIGHT);
            o.addProperty("ceilingAltitude", id * LEVEL_HEIGHT + LEVEL_HEIGHT);
            o.add("geometry", coverage(m, id));
            out.add(o);
        }
        return out;
    }

    /** A MapLibre style drawing the map's walkways as lines from an inline GeoJSON source. */
    private JsonObject style(StationMap m) {
        JsonArray features = new JsonArray();
        for (Edge e : m.edges) {
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "LineString");
            JsonArray line = new JsonArray();
            for (Vertex v : new Vertex[]{m.vertices.get(e.a), m.vertices.get(e.b)}) line.add(numbers(v.lng, v.lat));
            geometry.add("coordinates", line);
            f.add("geometry", geometry);
            JsonObject props = new JsonObject();
            props.addProperty("level", m.vertices.get(e.a).level);
            f.add("properties", props);
            features.add(f);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", "FeatureCollection");
        data.add("features", features);
        JsonObject source = new JsonObject();
        source.addProperty("type", "geojson");
        source.add("data", data);
        JsonObject sources = new JsonObject();
        sources.add("walkways", source);
        // the points of interest, drawn by the two POI layers the map SDK filters (id "pinpoint")
        JsonArray poiFeatures = new JsonArray();
        for (Poi p : m.pois) {
            Vertex v = m.vertices.get(p.vertex);
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", numbers(v.lng, v.lat));
            f.add("geometry", geometry);
            JsonObject props = new JsonObject();
            props.addProperty("pinpoint", p.id);
            props.addProperty("level", v.level);
            props.addProperty("name", p.name);
            f.add("properties", props);
            poiFeatures.add(f);
        }
        JsonObject poiData = new JsonObject();
        poiData.addProperty("type", "FeatureCollection");
        poiData.add("features", poiFeatures);
        JsonObject poiSource = new JsonObject();
        poiSource.addProperty("type", "geojson");
        poiSource.add("data", poiData);
        sources.add("pois", poiSource);
        JsonObject background = new JsonObject();
        background.addProperty("id", "background");
        background.addProperty("type", "background");
        JsonObject bgPaint = new JsonObject();
        bgPaint.addProperty("background-color", "#F2F2F2");
        background.add("paint", bgPaint);
        JsonObject lines = new JsonObject();
        // indoor layers carry the "indoor-" prefix by which the map SDK filters them by level
        lines.addProperty("id", "indoor-walkways");
        lines.addProperty("type", "line");
        lines.addProperty("source", "walkways");
        JsonObject paint = new JsonObject();
        paint.addProperty("line-color", "#0C131F");
        paint.addProperty("line-width", 3);
        lines.add("paint", paint);
        JsonArray layers = new JsonArray();
        layers.add(background);
        layers.add(lines);
        for (String id : new String[]{"indoor-wemap-markers-poi", "indoor-wemap-markers-poi-selected"}) {
            JsonObject symbols = new JsonObject();
            symbols.addProperty("id", id);
            symbols.addProperty("type", "symbol");
            symbols.addProperty("source", "pois");
            JsonArray filter = new JsonArray();
            filter.add("all");
            filter.add(true);
            symbols.add("filter", filter);
            JsonObject layout = new JsonObject();
            layout.addProperty("text-field", "{name}");
            symbols.add("layout", layout);
            layers.add(symbols);
        }
        JsonObject style = new JsonObject();
        style.addProperty("version", 8);
        style.addProperty("name", m.name);
        style.add("sources", sources);
        style.add("layers", layers);
        return style;
    }

    private static JsonArray numbers(double... values) {
        JsonArray a = new JsonArray();
        for (double v : values) a.add(v);
        return a;
    }

    /** The map's building when its bbox ("west,south,east,north") meets the one asked; else none. */
    private JsonObject buildings(String bbox, StationMap m) {
        JsonArray results = new JsonArray();
        boolean meets = true;
        if (!bbox.isEmpty()) {
            String[] p = bbox.split(",");
            if (p.length != 4) throw Resp.fail(400, "bbox must be west,south,east,north");
            double w = Double.parseDouble(p[0].trim()), s = Double.parseDouble(p[1].trim()), e = Double.parseDouble(p[2].trim()), n = Double.parseDouble(p[3].trim());
            meets = w <= m.bbox[2] && e >= m.bbox[0] && s <= m.bbox[3] && n >= m.bbox[1];
        }
        if (meets) {
            JsonObject b = new JsonObject();
            b.addProperty("id", m.buildingId);
            b.addProperty("name", m.buildingName);
            b.add("bbox", numbers(m.bbox));
            b.addProperty("default_level", m.defaultLevel);
            b.add("levels", m.levels);
            results.add(b);
        }
        return page(results);
    }

    private static JsonObject page(JsonArray results) {
        JsonObject o = new JsonObject();
        o.addProperty("count", results.size());
        o.add("next", JsonNull.INSTANCE);
        o.add("previous", JsonNull.INSTANCE);
        o.add("results", results);
        return o;
    }

    // ---- itineraries ----

    private static JsonObject status(int code) {
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.add("message", code == STATUS_SUCCESS ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive("no itinerary found"));
        return s;
    }

    private JsonObject itineraries(JsonObject body) {
        Point origin = point(body.get("origin"), null), destination = point(body.get("destination"), null);
        String mode = body.has("travelMode") ? body.get("travelMode").getAsString() : "WALK";
        if (!mode.equals("WALK")) throw Resp.fail(400, "only WALK itineraries are computed indoors");
        StationMap m = mapFor(body, origin);
        Route route = m.route(origin, destination, options(body));
        JsonArray list = new JsonArray();
        if (route != null) list.add(route.toJson(m));
        JsonObject o = new JsonObject();
        o.add("itineraries", list);
        o.add("status", status(route == null ? STATUS_NO_ITINERARY : STATUS_SUCCESS));
        return o;
    }

    private JsonObject multiDestinations(JsonObject body) {
        StationMap probe = body.has("mapId") && !body.get("mapId").isJsonNull() ? map(body.get("mapId").getAsString()) : null;
        Point origin = point(body.get("origin"), probe);
        StationMap m = mapFor(body, origin);
        Options options = options(body);
        JsonArray list = new JsonArray();
        JsonArray destinations = body.getAsJsonArray("destinations");
        for (int i = 0; i < destinations.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("destinationIndex", i);
            Route route = m.route(origin, point(destinations.get(i), m), options);
            item.add("status", status(route == null ? STATUS_NO_ITINERARY : STATUS_SUCCESS));
            if (route != null) {
                JsonObject info = new JsonObject();
                info.addProperty("distance", round(route.distance));
                info.addProperty("duration", round(route.duration));
                item.add("itinerary", info);
            }
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("itineraries", list);
        o.add("status", status(STATUS_SUCCESS));
        return o;
    }

    /** The map named by mapId, else the map whose graph lies nearest the origin. */
    private StationMap mapFor(JsonObject body, Point origin) {
        if (body.has("mapId") && !body.get("mapId").isJsonNull()) return map(body.get("mapId").getAsString());
        StationMap best = null;
        double bestDistance = Double.MAX_VALUE;
        for (StationMap m : maps.values()) {
            double d = distance(origin, m.nearest(origin, false));
            if (d < bestDistance) {
                bestDistance = d;
                best = m;
            }
        }
        return best;
    }

    private static Options options(JsonObject body) {
        Options o = new Options();
        JsonObject mods = body.has("itineraryModifiers") && body.get("itineraryModifiers").isJsonObject() ? body.getAsJsonObject("itineraryModifiers") : new JsonObject();
        boolean wheelchair = flag(mods, "isWheelchair");
        o.avoidStairs = wheelchair || flag(mods, "avoidStairs");
        o.avoidEscalators = wheelchair || flag(mods, "avoidEscalators");
        o.avoidElevators = flag(mods, "avoidElevators");
        return o;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    /** A coordinate {lat, lng, level} or, in multi-destination requests, a pinpoint id. */
    private static Point point(JsonElement e, StationMap m) {
        if (e == null || e.isJsonNull()) throw Resp.fail(400, "origin and destination are required");
        if (e.isJsonPrimitive()) {
            if (m == null) throw Resp.fail(400, "a pinpoint id needs mapId");
            int id = e.getAsInt();
            for (Poi p : m.pois) if (p.id == id) return m.vertices.get(p.vertex).point();
            throw Resp.fail(404, "unknown pinpoint " + id);
        }
        JsonObject c = e.getAsJsonObject();
        Float level = null;
        JsonElement l = c.get("level");
        if (l != null && !l.isJsonNull()) level = l.isJsonArray() ? l.getAsJsonArray().get(0).getAsFloat() : l.getAsFloat();
        return new Point(c.get("lat").getAsDouble(), c.get("lng").getAsDouble(), level);
    }

    static JsonObject coordinate(double lat, double lng, Float level) {
        JsonObject c = new JsonObject();
        c.addProperty("lat", lat);
        c.addProperty("lng", lng);
        if (level != null) c.addProperty("level", level);
        return c;
    }

    static JsonArray compressed(Point p) {
        JsonArray a = numbers(p.lat, p.lng);
        if (p.level != null) a.add(p.level);
        return a;
    }

    static double distance(Point a, Point b) {
        double r = 6371008.8, p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Bearing from a to b in radians, clockwise from north. */
    static double bearing(Point a, Point b) {
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat), dl = Math.toRadians(b.lng - a.lng);
        return Math.atan2(Math.sin(dl) * Math.cos(p2), Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl));
    }

    static double diffAngle(double a, double b) {
        double x = a - b;
        return Math.atan2(Math.sin(x), Math.cos(x));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static final class Options {
        boolean avoidStairs, avoidEscalators, avoidElevators;
    }

    static final class Point {
        final double lat, lng;
        final Float level;

        Point(double lat, double lng, Float level) {
            this.lat = lat;
            this.lng = lng;
            this.level = level;
        }
    }

    static final class Vertex {
        final int id;
        final double lat, lng;
        final float level;
        final String name;

        Vertex(JsonArray a) {
            id = a.get(0).getAsInt();
            lat = a.get(1).getAsDouble();
            lng = a.get(2).getAsDouble();
            level = a.get(3).getAsFloat();
            name = a.get(4).isJsonNull() ? null : a.get(4).getAsString();
        }

        Point point() {
            return new Point(lat, lng, level);
        }
    }

    static final class Edge {
        final int id, a, b;
        final String name, kind;

        Edge(JsonArray e) {
            id = e.get(0).getAsInt();
            a = e.get(1).getAsInt();
            b = e.get(2).getAsInt();
            name = e.get(3).isJsonNull() ? null : e.get(3).getAsString();
            kind = e.size() > 4 ? e.get(4).getAsString() : null;
        }

        Edge(int id, int a, int b, String name, String kind) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.name = name;
            this.kind = kind;
        }
    }

    static final class Poi {
        final int id, vertex;
        final String externalId, name, category;

        Poi(JsonArray a) {
            id = a.get(0).getAsInt();
            externalId = a.get(1).isJsonNull() ? null : a.get(1).getAsString();
            name = a.get(2).getAsString();
            vertex = a.get(3).getAsInt();
            category = a.get(4).getAsString();
        }

        JsonObject toJson(StationMap m) {
            Vertex v = m.vertices.get(vertex);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("description", name + " - " + m.name);
            o.addProperty("address", m.name);
            o.addProperty("image_url", "https://cdn.example/pinpoints/" + id + ".png");
            o.addProperty("latitude", v.lat);
            o.addProperty("longitude", v.lng);
            o.addProperty("level", v.level);
            JsonObject external = new JsonObject();
            external.addProperty("customer_id", externalId);
            o.add("external_data", external);
            JsonArray tags = new JsonArray();
            tags.add(category);
            o.add("tags", tags);
            o.add("media_thumbnail_url", JsonNull.INSTANCE);
            o.add("media_type", JsonNull.INSTANCE);
            o.add("media_url", JsonNull.INSTANCE);
            o.addProperty("type", 1);
            return o;
        }
    }

    /** A path through the graph between two points, with its cost. */
    final class Route {
        final Point origin, destination;
        final List<Integer> vertices;
        final List<Edge> edges;
        final double distance, duration;

        Route(Point origin, Point destination, List<Integer> vertices, List<Edge> edges, double distance, double duration) {
            this.origin = origin;
            this.destination = destination;
            this.vertices = vertices;
            this.edges = edges;
            this.distance = distance;
            this.duration = duration;
        }

        JsonObject toJson(StationMap m) {
            List<Point> path = new ArrayList<>();
            for (int v : vertices) path.add(m.vertices.get(v).point());
            JsonArray coords = new JsonArray();
            for (Point p : path) coords.add(compressed(p));
            JsonObject leg = new JsonObject();
            leg.add("start", destination(origin, m.vertices.get(vertices.get(0)).name));
            leg.add("end", destination(destination, m.vertices.get(vertices.get(vertices.size() - 1)).name));
            leg.addProperty("transitMode", "WALK");
            leg.addProperty("distance", round(distance));
            leg.addProperty("duration", round(duration));
            leg.add("coords", coords);
            leg.add("steps", steps(m, path));
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonObject it = new JsonObject();
            it.add("origin", coordinate(origin.lat, origin.lng, origin.level));
            it.add("destination", coordinate(destination.lat, destination.lng, destination.level));
            it.addProperty("distance", round(distance));
            it.addProperty("duration", round(duration));
            it.addProperty("transitMode", "WALK");
            it.add("legs", legs);
            return it;
        }

        private JsonObject destination(Point p, String name) {
            JsonObject d = new JsonObject();
            d.add("coords", compressed(p));
            d.addProperty("name", name);
            return d;
        }

        /** A step opens at the first vertex, at each turn of 20 degrees or more and at each level change. */
        private JsonArray steps(StationMap m, List<Point> path) {
            List<Integer> at = new ArrayList<>();
            at.add(0);
            for (int i = 1; i < path.size() - 1; i++) {
                double in = bearing(path.get(i - 1), path.get(i)), out = bearing(path.get(i), path.get(i + 1));
                boolean turn = Math.abs(diffAngle(Math.PI, diffAngle(in, out + Math.PI))) >= STEP_MIN_ANGLE;
                boolean levelChange = edges.get(i).kind != null || edges.get(i - 1).kind != null;
                if (turn || levelChange) at.add(i);
            }
            if (path.size() > 1) at.add(path.size() - 1);
            JsonArray steps = new JsonArray();
            for (int k = 0; k < at.size(); k++) {
                int i = at.get(k);
                int next = k + 1 < at.size() ? at.get(k + 1) : i;
                double dist = 0, dur = 0;
                for (int j = i; j < next; j++) {
                    dist += distance(path.get(j), path.get(j + 1));
                    dur += m.weight(edges.get(j));
                }
                Point before = i == 0 ? origin : path.get(i - 1), after = i == path.size() - 1 ? destination : path.get(i + 1);
                double toAngle = bearing(before, path.get(i)), fromAngle = bearing(path.get(i), after);
                JsonObject s = new JsonObject();
                Vertex v = m.vertices.get(vertices.get(i));
                Edge e = i < edges.size() ? edges.get(i) : null;
                s.addProperty("name", e != null && e.name != null ? e.name : v.name);
                s.addProperty("number", k + 1);
                s.add("coords", compressed(path.get(i)));
                s.addProperty("angle", diffAngle(toAngle, fromAngle + Math.PI));
                s.addProperty("previousBearing", toAngle);
                s.addProperty("nextBearing", fromAngle);
                s.addProperty("distance", round(dist));
                s.addProperty("duration", round(dur));
                if (e != null && e.kind != null) {
                    float diff = path.get(i + 1).level - path.get(i).level;
                    JsonObject lc = new JsonObject();
                    lc.addProperty("difference", diff);
                    lc.addProperty("direction", diff > 0 ? "up" : "down");
                    lc.addProperty("type", e.kind);
                    s.add("levelChange", lc);
                } else {
                    s.add("levelChange", JsonNull.INSTANCE);
                }
                s.addProperty("firstStep", k == 0);
                s.addProperty("lastStep", k == at.size() - 1);
                JsonObject extras = new JsonObject();
                extras.addProperty("name", v.name);
                extras.addProperty("isGate", false);
                extras.addProperty("isSubwayEntrance", v.name != null && v.name.startsWith("Métro"));
                s.add("extras", extras);
                steps.add(s);
            }
            return steps;
        }
    }

    final class StationMap {
        final int id, buildingId;
        final String uic, name, graphId, buildingName;
        final int minZoom, maxZoom;
        final boolean vps;
        final double[] bbox;
        final float defaultLevel;
        final JsonArray levels = new JsonArray();
        final Map<Integer, Vertex> vertices = new LinkedHashMap<>();
        final List<Edge> edges = new ArrayList<>();
        final List<Poi> pois = new ArrayList<>();

        StationMap(JsonObject o) {
            id = o.get("id").getAsInt();
            uic = o.get("uic").getAsString();
            name = o.get("name").getAsString();
            graphId = o.get("graph").getAsString();
            vps = o.has("vps") && o.get("vps").getAsBoolean();
            minZoom = o.get("minzoom").getAsInt();
            maxZoom = o.get("maxzoom").getAsInt();
            JsonObject b = o.getAsJsonObject("building");
            buildingId = b.get("id").getAsInt();
            buildingName = b.get("name").getAsString();
            JsonArray box = b.getAsJsonArray("bbox");
            bbox = new double[]{box.get(0).getAsDouble(), box.get(1).getAsDouble(), box.get(2).getAsDouble(), box.get(3).getAsDouble()};
            defaultLevel = b.get("default_level").getAsFloat();
            for (JsonElement l : b.getAsJsonArray("levels")) {
                JsonArray a = l.getAsJsonArray();
                JsonObject level = new JsonObject();
                level.add("level", a.get(0));
                level.add("name", a.get(1));
                level.add("short_name", a.get(2));
                levels.add(level);
            }
            for (JsonElement v : o.getAsJsonArray("vertices")) {
                Vertex vertex = new Vertex(v.getAsJsonArray());
                vertices.put(vertex.id, vertex);
            }
            for (JsonElement e : o.getAsJsonArray("edges")) edges.add(new Edge(e.getAsJsonArray()));
            for (JsonElement p : o.getAsJsonArray("pois")) pois.add(new Poi(p.getAsJsonArray()));
        }

        /** Walking time of an edge in seconds. */
        double weight(Edge e) {
            Vertex a = vertices.get(e.a), b = vertices.get(e.b);
            double levels = Math.abs(a.level - b.level);
            if ("elevator".equals(e.kind)) return ELEVATOR_SECONDS;
            if ("stairs".equals(e.kind)) return STAIRS_SECONDS_PER_LEVEL * Math.max(1, levels);
            if ("escalator".equals(e.kind)) return ESCALATOR_SECONDS_PER_LEVEL * Math.max(1, levels);
            return distance(a.point(), b.point()) / WALK_MPS;
        }

        boolean allowed(Edge e, Options o) {
            return !("stairs".equals(e.kind) && o.avoidStairs || "escalator".equals(e.kind) && o.avoidEscalators
                    || "elevator".equals(e.kind) && o.avoidElevators);
        }

        /** The vertex nearest p, on p's level when p has one and sameLevel is asked. */
        Point nearest(Point p, boolean sameLevel) {
            Vertex v = nearestVertex(p, sameLevel);
            return v == null ? p : v.point();
        }

        Vertex nearestVertex(Point p, boolean sameLevel) {
            Vertex best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Vertex v : vertices.values()) {
                if (sameLevel && p.level != null && v.level != p.level) continue;
                double d = distance(p, v.point());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = v;
                }
            }
            return best == null && sameLevel ? nearestVertex(p, false) : best;
        }

        /** Dijkstra on edge walking times; null when the options leave no path. */
        Route route(Point origin, Point destination, Options options) {
            Vertex from = nearestVertex(origin, true), to = nearestVertex(destination, true);
            Map<Integer, Double> cost = new LinkedHashMap<>();
            Map<Integer, Edge> via = new LinkedHashMap<>();
            PriorityQueue<double[]> queue = new PriorityQueue<>((x, y) -> Double.compare(x[1], y[1]));
            cost.put(from.id, 0.0);
            queue.add(new double[]{from.id, 0});
            while (!queue.isEmpty()) {
                double[] head = queue.poll();
                int u = (int) head[0];
                if (head[1] > cost.get(u)) continue;
                if (u == to.id) break;
                for (Edge e : edges) {
                    if ((e.a != u && e.b != u) || !allowed(e, options)) continue;
                    int w = e.a == u ? e.b : e.a;
                    double c = head[1] + weight(e);
                    if (c < cost.getOrDefault(w, Double.MAX_VALUE)) {
                        cost.put(w, c);
                        via.put(w, e);
                        queue.add(new double[]{w, c});
                    }
                }
            }
            if (!cost.containsKey(to.id)) return null;
            List<Integer> path = new ArrayList<>();
            List<Edge> used = new ArrayList<>();
            for (int v = to.id; v != from.id; ) {
                Edge e = via.get(v);
                path.add(v);
                used.add(e);
                v = e.a == v ? e.b : e.a;
            }
            path.add(from.id);
            Collections.reverse(path);
            Collections.reverse(used);
            double dist = distance(origin, from.point()) + distance(to.point(), destination);
            for (int i = 0; i + 1 < path.size(); i++) dist += distance(vertices.get(path.get(i)).point(), vertices.get(path.get(i + 1)).point());
            double duration = cost.get(to.id) + (distance(origin, from.point()) + distance(to.point(), destination)) / WALK_MPS;
            if (path.size() == 1) {
                // Origin and destination snap to the same vertex: a one-edge walk between them.
                path.add(from.id);
                used.add(new Edge(-1, from.id, from.id, null, null));
            }
            return new Route(origin, destination, path, used, dist, duration);
        }

        JsonObject graphJson() {
            JsonArray vs = new JsonArray();
            List<Integer> index = new ArrayList<>(vertices.keySet());
            for (Vertex v : vertices.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", v.id);
                o.add("coords", compressed(v.point()));
                JsonObject props = new JsonObject();
                if (v.name != null) props.addProperty("name", v.name);
                o.add("properties", props);
                vs.add(o);
            }
            JsonArray es = new JsonArray();
            for (Edge e : edges) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.id);
                o.addProperty("vertex1Idx", index.indexOf(e.a));
                o.addProperty("vertex2Idx", index.indexOf(e.b));
                JsonObject props = new JsonObject();
                if (e.name != null) props.addProperty("name", e.name);
                props.addProperty("areStairs", "stairs".equals(e.kind));
                props.addProperty("isElevator", "elevator".equals(e.kind));
                props.addProperty("areEscalators", "escalator".equals(e.kind));
                o.add("properties", props);
                es.add(o);
            }
            JsonObject g = new JsonObject();
            g.add("vertices", vs);
            g.add("edges", es);
            return g;
        }
    }
}

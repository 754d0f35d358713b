/*
 * Converts JSON, given either as text or as org.json objects, into the SDK's model objects:
 * venues, places, layers, directions, routing graphs, issues, styles and search results. Each
 * String overload wraps its text in a JSONObject or JSONArray and delegates to the overload of the
 * same name. List parsers loop over an array and call the single-item parser. Composite parsers
 * such as parseVenueContent, parseDirection, parseUrlObject and parseGraph call many smaller ones.
 * Required keys are read with get methods that throw JSONException. Optional keys use has checks,
 * opt defaults, or sentinel values (Double.MAX_VALUE, Double.MIN_VALUE) that are turned into null.
 */
package io.pellatro.mapwizesdk.api;

import android.location.Location;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.map.NavigationException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser has no fields, so its static methods share no state and can be called in any order from
 * any caller. The only ordering rule lives inside parseGraph, where nodes must be parsed before
 * edges.
 */
public class Parser {

    /**
     * Returns null for a null object, which lets parseGraphNode pass the result of optJSONObject
     * straight in when a node has no connector. A connector object that is present must carry
     * isAccessible, type and direction, or the get calls throw JSONException.
     */
    static Connector parseConnector(JSONObject connectorObject) throws JSONException {
        Connector connector = null;
        if (connectorObject != null) {
            boolean c_isAccessible = connectorObject.getBoolean("isAccessible");
            String c_type = connectorObject.getString("type");
            String c_direction = connectorObject.getString("direction");

            connector = new Connector(c_isAccessible, c_type, c_direction);
        }
        return connector;
    }

    /**
     * Builds an edge whose endpoints are looked up by the ids under "v" and "w" in mapNodeById.
     * The map must already hold every node, which parseGraph ensures by filling it first. An id
     * with no parsed node gives a null endpoint from HashMap.get rather than an exception.
     */
    static Edge parseEdge(JSONObject edgeJsonObject, Map<String, GraphNode> mapNodeById) throws JSONException {
        GraphNode v = mapNodeById.get(edgeJsonObject.getString("v"));
        GraphNode w = mapNodeById.get(edgeJsonObject.getString("w"));

        JSONObject jsonObjectValue = edgeJsonObject.getJSONObject("value");

        Map<String, Double> durationPerModeMap = new HashMap<String, Double>();
        Map<String, Double> averageSpeedPerModeMap = new HashMap<String, Double>();

        // The penalty and the durationsPerMode object are both required; a missing key throws
        // JSONException and aborts the whole graph parse.
        double penalty = jsonObjectValue.getDouble("penalty");
        JSONObject durationObject = jsonObjectValue.getJSONObject("durationsPerMode");
        // Each key of durationsPerMode is a mode id and its value is a duration, copied as is. For
        // example {"walk": 12.5, "wheelchair": 20} yields two map entries, walk→12.5 and
        // wheelchair→20.0.
        Iterator<String> modeIds = durationObject.keys();
        while (modeIds.hasNext()) {
            String modeId = modeIds.next();
            durationPerModeMap.put(modeId, durationObject.getDouble(modeId));
        }

        // Average speeds come from a separate "modes" array keyed by each entry's "_id". The two
        // maps can therefore hold different sets of mode ids, and the second map is filled
        // independently of the first.
        JSONArray modeArray = jsonObjectValue.getJSONArray("modes");
        for (int i = 0; i < modeArray.length(); i++) {
            JSONObject modeObject = modeArray.getJSONObject(i);
            averageSpeedPerModeMap.put(modeObject.getString("_id"), modeObject.getDouble("averageSpeed"));
        }

        return new Edge(v, w, penalty, durationPerModeMap, averageSpeedPerModeMap);
    }

    /**
     * A null entry yields a null translation; parseFLoorTranslationList passes such nulls through
     * when an array element is not an object. Missing fields become empty strings through
     * optString.
     */
    private static FloorTranslation parseFloorTranslation(JSONObject tObject) {
        if (tObject == null) {
            return null;
        }
        String language = tObject.optString("language");
        String title = tObject.optString("title");
        String shortTitle = tObject.optString("shortTitle");
        return new FloorTranslation(language, title, shortTitle);
    }

    /**
     * Returns null for a null object, so callers can pass optJSONObject results straight in.
     * number stays null only when the key is absent. A present but non-numeric value becomes NaN
     * through optDouble.
     */
    private static FloorDetails parseFloorDetails(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Double number = null;
        if (json.has("number")) {
            number = json.optDouble("number");
        }
        String name = json.optString("name");

        List<FloorTranslation> floorTranslationList = null;
        // Translations are read with getJSONArray, so a "translations" key holding anything other
        // than an array throws JSONException here.
        if (json.has("translations")) {
            floorTranslationList = parseFLoorTranslationList(
                    json.getJSONArray("translations")
            );
        }

        return new FloorDetails(number, name, floorTranslationList);
    }

    /**
     * Builds an IssueError from a top-level message and an optional "errors" object. When that
     * object is missing, the error list stays empty rather than null.
     */
    private static IssueError parseIssueErrorJson(JSONObject jsonObject) throws JSONException {
        String message = jsonObject.optString("message");
        JSONObject errors = jsonObject.optJSONObject("errors");
        List<IssueError.IssueFieldError> errorList = new ArrayList<IssueError.IssueFieldError>();
        if (errors != null) {
            Iterator<String> it = errors.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Only object-valued entries become field errors, with the entry's key used as the
                // field name. A plain string or number under a key is skipped silently.
                if (errors.get(key) instanceof JSONObject) {
                    errorList.add(parseIssueFieldError(errors.getJSONObject(key), key));
                }
            }
        }

        return new IssueError(message, errorList);
    }

    /**
     * The node id is read from "v", the same key that parseEdge uses to name an edge's first
     * endpoint, so edges refer to nodes by this id.
     */
    static GraphNode parseGraphNode(JSONObject nodeJsonObject) throws JSONException {
        String id = nodeJsonObject.getString("v");
        JSONObject jsonObjectValue = nodeJsonObject.getJSONObject("value");

        double lat = jsonObjectValue.getDouble("lat");
        double lon = jsonObjectValue.getDouble("lon");
        // optDouble returns NaN when "floor" is absent, so a node without a floor carries NaN in a
        // boxed Double rather than null.
        Double floor = jsonObjectValue.optDouble("floor");
        Connector connector = parseConnector(jsonObjectValue.optJSONObject("connector"));

        // Every node built here gets the constant false as its last constructor argument.
        return new GraphNode(id, connector, new LatLng(lat, lon), floor, false);
    }

    /**
     * Builds an ApiFilter from filter JSON text. The four string criteria are always set, as empty
     * strings when missing. Every other criterion is set only when its key exists, so the builder
     * keeps its own defaults for absent keys.
     */
    public static ApiFilter parseApiFilter(String filterString) throws JSONException {
        JSONObject filterObject = new JSONObject(filterString);
        ApiFilter.Builder builder = new ApiFilter.Builder()
                .alias(filterObject.optString("alias"))
                .venueId(filterObject.optString("venueId"))
                .name(filterObject.optString("name"))
                .organizationId(filterObject.optString("organizationId"));
        // floor and isVisible use get methods once the key is known to exist, so a non-numeric
        // floor or a non-boolean isVisible throws instead of being ignored.
        if (filterObject.has("floor")) {
            builder.floor(filterObject.getDouble("floor"));
        }
        if (filterObject.has("isVisible")) {
            builder.isVisible(filterObject.getBoolean("isVisible"));
        }
        // Each venue id is read with getString, so every element must be non-null; an empty array
        // still sets an empty list on the builder.
        if (filterObject.has("venueIds")) {
            JSONArray venueIdsJson = filterObject.getJSONArray("venueIds");
            List<String> venueIds = new ArrayList<String>();
            for (int i = 0; i < venueIdsJson.length(); i++) {
                venueIds.add(venueIdsJson.getString(i));
            }
            builder.venueIds(venueIds);
        }
        // Unlike alias, venueId, name and organizationId above, universeId is only passed to the
        // builder when the key exists. The latitude and longitude limits that follow work the same
        // way.
        if (filterObject.has("universeId")) {
            builder.universeId(filterObject.optString("universeId"));
        }
        if (filterObject.has("latitudeMin")) {
            builder.latitudeMin(filterObject.optDouble("latitudeMin"));
        }
        if (filterObject.has("latitudeMax")) {
            builder.latitudeMax(filterObject.optDouble("latitudeMax"));
        }
        if (filterObject.has("longitudeMin")) {
            builder.longitudeMin(filterObject.optDouble("longitudeMin"));
        }
        if (filterObject.has("longitudeMax")) {
            builder.longitudeMax(filterObject.optDouble("longitudeMax"));
        }
        return builder.build();
    }

    /**
     * Reads a four-number array as south latitude, west longitude, north latitude and east
     * longitude, in LatLng(lat, lng) order, and pushes each side out by 0.001. For example [48.0,
     * 2.0, 48.1, 2.1] becomes southwest (47.999, 1.999) and northeast (48.101, 2.101).
     */
    public static LatLngBounds parseBounds(JSONArray boundsArray) throws JSONException {
        LatLng southWest = new LatLng(boundsArray.getDouble(0) - 0.001, boundsArray.getDouble(1) - 0.001);
        LatLng northEast = new LatLng(boundsArray.getDouble(2) + 0.001, boundsArray.getDouble(3) + 0.001);
        return new LatLngBounds.Builder()
                .include(southWest)
                .include(northEast)
                .build();
    }

    public static ConnectorPlace parseConnectorPlace(String connectorPlaceString) throws JSONException {
        return parseConnectorPlace(new JSONObject(connectorPlaceString));
    }

    /**
     * Keeps the input order. Each element must be an object with the keys parseConnectorPlace
     * requires, or the whole list fails with JSONException.
     */
    public static List<ConnectorPlace> parseConnectorPlaces(JSONArray connectorPlacesJsonArray) throws JSONException {
        List<ConnectorPlace> connectorPlaces = new ArrayList<ConnectorPlace>();
        for (int i = 0; i < connectorPlacesJsonArray.length(); i++) {
            JSONObject connectorPlaceJsonObject = connectorPlacesJsonArray.getJSONObject(i);
            connectorPlaces.add(parseConnectorPlace(connectorPlaceJsonObject));
        }
        return connectorPlaces;
    }

    public static Direction parseDirection(String directionString) throws JSONException {
        return parseDirection(new JSONObject(directionString));
    }

    /**
     * All four keys are required; a direction whose "mode" object lacks any of them makes
     * parseDirection throw.
     */
    public static DirectionMode parseDirectionMode(JSONObject modeObject) throws JSONException {
        String id = modeObject.getString("_id");
        String name = modeObject.getString("name");
        String type = modeObject.getString("type");
        double averageSpeed = modeObject.getDouble("averageSpeed");

        return new DirectionMode(id, name, averageSpeed, type);
    }

    public static DirectionPoint parseDirectionPoint(String directionPointString) throws JSONException {
        return parseDirectionPoint(new JSONObject(directionPointString));
    }

    /**
     * Coordinates and floor stay null when absent, so callers can tell a point given by
     * coordinates from one given only by a venue, place or place list id. Missing ids become empty
     * strings.
     */
    public static DirectionPointWrapper parseDirectionPointWrapper(JSONObject directionPointJsonObject) throws JSONException {
        Double latitude = null;
        if (directionPointJsonObject.has("latitude")) {
            latitude = directionPointJsonObject.getDouble("latitude");
        }
        Double longitude = null;
        if (directionPointJsonObject.has("longitude")) {
            longitude = directionPointJsonObject.getDouble("longitude");
        }
        Double floor = null;
        if (directionPointJsonObject.has("floor")) {
            floor = directionPointJsonObject.getDouble("floor");
        }
        String venueId = directionPointJsonObject.optString("venueId");
        String placeId = directionPointJsonObject.optString("placeId");
        String placeListId = directionPointJsonObject.optString("placeListId");
        return new DirectionPointWrapper(latitude, longitude, floor, venueId, placeId, placeListId);
    }

    /**
     * Same shape as parseDirectionPointWrapper, plus distance and travel time read from the same
     * flat object. These become NaN through optDouble when absent.
     */
    public static DirectionPointWrapperAndDistance parseDirectionPointWrapperAndDistance(JSONObject directionPointJsonObject) throws JSONException {
        Double latitude = null;
        if (directionPointJsonObject.has("latitude")) {
            latitude = directionPointJsonObject.getDouble("latitude");
        }
        Double longitude = null;
        if (directionPointJsonObject.has("longitude")) {
            longitude = directionPointJsonObject.getDouble("longitude");
        }
        Double floor = null;
        if (directionPointJsonObject.has("floor")) {
            floor = directionPointJsonObject.getDouble("floor");
        }
        String venueId = directionPointJsonObject.optString("venueId");
        String placeId = directionPointJsonObject.optString("placeId");
        String placeListId = directionPointJsonObject.optString("placeListId");
        double distance = directionPointJsonObject.optDouble("distance");
        double traveltime = directionPointJsonObject.optDouble("traveltime");
        return new DirectionPointWrapperAndDistance(latitude, longitude, floor, venueId, placeId, placeListId, distance, traveltime);
    }

    /**
     * Each entry is dispatched on its objectClass by parseDirectionPoint. An unrecognised class
     * makes that call return null, and the null is added to the list as is.
     */
    public static List<DirectionPoint> parseDirectionPoints(String directionPoints) throws JSONException {
        JSONArray array = new JSONArray(directionPoints);
        List<DirectionPoint> directionPointList = new ArrayList<DirectionPoint>();
        for (int i = 0; i < array.length(); i++) {
            DirectionPoint directionPoint = parseDirectionPoint(array.getJSONObject(i));
            directionPointList.add(directionPoint);
        }

        return directionPointList;
    }

    public static DistanceResponse parseDistanceResponse(String distanceResponseString) throws JSONException {
        return parseDistanceResponse(new JSONObject(distanceResponseString));
    }

    /**
     * Reads the flat entry layout, with coordinates, ids, distance and travel time side by side in
     * each "distances" element. parseDistanceResponse(JSONObject) instead expects a nested "to"
     * object and requires distance and travel time.
     */
    public static DistanceResponse parseDistanceResponseForRN(JSONObject json) throws JSONException {
        DirectionPointWrapper from = parseDirectionPointWrapper(json.getJSONObject("from"));
        List<DirectionPointWrapperAndDistance> distances = new ArrayList<DirectionPointWrapperAndDistance>();
        JSONArray distancesJsonArray = json.getJSONArray("distances");
        for (int i = 0; i < distancesJsonArray.length(); i++) {
            distances.add(parseDirectionPointWrapperAndDistance(distancesJsonArray.getJSONObject(i)));
        }
         return new DistanceResponse(from, distances);
    }

    /**
     * Returns null for a null array but an empty list for an empty array. Elements that are not
     * objects become null entries, because optJSONObject yields null and parseFloorTranslation
     * returns null for it.
     */
    public static List<FloorTranslation> parseFLoorTranslationList(JSONArray json) {
        if (json == null) {
            return null;
        } else {
            List<FloorTranslation> floorTranslationList = new ArrayList<FloorTranslation>();
            for (int i = 0 ; i < json.length() ; i++) {
                JSONObject object = json.optJSONObject(i);
                floorTranslationList.add(parseFloorTranslation(object));
            }
            return floorTranslationList;
        }
    }

    /**
     * A missing number becomes NaN, not null. When "translations" exists but is not an array,
     * optJSONArray yields null and the three-argument constructor receives a null list.
     */
    public static Floor parseFloor(JSONObject json) {
        Double number = json.optDouble("number");
        String name = json.optString("name");
        if (json.has("translations")){
            List<FloorTranslation> floorTranslations = parseFLoorTranslationList(
                    json.optJSONArray("translations")
            );
            return new Floor(number, name, floorTranslations);
        } else {
            return new Floor(number, name);
        }
    }

    /**
     * Requires every element to be an object with "_id" and "name". parseUniverses(JSONArray) also
     * accepts bare id strings.
     */
    public static List<Universe> parseFullUniverses(JSONArray json) throws JSONException {
        if (json == null) {
            return null;
        } else {
            List<Universe> universes = new ArrayList<Universe>();
            for (int i = 0; i < json.length(); i++) {
                universes.add(parseUniverse(json.getJSONObject(i)));
            }
            return universes;
        }
    }

    public static Geometry parseGeometry(String geoStringTemp)
            throws JSONException {
        return parseGeometry(new JSONObject(geoStringTemp));
    }

    /**
     * Hands the object's JSON text to the Mapbox GeoJSON Point parser; the object is expected to
     * be a GeoJSON Point.
     */
    public static Geometry parseGeometryPoint(JSONObject geoJson) {
        if (geoJson == null) {
            return null;
        }
        return Point.fromJson(geoJson.toString());
    }

    /**
     * Same as parseGeometryPoint but for a GeoJSON Polygon. parseGeometry chooses between the two
     * by the "type" field.
     */
    public static Geometry parseGeometryPolygon(JSONObject geoJson) {
        if (geoJson == null) {
            return null;
        }
        return Polygon.fromJson(geoJson.toString());
    }

    /**
     * Builds the routing graph from text of the form {"data": {"nodes": [...], "edges": [...]}},
     * where both arrays are required.
     */
    public static Graph parseGraph(String graphString) throws JSONException {

        List<GraphNode> nodes = new ArrayList<GraphNode>();
        List<Edge> edges = new ArrayList<Edge>();

        Map<String, GraphNode> mapNodeById = new HashMap<String, GraphNode>();

        JSONObject jsonObject = new JSONObject(graphString);
        JSONObject dataObject = jsonObject.getJSONObject("data");

        JSONArray nodesJsonArray = dataObject.getJSONArray("nodes");
        JSONArray edgesJsonArray = dataObject.getJSONArray("edges");

        // Nodes are parsed in a first pass that fills mapNodeById. This must finish before any
        // edge is parsed, since parseEdge resolves its endpoints only through this map.
        for (int i = 0; i < nodesJsonArray.length(); i++) {
            GraphNode graphNode = parseGraphNode(nodesJsonArray.getJSONObject(i));
            nodes.add(graphNode);
            // With duplicate node ids, both nodes stay in the nodes list, but the map keeps only
            // the later one, so edges attach to that one.
            mapNodeById.put(graphNode.getId(), graphNode);
        }

        // Second pass: edges keep the order of the input array, and each refers to node objects
        // shared with the nodes list rather than to copies.
        for (int i = 0; i < edgesJsonArray.length(); i++) {
            JSONObject edgeJsonObject = edgesJsonArray.getJSONObject(i);
            Edge edge = parseEdge(edgeJsonObject, mapNodeById);
            edges.add(edge);
        }

        return new Graph(nodes, edges);
    }

    /**
     * A missing or non-boolean "hasChanged" reads as false, so only an explicit true reports a
     * change.
     */
    public static boolean parseHasChangedResponse(String result) throws JSONException {
        return new JSONObject(result).optBoolean("hasChanged", false);
    }

    public static Issue parseIssue(String issueJsonString) throws JSONException {
        return parseIssue(new JSONObject(issueJsonString));
    }

    public static IssueError parseIssueError(String issueErrorJsonString) throws JSONException {
        return parseIssueErrorJson(new JSONObject(issueErrorJsonString));
    }

    /**
     * id and name become null when absent rather than empty strings. Translations are null when
     * the key is missing.
     */
    public static IssueType parseIssueType(JSONObject json) throws JSONException {
        String id = json.has("_id") ? json.getString("_id") : null;
        String name = json.has("name") ? json.getString("name") : null;
        List<Translation> translations = parseTranslations(json.optJSONArray("translations"));
        return new IssueType(id, name, translations);
    }

    public static List<IssueType> parseIssueTypes(String jsonString) throws JSONException {
        return parseIssueTypes(new JSONArray(jsonString));
    }

    public static JSONArray parseJSONArray(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static JSONObject parseJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * Missing latitude or longitude become NaN through optDouble, and the floor is always null.
     * Callers that need a floor wrap the result again, as parsePlaceDetails does with the floor
     * number.
     */
    public static LatLngFloor parseLatLng(JSONObject json) {
        if (json == null) {
            return null;
        }
        double latitude = json.optDouble("latitude");
        double longitude = json.optDouble("longitude");
        return new LatLngFloor(latitude, longitude, null);
    }

    /**
     * Reads "southWest" and "northEast" objects through parseLatLng. Unlike parseBounds, no
     * padding is added around the corners.
     */
    public static LatLngBounds parseLatLngBounds(JSONObject json){
        LatLngFloor southWest = parseLatLng(json.optJSONObject("southWest"));
        LatLngFloor northEast = parseLatLng(json.optJSONObject("northEast"));
        return new LatLngBounds.Builder()
                .include(southWest)
                .include(northEast)
                .build();
    }

    /**
     * Like parseLatLng but also reads "floor", which becomes NaN rather than null when the key is
     * absent.
     */
    public static LatLngFloor parseLatLngFloor(JSONObject json) {
        if (json == null) {
            return null;
        }
        double latitude = json.optDouble("latitude");
        double longitude = json.optDouble("longitude");
        double floor = json.optDouble("floor");
        return new LatLngFloor(latitude, longitude, floor);
    }

    /**
     * Returns a LatLngFloorInVenue under the LatLngFloor type, carrying the venueId as an extra
     * field, which is empty when missing.
     */
    public static LatLngFloor parseLatLngFloorInVenue(JSONObject json) {
        if (json == null) {
            return null;
        }
        double latitude = json.optDouble("latitude");
        double longitude = json.optDouble("longitude");
        double floor = json.optDouble("floor");
        String venueId = json.optString("venueId");
        return new LatLngFloorInVenue(latitude, longitude, floor, venueId);
    }

    public static Layer parseLayer(String layerString) throws JSONException {
        return parseLayer(new JSONObject(layerString));
    }

    /**
     * Keeps the input order; every element must satisfy parseLayer's required keys or the whole
     * call throws.
     */
    public static List<Layer> parseLayers(JSONArray layersJsonArray) throws JSONException {
        List<Layer> layers = new ArrayList<Layer>();
        for (int i = 0; i < layersJsonArray.length(); i++) {
            JSONObject layerJsonObject = layersJsonArray.getJSONObject(i);
            layers.add(parseLayer(layerJsonObject));
        }
        return layers;
    }

    /**
     * Makes a one-level copy: nested objects and arrays stay as JSONObject and JSONArray values,
     * and JSON nulls stay as the org.json null marker. A null input returns null. An empty object
     * returns an empty map, because names() is null in that case and the loop is skipped.
     */
    public static Map<String, Object> parseMap (JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            JSONArray names = json.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    map.put(names.getString(i), json.get(names.getString(i)));
                }
            }
            return map;
        }
    }

    /**
     * errorCode defaults to 0 and errorMessage to an empty string when the keys are missing.
     */
    public static PellatroApiError parsePellatroApiError(JSONObject json) {
        int errorCode = json.optInt("errorCode");
        String errorMessage = json.optString("errorMessage");
        return new PellatroApiError(errorCode, errorMessage);
    }

    public static PellatroIcon parsePellatroIcon(JSONObject json) {
        String iconKey = json.optString("iconKey");
        String iconBase64 = json.optString("iconBase64");
        return new PellatroIcon(iconKey, iconBase64);
    }

    /**
     * Returns only places and place lists; entries with any other objectClass are dropped. Every
     * entry must carry "objectClass", or getString throws.
     */
    public static List<PellatroObject> parsePellatroObject(String qrcodeObject) throws JSONException {
        JSONArray array = new JSONArray(qrcodeObject);
        List<PellatroObject> pellatroObjectList = new ArrayList<PellatroObject>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);

            if (object.getString("objectClass").equals("place")) {
                pellatroObjectList.add(parsePlace(object));
            }

            if (object.getString("objectClass").equals("placeList")) {
                pellatroObjectList.add(parsePlacelist(object));
            }
        }
        return pellatroObjectList;
    }

    public static PellatroParseError parsePellatroParseError(JSONObject json) {
        return new PellatroParseError();
    }

    public static NavigationException parseNavigationException(JSONObject json) {
        return new NavigationException();
    }

    /**
     * The "cause" text becomes the message of a new Throwable used as the exception's cause.
     * Missing keys give empty strings.
     */
    public static OfflineException parseOfflineException(JSONObject json) {
        String errorMessage = json.optString("errorMessage");
        String cause = json.optString("cause");
        return new OfflineException(errorMessage, new Throwable(cause));
    }

    /**
     * venue and universe are null when absent or not objects. Missing minZoom and maxZoom default
     * to 0 through optInt.
     */
    public static OfflineRegion parseOfflineRegion(JSONObject offlineRegionJsonObject) throws JSONException {
        JSONObject venueJsonObject = offlineRegionJsonObject.optJSONObject("venue");
        Venue venue;
        if (venueJsonObject != null) {
            venue = parseVenue(venueJsonObject);
        } else {
            venue = null;
        }

        JSONObject universeJsonObject = offlineRegionJsonObject.optJSONObject("universe");
        Universe universe;
        if (universeJsonObject != null) {
            universe = parseUniverse(universeJsonObject);
        } else {
            universe = null;
        }

        int minZoom = offlineRegionJsonObject.optInt("minZoom");
        int maxZoom = offlineRegionJsonObject.optInt("maxZoom");
        return new OfflineRegion(venue, universe, minZoom, maxZoom);
    }

    /**
     * Missing id or name become empty strings rather than throwing, unlike parseUniverse.
     */
    public static Organization parseOrganization(JSONObject json) {
        String id = json.optString("_id");
        String name = json.optString("name");
        return new Organization(id, name);
    }

    public static List<Organization> parseOrganizations(JSONArray json) throws JSONException {
        List<Organization> o = new ArrayList<Organization>();
        for (int i = 0; i < json.length(); i++) {
            o.add(parseOrganization(json.getJSONObject(i)));
        }
        return o;
    }

    public static Place parsePlace(String contentJson) throws JSONException {
        return parsePlace(new JSONObject(contentJson));
    }

    public static PlaceDetails parsePlaceDetails(String placeDetails) throws JSONException {
        return parsePlaceDetails(new JSONObject(placeDetails));
    }

    /**
     * Reads the same place-detail shape as parsePlaceDetails(JSONObject), but takes the id with
     * optString, so a missing "_id" yields an empty id instead of throwing. Geometry that is not
     * an object is stored as "{}".
     */
    public static PlaceDetails parsePlaceDetailsRN(JSONObject json) throws JSONException {

        String id = json.optString("_id");
        String name = json.optString("name");

        // Floor
        FloorDetails floorDetails = parseFloorDetails(json.optJSONObject("floor"));

        // Marker
        LatLngFloor marker = null;
        if (json.has("marker")) {
            LatLngFloor markerTmp = parseLatLng(json.optJSONObject("marker"));
            // Takes latitude and longitude from the marker and the floor from the "floor" object's
            // number, so a marker is expected to arrive together with a floor object.
            marker = new LatLngFloor(markerTmp, floorDetails.getNumber());
        }

        // GeoString
        String geoString;
        // The geometry is kept as raw GeoJSON text, not parsed into a Geometry object.
        JSONObject geoStringTemp = json.optJSONObject("geometry");
        if (geoStringTemp != null) {
            geoString = geoStringTemp.toString();
        } else {
            geoString = "{}";
        }

        // Map parsing
        Map<String, Object> placeTypeMap = parseMap(json.optJSONObject("placetype"));
        // The four map fields are one-level copies made by parseMap and are null when their key is
        // absent. The place type is read from lowercase "placetype", unlike parsePlace, which
        // reads "placeType".
        Map<String, Object> venueMap = parseMap(json.optJSONObject("venue"));
        Map<String, Object> styleMap = parseMap(json.optJSONObject("style"));
        Map<String, Object> dataMap = parseMap(json.optJSONObject("data"));
        List<Translation> translations = parseTranslations(json.optJSONArray("translations"));
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));

        // Photos
        JSONArray photosArray = json.optJSONArray("photos");
        // Each photo entry is read with getString, so every element must be non-null.
        List<String> photos = new ArrayList<String>();
        if (photosArray != null) {
            for (int i = 0 ; i < photosArray.length() ; i++) {
                String str = photosArray.getString(i);
                photos.add(str);
            }
        }

        // Opening hours
        JSONArray openingHoursJsonArray = json.optJSONArray("openingHours");
        // Each opening-hours period is flattened to a map of its top-level keys. The list is
        // empty, never null, when the key is absent.
        List<Map<String, Object>> openingHours = new ArrayList<Map<String, Object>> ();
        if (openingHoursJsonArray != null) {
            for (int i = 0 ; i < openingHoursJsonArray.length(); i++) {
                Map<String, Object> periodMap = new HashMap<String, Object>();
                JSONObject periodJson = openingHoursJsonArray.getJSONObject(i);
                JSONArray names = periodJson.names();
                if (names != null) {
                    for (int j = 0 ; j < names.length(); j++) {
                        periodMap.put(names.getString(j), periodJson.get(names.getString(j)));
                    }
                }
                openingHours.add(periodMap);
            }
        }

        // The has and isNull guard matters because optString turns a JSON null into the text
        // "null"; with the guard, a null phone stays an empty string.
        String phone = "";
        if (json.has("phone") && !json.isNull("phone")) {
            phone = json.optString("phone");
        }

        String website = "";
        if (json.has("website") && !json.isNull("website")) {
            website = json.optString("website");
        }

        // capacity stays null when absent or JSON null, rather than defaulting to 0 as optInt
        // alone would.
        Integer capacity = null;
        if (json.has("capacity") && !json.isNull("capacity")) {
            capacity = json.optInt("capacity");
        }

        String timezone = "";
        if (json.has("timezone") && !json.isNull("timezone")) {
            timezone = json.optString("timezone");
        }

        String calendarEmail = "";
        if (json.has("calendarEmail") && !json.isNull("calendarEmail")) {
            calendarEmail = json.optString("calendarEmail");
        }

        String shareLink = "";
        if (json.has("shareLink") && !json.isNull("shareLink")) {
            shareLink = json.optString("shareLink");
        }

        // Unlike openingHours, calendarEvents stays null when the key is absent, so callers can
        // tell "no calendar" from "empty calendar".
        List<Map<String, Object>> calendarEvents = null;
        JSONArray calendarEventsJsonArray = json.optJSONArray("calendarEvents");
        if (calendarEventsJsonArray != null) {
            calendarEvents = new ArrayList<Map<String, Object>> ();
            for (int i = 0 ; i < calendarEventsJsonArray.length(); i++) {
                Map<String, Object> periodMap = new HashMap<String, Object>();
                JSONObject periodJson = calendarEventsJsonArray.getJSONObject(i);
                JSONArray names = periodJson.names();
                if (names != null) {
                    for (int j = 0 ; j < names.length(); j++) {
                        periodMap.put(names.getString(j), periodJson.get(names.getString(j)));
                    }
                }
                calendarEvents.add(periodMap);
            }
        }

        // issueTypes is null when absent or JSON null, and a list otherwise, possibly empty.
        List<IssueType> issueTypes = null;
        if (json.has("issueTypes") && !json.isNull("issueTypes")) {
            issueTypes = parseIssueTypes(json.optJSONArray("issueTypes"));
        }

        return new PlaceDetails(id,
                name,
                floorDetails,
                geoString,
                marker,
                placeTypeMap,
                venueMap,
                styleMap,
                dataMap,
                translations,
                universes,
                calendarEmail,
                photos,
                openingHours,
                phone,
                website,
                capacity,
                timezone,
                shareLink,
                calendarEvents,
                issueTypes
        );
    }

    /**
     * Reads a flat place layout in which style values sit at the top level, not in the "style"
     * objects that parsePlace merges. Missing values take opt defaults: NaN for opacities, 0 for
     * strokeWidth and order, false for the booleans.
     */
    public static Place parsePlaceRN(JSONObject json) throws JSONException {
        String id = json.optString("_id");
        String venueId = json.optString("venueId");
        String name = json.optString("name");

        String alias = json.optString("alias");
        String iconUrl = json.optString("iconUrl");
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));
        List<Translation> translations = parseTranslations(json.optJSONArray("translations"));
        // iconBase64 stays null unless the key exists. iconUrl becomes an empty string when
        // missing.
        String iconBase64 = null;
        if (json.has("iconBase64")) {
            iconBase64 = json.optString("iconBase64");
        }
        String fillColor = json.optString("fillColor");
        Double fillOpacity = json.optDouble("fillOpacity");
        String strokeColor = json.optString("strokeColor");
        Double strokeOpacity = json.optDouble("strokeOpacity");
        int strokeWidth = json.optInt("strokeWidth");
        Boolean markerDisplay = json.optBoolean("markerDisplay");

        int order = json.optInt("order");
        // floor becomes NaN when absent, whereas parsePlace maps a missing floor to null.
        Double floor = json.optDouble("floor");

        Boolean isSearchable = json.optBoolean("isSearchable");
        Boolean isVisible = json.optBoolean("isVisible");
        Boolean isClickable = json.optBoolean("isClickable");

        // Marker and entrance coordinates go through parseLatLngFloor, so they keep their own
        // floor, unlike parsePlace, which reads them without one.
        LatLngFloor markerCoordinate = null;
        if (json.has("markerCoordinate")) {
            markerCoordinate = parseLatLngFloor(json.optJSONObject("markerCoordinate"));
        }

        LatLngFloor entranceCoordinate = null;
        if (json.has("entranceCoordinate")) {
            entranceCoordinate = parseLatLngFloor(json.optJSONObject("entranceCoordinate"));
        }

        String placeTypeId = json.optString("placeTypeId");
        // Zoom limits become NaN when absent; parsePlace instead defaults them to 18 and 100.
        double minZoom = json.optDouble("minZoom");
        double maxZoom = json.optDouble("maxZoom");
        JSONObject data = json.optJSONObject("data");

        String geoString;
        JSONObject geoStringTemp = json.optJSONObject("geometry");
        if (geoStringTemp != null) {
            geoString = geoStringTemp.toString();
        } else {
            geoString = "{}";
        }

        // Photos
        JSONArray photosArray = json.optJSONArray("photos");
        List<String> photos = new ArrayList<String>();
        if (photosArray != null) {
            for (int i = 0 ; i < photosArray.length() ; i++) {
                String str = photosArray.getString(i);
                photos.add(str);
            }
        }

        // Opening hours
        JSONArray openingHoursJsonArray = json.optJSONArray("openingHours");
        List<Map<String, Object>> openingHours = new ArrayList<Map<String, Object>> ();
        if (openingHoursJsonArray != null) {
            for (int i = 0 ; i < openingHoursJsonArray.length(); i++) {
                Map<String, Object> periodMap = new HashMap<String, Object>();
                JSONObject periodJson = openingHoursJsonArray.getJSONObject(i);
                JSONArray names = periodJson.names();
                if (names != null) {
                    for (int j = 0 ; j < names.length(); j++) {
                        periodMap.put(names.getString(j), periodJson.get(names.getString(j)));
                    }
                }
                openingHours.add(periodMap);
            }
        }

        // Missing phone and website become empty strings; capacity is null only when the key is
        // absent.
        String phone = json.optString("phone");
        String website = json.optString("website");
        Integer capacity = null;
        if (json.has("capacity")) {
            capacity = json.optInt("capacity");
        }

        FloorDetails floorDetails = null;
        // getString turns a JSON null into the text "null", which is how this check skips a null
        // floorDetails before getJSONObject is called.
        if (json.has("floorDetails") && !json.getString("floorDetails").equals("null")) {
            floorDetails = parseFloorDetails(json.getJSONObject("floorDetails"));
        }

        return new Place(id,
                venueId,
                name,
                alias,
                iconUrl,
                iconBase64,
                fillColor,
                strokeColor,
                fillOpacity,
                strokeOpacity,
                strokeWidth,
                order,
                floor,
                isSearchable,
                isVisible,
                isClickable,
                markerCoordinate,
                entranceCoordinate,
                geoString,
                universes,
                translations,
                placeTypeId,
                markerDisplay,
                data,
                minZoom,
                maxZoom,
                photos,
                openingHours,
                phone,
                website,
                capacity,
                floorDetails
        );
    }

    public static Placelist parsePlacelist(String placelistString) throws JSONException {
        return parsePlacelist(new JSONObject(placelistString));
    }

    /**
     * Parses text holding a JSON array of place lists, keeping their order; each element must be
     * an object.
     */
    public static List<Placelist> parsePlacelists(String placelistsString) throws JSONException {
        List<Placelist> placelists = new ArrayList<Placelist>();
        JSONArray placelistsJsonArray = new JSONArray(placelistsString);
        for (int i = 0; i < placelistsJsonArray.length(); i++) {
            JSONObject placelistJsonObject = placelistsJsonArray.getJSONObject(i);
            placelists.add(parsePlacelist(placelistJsonObject));
        }
        return placelists;
    }

    /**
     * Keeps the input order; each element goes through parsePlace, so each must carry _id,
     * venueId, name and alias.
     */
    public static List<Place> parsePlaces(JSONArray content) throws JSONException {
        List<Place> p = new ArrayList<Place>();
        for (int i = 0; i < content.length(); i++) {
            p.add(parsePlace(content.getJSONObject(i)));
        }
        return p;
    }

    /**
     * Builds one route section from its floor numbers and floor details, its flags, distance and
     * timing, optional bounds and the required "path" polyline.
     */
    public static Route parseRoute(JSONObject routeJson) throws JSONException {

        Double floor = null;
        // isNull is true both for a missing key and for a JSON null, so either case leaves the
        // floor null instead of throwing.
        if (!routeJson.isNull("floor")) {
            floor = routeJson.getDouble("floor");
        }
        FloorDetails floorDetails = null;
        // Floor details are parsed only when present and not JSON null; fromFloorDetails and
        // toFloorDetails below follow the same rule.
        if (routeJson.has("floorDetails") && !routeJson.isNull("floorDetails")) {
            floorDetails = parseFloorDetails(routeJson.getJSONObject("floorDetails"));
        }

        Double fromFloor = null;
        if (!routeJson.isNull("fromFloor")) {
            fromFloor = routeJson.getDouble("fromFloor");
        }
        FloorDetails fromFloorDetails = null;
        if (routeJson.has("fromFloorDetails") && !routeJson.isNull("fromFloorDetails")) {
            fromFloorDetails = parseFloorDetails(routeJson.getJSONObject("fromFloorDetails"));
        }

        Double toFloor = null;
        if (!routeJson.isNull("toFloor")) {
            toFloor = routeJson.getDouble("toFloor");
        }
        FloorDetails toFloorDetails = null;
        if (routeJson.has("toFloorDetails") && !routeJson.isNull("toFloorDetails")) {
            toFloorDetails = parseFloorDetails(routeJson.getJSONObject("toFloorDetails"));
        }

        // Missing flags default to false.
        Boolean isStart = routeJson.optBoolean("isStart", false);
        Boolean isEnd = routeJson.optBoolean("isEnd", false);

        // distance and timeToEnd are required. traveltime is optional and becomes NaN through
        // optDouble when absent.
        Double distance = routeJson.getDouble("distance");
        Double travelTime = routeJson.optDouble("traveltime");
        Double timeToEnd = routeJson.getDouble("timeToEnd");
        LatLngBounds bounds = null;

        // Bounds may arrive as a four-number array, handled by parseBounds with its 0.001 padding,
        // or as an object with southWest and northEast, handled without padding. With neither,
        // bounds stay null.
        if (routeJson.optJSONArray("bounds") != null) {
            bounds = parseBounds(routeJson.getJSONArray("bounds"));
        } else {
            JSONObject boundsJson = routeJson.optJSONObject("bounds");
            if (boundsJson != null) {
                bounds = parseLatLngBounds(boundsJson);
            }
        }

        String connectorTypeTo = routeJson.optString("connectorTypeTo");
        String connectorTypeFrom = routeJson.optString("connectorTypeFrom");
        List<LatLng> line = new ArrayList<LatLng>();
        // The "path" key is required. Each element is either an object with latitude and longitude
        // or a two-number array in latitude, longitude order.
        JSONArray lineJson = routeJson.getJSONArray("path");
        for (int i = 0; i < lineJson.length(); i++) {
            JSONObject latLngJson = lineJson.optJSONObject(i);
            if (latLngJson != null) {
                line.add(parseLatLng(latLngJson));
            } else {
                // Array form example: [48.85, 2.35] becomes LatLng(48.85, 2.35). The object form
                // above goes through parseLatLng, and its LatLngFloor result is stored in the
                // LatLng list.
                line.add(new LatLng(lineJson.getJSONArray(i).getDouble(0), lineJson.getJSONArray(i).getDouble(1)));
            }
        }
        return new Route(floor, fromFloor, toFloor, isStart, isEnd, travelTime, timeToEnd, bounds, distance, connectorTypeTo, connectorTypeFrom, line, floorDetails, fromFloorDetails, toFloorDetails);
    }

    /**
     * whitelabel is false unless the JSON holds an explicit true.
     */
    public static SDKConfig parseSDKConfig(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        boolean whitelabel = json.optBoolean("whitelabel", false);
        return new SDKConfig(
                whitelabel
        );
    }

    /**
     * Builds SearchParams from JSON text. String fields are always set, as empty strings when
     * missing, and venueIds is always set, possibly to an empty list.
     */
    public static SearchParams parseSearchParams(String searchParams) throws JSONException {
        JSONObject searchParamsObject = new JSONObject(searchParams);

        JSONArray venueIdsJsonArray = searchParamsObject.optJSONArray("venueIds");
        ArrayList<String> venueIds = new ArrayList<String>();
        if (venueIdsJsonArray != null) {
            for (int i = 0 ; i < venueIdsJsonArray.length(); i++) {
                // optString turns non-string elements into their text and missing ones into an
                // empty string, so the list keeps one entry per array element.
                venueIds.add(venueIdsJsonArray.optString(i));
            }
        }
        SearchParams.Builder builder = (new SearchParams.Builder())
                .setVenueId(searchParamsObject.optString("venueId"))
                .setVenueIds(venueIds)
                .setOrganizationId(searchParamsObject.optString("organizationId"))
                .setQuery(searchParamsObject.optString("query"))
                .setUniverseId(searchParamsObject.optString("universeId"));

        // "objectClass" is preferred, but an absent or empty array falls back to "objectClasses".
        // For example {"objectClass": [], "objectClasses": ["place"]} ends with ["place"].
        JSONArray objectClassesJsonArray = searchParamsObject.optJSONArray("objectClass");
        if (objectClassesJsonArray == null || objectClassesJsonArray.length() == 0) {
            objectClassesJsonArray = searchParamsObject.optJSONArray("objectClasses");
        }
        // When neither key holds an array, setObjectClass is never called and the builder keeps
        // its default.
        if (objectClassesJsonArray != null) {
            String[] objectClasses = new String[objectClassesJsonArray.length()];
            for (int i = 0 ; i < objectClassesJsonArray.length(); i++) {
                objectClasses[i] = objectClassesJsonArray.getString(i);
            }
            builder.setObjectClass(objectClasses);
        }

        return builder
                .build();
    }

    /**
     * Reads the required "hits" array and dispatches each hit on objectClass to the place, venue
     * or place-list parser. Hits of any other class are skipped, so the result can be shorter than
     * the hit count.
     */
    public static List<PellatroObject> parseSearchResponse(String searchResponseString) throws JSONException {
        List<PellatroObject> pellatroObjects = new ArrayList<PellatroObject>();
        JSONObject searchResponseObject = new JSONObject(searchResponseString);
        JSONArray hitsJsonArray = searchResponseObject.getJSONArray("hits");
        for (int i = 0 ; i < hitsJsonArray.length(); i++) {
            JSONObject pellatroObjectObject = hitsJsonArray.getJSONObject(i);
            String objectClass = pellatroObjectObject.getString("objectClass");
            PellatroObject pellatroObject = null;
            if ("place".equals(objectClass)) {
                pellatroObject = parsePlace(pellatroObjectObject);
            } else if ("venue".equals(objectClass)){
                pellatroObject = parseVenue(pellatroObjectObject);
            } else if ("placeList".equals(objectClass)) {
                pellatroObject = parsePlacelist(pellatroObjectObject);
            }
            if (pellatroObject != null) {
                pellatroObjects.add(pellatroObject);
            }
        }

        return pellatroObjects;
    }

    /**
     * Sets only the style properties whose keys exist, so the builder's defaults apply to the
     * rest. The "iconName" key feeds the builder's icon property.
     */
    public static Style parseStyle(String styleString) throws JSONException {
        JSONObject styleObject = new JSONObject(styleString);
        Style.Builder builder = new Style.Builder();
        if (styleObject.has("fillColor")) {
            builder.fillColor(styleObject.optString("fillColor"));
        }
        if (styleObject.has("fillOpacity")) {
            builder.fillOpacity(styleObject.optDouble("fillOpacity"));
        }
        if (styleObject.has("strokeColor")) {
            builder.strokeColor(styleObject.optString("strokeColor"));
        }
        if (styleObject.has("strokeOpacity")) {
            builder.strokeOpacity(styleObject.optDouble("strokeOpacity"));
        }
        if (styleObject.has("strokeWidth")) {
            builder.strokeWidth(styleObject.optInt("strokeWidth"));
        }
        if (styleObject.has("markerDisplay")) {
            builder.markerDisplay(styleObject.optBoolean("markerDisplay"));
        }
        if (styleObject.has("shapeDisplay")) {
            builder.shapeDisplay(styleObject.optBoolean("shapeDisplay"));
        }
        if (styleObject.has("titleDisplay")) {
            builder.titleDisplay(styleObject.optBoolean("titleDisplay"));
        }
        if (styleObject.has("iconName")) {
            builder.icon(styleObject.optString("iconName"));
        }
        if (styleObject.has("title")) {
            builder.title(styleObject.optString("title"));
        }

        return builder.build();
    }

    /**
     * The id joins the stylesheet id and the class key without a separator: sheet "s1" and class
     * "room" give "s1room". The fillColor text goes into the constructor's fourth slot. Opacities
     * and width default to 1 and are narrowed to float.
     */
    public static StyleClass parseStyleClass(String styleSheetId, String styleClassString, JSONObject styleClassObject) {
        String id = styleSheetId + styleClassString;
        String icon = styleClassObject.optString("fillColor");
        String strokeColor = styleClassObject.optString("strokeColor");
        Double fillOpacity = styleClassObject.optDouble("fillOpacity", 1);
        Double strokeOpacity = styleClassObject.optDouble("strokeOpacity", 1);
        Double strokeWidth = styleClassObject.optDouble("strokeWidth", 1);
        return new StyleClass(id, styleClassString, fillOpacity.floatValue(), icon, strokeOpacity.floatValue(), strokeWidth.floatValue(), strokeColor);
    }

    /**
     * Each key of the style object is a class name whose value must be an object, or getJSONObject
     * throws. The order of the result follows the object's key iteration.
     */
    public static List<StyleClass> parseStyleClasses(String styleSheetId, JSONObject stylesClasses) throws JSONException {
        List<StyleClass> updateStyleClasses = new ArrayList<StyleClass>();
        Iterator<String> i = stylesClasses.keys();
        while (i.hasNext()) {
            String styleClassString = i.next();
            JSONObject styleClassObject = stylesClasses.getJSONObject(styleClassString);
            StyleClass styleClass = parseStyleClass(styleSheetId, styleClassString, styleClassObject);
            updateStyleClasses.add(styleClass);
        }
        return updateStyleClasses;
    }

    public static StyleSheet parseStyleSheet(String styleSheetString) throws JSONException {
        return parseStyleSheet(new JSONObject(styleSheetString));
    }

    public static List<StyleSheet> parseStyleSheets(JSONArray stylesheets) throws JSONException {
        List<StyleSheet> updateStyleSheets = new ArrayList<StyleSheet>();
        for (int i = 0 ; i < stylesheets.length(); i++) {
            updateStyleSheets.add(parseStyleSheet(stylesheets.getJSONObject(i)));
        }
        return updateStyleSheets;
    }

    /**
     * A null object gives a null translation. "subTitle" takes precedence over "subtitle" when
     * both exist, and subTitle is an empty string when neither does.
     */
    public static Translation parseTranslation(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        String id = json.optString("_id");
        String title = json.optString("title");
        String subTitle = "";
        if (json.has("subTitle")) {
            subTitle = json.optString("subTitle");
        } else if (json.has("subtitle")) {
            subTitle = json.optString("subtitle");
        }
        String details = json.optString("details");
        String language = json.optString("language");

        return new Translation(id, title, subTitle, details, language);
    }

    /**
     * Elements that are not objects become null entries, since optJSONObject yields null and
     * parseTranslation returns null for it.
     */
    public static List<Translation> parseTranslations(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        } else {
            List<Translation> translations = new ArrayList<Translation>();
            for (int i = 0; i < jsonArray.length(); i++) {
                translations.add(parseTranslation(jsonArray.optJSONObject(i)));
            }
            return translations;
        }
    }

    /**
     * Both "_id" and "name" are required and throw JSONException when missing.
     */
    public static Universe parseUniverse(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String name = json.getString("name");
        return new Universe(id, name);
    }

    /**
     * Accepts both full universe objects and bare ids. For ["u1", {"_id": "u2", "name": "Main"}],
     * the result is Universe("u1", "") followed by Universe("u2", "Main").
     */
    public static List<Universe> parseUniverses(JSONArray json) throws JSONException {
        if (json == null) {
            return null;
        } else {
            List<Universe> universes = new ArrayList<Universe>();
            for (int i = 0; i < json.length(); i++) {
                universes.add(json.optJSONObject(i) != null ? parseUniverse(json.optJSONObject(i)) : new Universe(
                        json.optString(i),
                        ""
                ));
            }
            return universes;
        }
    }

    /**
     * Builds a ParsedUrlObject in which every section is optional and stays null when its key is
     * missing. A section that is present must be well formed, since it is read with get methods
     * that throw.
     */
    public static ParsedUrlObject parseUrlObject(String result) throws JSONException {
        JSONObject resultJson = new JSONObject(result);
        Venue venue = null;
        if (resultJson.has("venue")) {
            venue = parseVenue(resultJson.getJSONObject("venue"));
        }
        Place place = null;
        if (resultJson.has("place")) {
            place = parsePlace(resultJson.getJSONObject("place"));
        }
        String accessKey = null;
        if (resultJson.has("accessKey")) {
            accessKey = resultJson.getString("accessKey");
        }

        IndoorLocation indoorLocation = null;
        if (resultJson.has("indoorLocation")) {
            // The Android Location gets "url" as its provider name. A timestamp and an accuracy
            // are required, and the floor is null when missing or JSON null.
            JSONObject locationJson = resultJson.getJSONObject("indoorLocation");
            Location location = new Location("url");
            location.setLatitude(locationJson.getDouble("latitude"));
            location.setLongitude(locationJson.getDouble("longitude"));
            location.setTime(locationJson.getLong("timestamp"));
            location.setAccuracy((float) locationJson.getDouble("accuracy"));
            Double floor = null;
            if (!locationJson.isNull("floor")) {
                floor = locationJson.getDouble("floor");
            }
            indoorLocation = new IndoorLocation(location, floor);
        }

        String type = null;
        if (resultJson.has("type")) {
            type = resultJson.getString("type");
        }
        Double floor = null;
        // The assignment inside the condition reads the floor only when the key exists. {"floor":
        // 2} keeps 2.0. {"floor": null} makes optDouble return the Double.MAX_VALUE fallback,
        // which is reset to null. An absent key leaves floor null.
        if (resultJson.has("floor") && (floor = resultJson.optDouble("floor", Double.MAX_VALUE)) == Double.MAX_VALUE) {
            floor = null;
        }

        Universe universe = null;
        if (resultJson.has("universe")) {
            universe = parseUniverse(resultJson.getJSONObject("universe"));
        }

        LatLngBounds bounds = null;
        if (resultJson.has("bounds")) {
            // Bounds arrive as [[south lat, west lng], [north lat, east lng]] and
            // LatLngBounds.from takes north, east, south, west. For example [[48.0, 2.0], [48.1,
            // 2.1]] gives north 48.1, east 2.1, south 48.0 and west 2.0.
            JSONArray boundsArray = resultJson.getJSONArray("bounds");
            JSONArray southWest = boundsArray.getJSONArray(0);
            JSONArray northEast = boundsArray.getJSONArray(1);
            bounds = LatLngBounds.from(northEast.getDouble(0), northEast.getDouble(1), southWest.getDouble(0), southWest.getDouble(1));
        }

        Direction direction = null;
        if (resultJson.has("direction")) {
            JSONObject directionObject = resultJson.getJSONObject("direction");
            direction = parseDirection(directionObject);
        }

        DirectionPoint direction_from = null;
        // The origin is chosen by objectClass. A beacon takes lat and lon from its nested
        // "location" and its floor from the top level. A place goes through parsePlace. A location
        // takes lat, lon and floor directly. Any other class leaves the origin null.
        if (resultJson.has("from")) {
            JSONObject from = resultJson.getJSONObject("from");
            String fromClass = from.getString("objectClass");
            if (fromClass.equals("beacon")) {
                JSONObject beaconLocation = from.getJSONObject("location");
                direction_from = new LatLngFloor(beaconLocation.getDouble("lat"), beaconLocation.getDouble("lon"), from.getDouble("floor"));
            }
            if (fromClass.equals("place")) {
                direction_from = parsePlace(from);
            }
            if (fromClass.equals("location")) {
                direction_from = new LatLngFloor(from.getDouble("lat"), from.getDouble("lon"), from.getDouble("floor"));
            }
        }

        DirectionPoint direction_to = null;
        // The destination follows the same three objectClass rules as the origin above.
        if (resultJson.has("to")) {
            JSONObject to = resultJson.getJSONObject("to");
            String toClass = to.getString("objectClass");
            if (toClass.equals("beacon")) {
                JSONObject beaconLocation = to.getJSONObject("location");
                direction_to = new LatLngFloor(beaconLocation.getDouble("lat"), beaconLocation.getDouble("lon"), to.getDouble("floor"));
            }
            if (toClass.equals("place")) {
                direction_to = parsePlace(to);
            }
            if (toClass.equals("location")) {
                direction_to = new LatLngFloor(to.getDouble("lat"), to.getDouble("lon"), to.getDouble("floor"));
            }
        }

        Boolean accessibility = null;
        if (resultJson.has("accessibility")) {
            accessibility = resultJson.getBoolean("accessibility");
        }

        String language = null;
        if (resultJson.has("language")) {
            language = resultJson.getString("language");
        }

        Double zoom = null;
        if (resultJson.has("zoom")) {
            zoom = resultJson.getDouble("zoom");
        }

        return new ParsedUrlObject(venue, accessKey, indoorLocation, floor, type, bounds, place, direction_from, direction_to, direction, accessibility, universe, language, zoom);
    }

    /**
     * A missing "organizations" array yields an empty list rather than null. Name and email become
     * empty strings when absent.
     */
    public static UserInfo parseUser(String userJsonString) throws JSONException {
        JSONObject userJson = new JSONObject(userJsonString);
        String displayName = userJson.optString("displayName");
        String email = userJson.optString("email");
        JSONArray organizationsJson = userJson.optJSONArray("organizations");
        List<Organization> organizations = organizationsJson != null ? parseOrganizations(organizationsJson) : new ArrayList<Organization>();
        return new UserInfo(displayName, email, organizations);
    }

    public static Venue parseVenue(String contentJson) throws JSONException {
        return parseVenue(new JSONObject(contentJson));
    }

    /**
     * All five keys of the venue-content object are required. The places come from a separate
     * array argument rather than from the same object.
     */
    public static VenueContent parseVenueContent(JSONObject venueContentJsonObject, JSONArray placesJsonArray) throws JSONException {
        JSONObject venueObject = venueContentJsonObject.getJSONObject("venue");
        JSONArray layersJsonArray = venueContentJsonObject.getJSONArray("layers");
        JSONArray connectorPlacesJsonArray = venueContentJsonObject.getJSONArray("connectorPlaces");
        JSONObject universeObject = venueContentJsonObject.getJSONObject("universe");
        JSONArray styleSheetsJsonArray = venueContentJsonObject.getJSONArray("stylesheets");

        Venue venue = parseVenue(venueObject);
        List<Layer> layers = parseLayers(layersJsonArray);
        List<ConnectorPlace> connectorPlaces = parseConnectorPlaces(connectorPlacesJsonArray);
        Universe universe = parseUniverse(universeObject);
        List<StyleSheet> styleSheets = parseStyleSheets(styleSheetsJsonArray);
        List<Place> places = parsePlaces(placesJsonArray);

        return new VenueContent(venue,
                universe,
                places,
                layers,
                connectorPlaces,
                styleSheets);
    }

    /**
     * Parses text holding a JSON array of venues; every element must satisfy parseVenue's required
     * keys.
     */
    public static List<Venue> parseVenues(String venuesString) throws JSONException {
        List<Venue> venues = new ArrayList<Venue>();
        JSONArray venuesJsonArray = new JSONArray(venuesString);
        for (int i = 0; i < venuesJsonArray.length(); i++) {
            venues.add(parseVenue(venuesJsonArray.getJSONObject(i)));
        }
        return venues;
    }

    /**
     * Keys are zoom levels written as integer text, for example {"16": "z16.zip"} gives
     * 16→"z16.zip". A non-numeric key makes Integer.parseInt throw NumberFormatException. A null
     * object gives an empty map rather than null.
     */
    public static Map<Integer, String> parseZipUrlByZoom (JSONObject json) throws JSONException {
        Map<Integer, String> map = new HashMap<Integer, String>();
        if (json == null) {
            return map;
        } else {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(Integer.parseInt(key), json.getString(key));
            }
            return map;
        }
    }

    /**
     * The "style" object maps class names to style objects, and the stylesheet id becomes the
     * prefix of every class id built by parseStyleClass.
     */
    public static StyleSheet parseStyleSheet(JSONObject stylesheet) throws JSONException {
        String id = stylesheet.getString("_id");
        String name = stylesheet.getString("name");
        JSONObject stylesJson = stylesheet.getJSONObject("style");
        List<StyleClass> styleClasses = parseStyleClasses(id, stylesJson);
        return new StyleSheet(id, name, styleClasses);
    }

    /**
     * id, venueId, icon, latitude, longitude and type are required. The floor is optional, and the
     * cached icon is read only when a "cache" object exists.
     */
    public static ConnectorPlace parseConnectorPlace(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String venueId = json.getString("venueId");
        String icon = json.getString("icon");
        // getString turns a JSON null icon into the text "null". In that case the connector's
        // type, or null when there is no type, is used as the icon.
        if (icon == null || icon.equals("null")) {
            icon = json.optString("type", null);
        }
        final JSONObject cache = json.optJSONObject("cache");
        String cachedIcon = null;
        if (cache != null) {
            // When a cache object exists it must hold the "30" entry, or getString throws.
            cachedIcon = cache.getString("30");
        }
        Double latitude = json.getDouble("latitude");
        Double longitude = json.getDouble("longitude");
        // Double.MAX_VALUE marks a missing, null or non-numeric floor, which is then turned into
        // null.
        Double floor = json.optDouble("floor", Double.MAX_VALUE);
        if (floor == Double.MAX_VALUE) {
            floor = null;
        }
        String type = json.getString("type");
        LatLng coordinate = new LatLng(latitude, longitude);

        return new ConnectorPlace(id, venueId, coordinate, floor, icon, cachedIcon, type);
    }

    /**
     * Parses one direction; subdirections recurse through this same method. from, to, distance and
     * traveltime are required, and the route sections come from either "route" or "routes".
     */
    public static Direction parseDirection(JSONObject directionJsonObject) throws JSONException {
        DirectionPointWrapper from = parseDirectionPointWrapper(directionJsonObject.getJSONObject("from"));
        DirectionPointWrapper to = parseDirectionPointWrapper(directionJsonObject.getJSONObject("to"));
        Double distance = directionJsonObject.getDouble("distance");
        Double traveltime = directionJsonObject.getDouble("traveltime");

        List<Route> routes = new ArrayList<Route>();
        // "route" is read first, and "routes" only when "route" is not an array, so one of the two
        // must hold an array before the loop below runs.
        JSONArray routeJsonArray = directionJsonObject.optJSONArray("route");
        if (routeJsonArray == null) {
            routeJsonArray = directionJsonObject.optJSONArray("routes");
        }
        for (int i = 0; i < routeJsonArray.length(); i++) {
            Route route = parseRoute(routeJsonArray.getJSONObject(i));
            routes.add(route);
        }

        LatLngBounds bounds = null;
        JSONArray boundsArray = directionJsonObject.optJSONArray("bounds");
        // Bounds follow the same two formats as in parseRoute: an array is padded by parseBounds,
        // an object is not, and with neither the bounds stay null.
        if (boundsArray != null) {
            bounds = parseBounds(boundsArray);
        } else {
            JSONObject boundsObject = directionJsonObject.optJSONObject("bounds");
            if (boundsObject != null) {
                bounds = parseLatLngBounds(boundsObject);
            }
        }
        // Waypoints default to an empty list when the key is missing.
        List<DirectionPointWrapper> waypoints = new ArrayList<DirectionPointWrapper>();
        JSONArray waypointsJsonArray = directionJsonObject.optJSONArray("waypoints");
        if (waypointsJsonArray != null) {
            for (int i = 0 ; i < waypointsJsonArray.length(); i++) {
                DirectionPointWrapper waypoint = parseDirectionPointWrapper(waypointsJsonArray.getJSONObject(i));
                waypoints.add(waypoint);
            }
        }

        List<Direction> subDirections = new ArrayList<Direction>();
        // Each subdirection is a full direction object parsed by recursion, so it needs the same
        // required keys; the nesting depth is set only by the input.
        JSONArray subDirectionsJsonArray = directionJsonObject.optJSONArray("subdirections");
        if (subDirectionsJsonArray != null) {
            for (int i = 0; i < subDirectionsJsonArray.length(); i++) {
                JSONObject subDirectionObject = subDirectionsJsonArray.getJSONObject(i);
                Direction subDirection = parseDirection(subDirectionObject);
                subDirections.add(subDirection);
            }
        }

        // mode stays null unless the key exists, and a present mode must satisfy
        // parseDirectionMode.
        DirectionMode mode = null;
        if (directionJsonObject.has("mode")) {
            mode = parseDirectionMode(directionJsonObject.getJSONObject("mode"));
        }

        return new Direction(from, to, distance, traveltime, routes, bounds, waypoints, subDirections, mode);

    }

    public static DirectionPoint parseDirectionPoint(JSONObject directionPointJsonObject) throws JSONException {
        // Dispatches on the required "objectClass", matched exactly and with case, against four
        // class names.
        String objectClass = directionPointJsonObject.getString("objectClass");
        switch (objectClass) {
            case "LatLngFloor":
                // This goes through parseLatLngFloor, so the result keeps its floor.
                return parseLatLngFloor(directionPointJsonObject);
            case "LatLngFloorInVenue":
                return parseLatLngFloorInVenue(directionPointJsonObject);
            case "Place":
                return parsePlace(directionPointJsonObject);
            case "Placelist":
                return parsePlacelist(directionPointJsonObject);
        }
        // Any other objectClass gives null rather than an exception.
        return null;
    }

    /**
     * Expects each "distances" entry to nest its point under "to", with distance and traveltime
     * next to it and both required. parseDistanceResponseForRN reads a flat layout instead.
     */
    public static DistanceResponse parseDistanceResponse(JSONObject json) throws JSONException {
        DirectionPointWrapper from = parseDirectionPointWrapper(json.getJSONObject("from"));
        List<DirectionPointWrapperAndDistance> distances = new ArrayList<DirectionPointWrapperAndDistance>();
        JSONArray distancesJsonArray = json.getJSONArray("distances");
        for (int i = 0; i < distancesJsonArray.length(); i++) {
            JSONObject distanceJson = distancesJsonArray.getJSONObject(i);
            JSONObject toJson = distanceJson.getJSONObject("to");
            Double latitude = null;
            // As in parseDirectionPointWrapper, absent coordinates and floor stay null and absent
            // ids become empty strings.
            if (toJson.has("latitude")) {
                latitude = toJson.getDouble("latitude");
            }
            Double longitude = null;
            if (toJson.has("longitude")) {
                longitude = toJson.getDouble("longitude");
            }
            Double floor = null;
            if (toJson.has("floor")) {
                floor = toJson.getDouble("floor");
            }
            String venueId = toJson.optString("venueId");
            String placeId = toJson.optString("placeId");
            String placeListId = toJson.optString("placeListId");
            Double distance = distanceJson.getDouble("distance");
            Double traveltime = distanceJson.getDouble("traveltime");
            DirectionPointWrapperAndDistance wrapperAndDistance = new DirectionPointWrapperAndDistance(latitude,longitude,floor,venueId,placeId,placeListId,distance, traveltime);
            distances.add(wrapperAndDistance);
        }
        return new DistanceResponse(from, distances);
    }

    /**
     * Only "Polygon" and "Point" are recognised; any other type returns null. A non-null object
     * must have a "type" key, or getString throws.
     */
    public static Geometry parseGeometry(JSONObject geoJson) throws JSONException {
        if (geoJson == null) {
            return null;
        }
        Geometry updateGeometry = null;
        if (geoJson.getString("type").equals("Polygon")) {
            updateGeometry = parseGeometryPolygon(geoJson);
        }
        if (geoJson.getString("type").equals("Point")) {
            updateGeometry = parseGeometryPoint(geoJson);
        }
        return updateGeometry;
    }

    public static Issue parseIssue(JSONObject jsonObject) throws JSONException {
        // The id is null when "_id" is absent; the other text fields become empty strings.
        String id = jsonObject.has("_id") ? jsonObject.getString("_id") : null;
        String venueId = jsonObject.optString("venueId");
        String owner = jsonObject.optString("owner");
        String placeId = jsonObject.optString("placeId");
        String reporterEmail = jsonObject.optString("reporterEmail");
        // Status: 0 = closed, 1 = open
        int status = jsonObject.optString("status").equals("closed") ? 0 : 1;
        // Any status other than "closed", including a missing one, maps to 1, and any priority
        // other than "high" or "low", including a missing one, maps to 1.
        String priorityStr = jsonObject.optString("priority");
        // Priority: 0 = low, 1 = normal, 2 = high
        int priority = priorityStr.equals("high") ? 2 : priorityStr.equals("low") ? 0 : 1;
        String summary = jsonObject.optString("summary");
        String description = jsonObject.optString("description");
        String issueTypeId = jsonObject.optString("issueTypeId");
        return new Issue(id, venueId, owner, placeId, reporterEmail, status, priority, summary, description, issueTypeId);
    }

    /**
     * Returns an empty list for a null array, so callers get a list even when no issue types were
     * sent.
     */
    public static List<IssueType> parseIssueTypes(JSONArray json) throws JSONException {
        List<IssueType> issueTypes = new ArrayList<IssueType>();
        if (json == null) {
            return issueTypes;
        }
        for (int i = 0 ; i < json.length(); i++) {
            issueTypes.add(parseIssueType(json.getJSONObject(i)));
        }
        return issueTypes;
    }

    /**
     * Parses one layer. _id, name, type and venueId are required; the other fields take defaults
     * or sentinels when missing.
     */
    public static Layer parseLayer(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String name = json.getString("name");
        // Double.MAX_VALUE stands for a missing, null or non-numeric floor, which is then turned
        // into null.
        Double floor = json.optDouble("floor", Double.MAX_VALUE);
        if (floor.equals(Double.MAX_VALUE)) {
            floor = null;
        }
        String type = json.getString("type");
        String tilesUrlTemplate = json.optString("tilesUrlTemplate");
        String tilesZipUrl = json.optString("tilesZipUrl");
        // A missing tilesByZoomZipUrls object gives an empty map, so the layer always receives a
        // map.
        Map<Integer, String> tilesByZoomZipUrls = parseZipUrlByZoom(json.optJSONObject("tilesByZoomZipUrls"));
        String venueId = json.getString("venueId");
        // tilesMinZoom defaults to 15 when missing, while tilesMaxZoom and order default to 0.
        Integer tilesMinZoom = json.optInt("tilesMinZoom", 15);
        Integer tilesMaxZoom = json.optInt("tilesMaxZoom");
        String featureCollection = json.optString("featureCollection");
        String styleSheet = json.optString("styleSheet");
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));
        Integer order = json.optInt("order");

        String geoString;
        JSONObject geoStringTemp;
        if (json.has("geometry")) {
            geoStringTemp = json.getJSONObject("geometry");
            // The geometry is parsed as a GeoJSON Polygon and written back out, so the stored text
            // is the Mapbox serialisation rather than the input text.
            geoString = Polygon.fromJson(geoStringTemp.toString()).toJson();
        } else {
            geoString = "{}";
        }

        // Double.MAX_VALUE marks each of the four explicit limits as missing.
        Double latitudeMin = json.optDouble("latitudeMin", Double.MAX_VALUE);
        Double latitudeMax = json.optDouble("latitudeMax", Double.MAX_VALUE);
        Double longitudeMin = json.optDouble("longitudeMin", Double.MAX_VALUE);
        Double longitudeMax = json.optDouble("longitudeMax", Double.MAX_VALUE);

        LatLngBounds bounds = null;
        // Explicit bounds are built only when all four limits are present. For example latitudes
        // 48.0 to 48.1 and longitudes 2.0 to 2.1 give corners (48.0, 2.0) and (48.1, 2.1), with no
        // padding.
        if (!latitudeMin.equals(Double.MAX_VALUE) && !latitudeMax.equals(Double.MAX_VALUE) &&
                !longitudeMin.equals(Double.MAX_VALUE) && !longitudeMax.equals(Double.MAX_VALUE)) {
            LatLng southWest = new LatLng(latitudeMin, longitudeMin);
            LatLng northEast = new LatLng(latitudeMax, longitudeMax);
            bounds = new LatLngBounds.Builder()
                    .include(southWest)
                    .include(northEast)
                    .build();
        }

        JSONObject boundsJson = json.optJSONObject("bounds");
        // The "bounds" object is used only when the four explicit limits did not all exist.
        if (bounds == null && boundsJson != null) {
            bounds = parseLatLngBounds(boundsJson);
        }

        // Double.MIN_VALUE marks a missing zoom, which then becomes a null Float. A present value
        // such as 16.5 becomes 16.5f.
        double minZoom = json.optDouble("minZoom", Double.MIN_VALUE);
        double maxZoom = json.optDouble("maxZoom", Double.MIN_VALUE);

        Float minZoomF = null;
        if (minZoom != Double.MIN_VALUE) {
            minZoomF = (float) minZoom;
        }

        Float maxZoomF = null;
        if (maxZoom != Double.MIN_VALUE) {
            maxZoomF = (float) maxZoom;
        }

        return new Layer(id, name, floor, type, tilesUrlTemplate, tilesZipUrl, tilesByZoomZipUrls, venueId, tilesMinZoom, tilesMaxZoom, universes, featureCollection, styleSheet, order, geoString, bounds, minZoomF, maxZoomF);
    }

    /**
     * Parses one place. _id, venueId, name and alias are required. Style values start from
     * defaults, are overridden by the place type's style and then by the place's own style.
     */
    public static Place parsePlace(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String venueId = json.getString("venueId");
        String name = json.getString("name");
        String alias = json.getString("alias");

        final JSONObject cache = json.optJSONObject("cache");
        String cachedIcon = null;
        // When a "cache" object exists it must hold the "30" entry; its text is passed in the
        // constructor slot that parsePlaceRN fills with iconBase64.
        if (cache != null) cachedIcon = cache.getString("30");

        // Style
        boolean markerDisplay = false;
        // Defaults used when neither style object sets a value: no marker, zero width and
        // opacities, an empty marker URL and #FF0000 for both colours.
        Integer strokeWidth = 0;
        double fillOpacity = 0;
        double strokeOpacity = 0;

        String markerUrl = "";
        String fillColor = "#FF0000";
        String strokeColor = "#FF0000";
        // The place type's style is applied first, so the place's own style read further down
        // overrides it value by value.
        JSONObject placeTypeJsonObject = json.optJSONObject("placeType");
        JSONObject styleTempJson;
        if (placeTypeJsonObject != null) {
            styleTempJson = placeTypeJsonObject.optJSONObject("style");

            if (styleTempJson != null) {
                // Empty strings are ignored, so an empty markerUrl or colour does not erase the
                // default or an earlier value.
                if (!styleTempJson.isNull("markerUrl") && !styleTempJson.getString("markerUrl").equals("")) {
                    markerUrl = styleTempJson.getString("markerUrl");
                }

                if (!styleTempJson.isNull("fillColor") && !styleTempJson.getString("fillColor").equals("")) {
                    // Colours are stored in lower case. For example "#AABBCC" becomes "#aabbcc",
                    // and a later empty fillColor in the place's style leaves it unchanged.
                    fillColor = styleTempJson.getString("fillColor").toLowerCase();
                }

                if (!styleTempJson.isNull("strokeColor") && !styleTempJson.getString("strokeColor").equals("")) {
                    strokeColor = styleTempJson.getString("strokeColor").toLowerCase();
                }

                if (!styleTempJson.isNull("markerDisplay")) {
                    markerDisplay = styleTempJson.getBoolean("markerDisplay");
                }

                if (!styleTempJson.isNull("strokeWidth")) {
                    strokeWidth = styleTempJson.getInt("strokeWidth");
                }

                if (!styleTempJson.isNull("fillOpacity")) {
                    fillOpacity = styleTempJson.getDouble("fillOpacity");
                }

                if (!styleTempJson.isNull("strokeOpacity")) {
                    strokeOpacity = styleTempJson.getDouble("strokeOpacity");
                }
            }
        }

        // The place's own style is applied second with the same rules, so its non-null and
        // non-empty values win over the place type's.
        styleTempJson = json.optJSONObject("style");

        if (styleTempJson != null) {
            if (!styleTempJson.isNull("markerUrl") && !styleTempJson.getString("markerUrl").equals("")) {
                markerUrl = styleTempJson.getString("markerUrl");
            }

            if (!styleTempJson.isNull("fillColor") && !styleTempJson.getString("fillColor").equals("")) {
                fillColor = styleTempJson.getString("fillColor").toLowerCase();
            }

            if (!styleTempJson.isNull("strokeColor") && !styleTempJson.getString("strokeColor").equals("")) {
                strokeColor = styleTempJson.getString("strokeColor").toLowerCase();
            }

            if (!styleTempJson.isNull("markerDisplay")) {
                markerDisplay = styleTempJson.getBoolean("markerDisplay");
            }

            if (!styleTempJson.isNull("strokeWidth")) {
                strokeWidth = styleTempJson.getInt("strokeWidth");
            }

            if (!styleTempJson.isNull("fillOpacity")) {
                fillOpacity = styleTempJson.getDouble("fillOpacity");
            }

            if (!styleTempJson.isNull("strokeOpacity")) {
                strokeOpacity = styleTempJson.getDouble("strokeOpacity");
            }

        }

        // Universes
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));

        // Translations
        List<Translation> translations = parseTranslations(json.optJSONArray("translations"));

        // Search / View options
        Boolean isSearchable = json.optBoolean("isSearchable");
        // Missing or non-boolean flags read as false through optBoolean.
        Boolean isVisible = json.optBoolean("isVisible");
        Boolean isClickable = json.optBoolean("isClickable");


        // Tags
        JSONArray tagsJson = json.optJSONArray("tags");
        List<String> tags = new ArrayList<String>();
        if (tagsJson != null) {
            for (int i  = 0 ; i < tagsJson.length(); i++) {
                tags.add(tagsJson.getString(i));
            }
        }


        Integer order = json.optInt("order");
        // A missing, null or non-numeric floor becomes null through the Double.MAX_VALUE sentinel.
        Double floor = json.optDouble("floor", Double.MAX_VALUE);
        if (floor.equals(Double.MAX_VALUE)) {
            floor = null;
        }

        // Marker and entrance are read without a floor and are null when their objects are absent.
        LatLngFloor marker = parseLatLng(json.optJSONObject("marker"));
        LatLngFloor entrance = parseLatLng(json.optJSONObject("entrance"));

        // The geometry defaults to the text "{}" and is otherwise copied as its raw JSON text.
        String geoString = new JSONObject("{}").toString();
        JSONObject geoStringTemp;
        if (json.has("geometry")) {
            geoStringTemp = json.optJSONObject("geometry");
            geoString = geoStringTemp.toString();
        }

        String placeTypeId = json.optString("placeTypeId");
        JSONObject data = json.optJSONObject("data");

        // Zoom limits default to 18 and 100 when absent.
        double minZoom = json.optDouble("minZoom", 18.0);
        double maxZoom = json.optDouble("maxZoom", 100.0);

        // Photos
        JSONArray photosArray = json.optJSONArray("photos");
        List<String> photos = new ArrayList<String>();
        if (photosArray != null) {
            for (int i = 0 ; i < photosArray.length() ; i++) {
                String str = photosArray.getString(i);
                photos.add(str);
            }
        }

        // Opening hours
        JSONArray openingHoursJsonArray = json.optJSONArray("openingHours");
        List<Map<String, Object>> openingHours = new ArrayList<Map<String, Object>> ();
        if (openingHoursJsonArray != null) {
            for (int i = 0 ; i < openingHoursJsonArray.length(); i++) {
                Map<String, Object> periodMap = new HashMap<String, Object>();
                JSONObject periodJson = openingHoursJsonArray.getJSONObject(i);
                JSONArray names = periodJson.names();
                if (names != null) {
                    for (int j = 0 ; j < names.length(); j++) {
                        periodMap.put(names.getString(j), periodJson.get(names.getString(j)));
                    }
                }
                openingHours.add(periodMap);
            }
        }

        String phone = json.optString("phone");
        // optString turns a JSON null into the text "null", which is blanked here for phone and
        // for website below.
        if (phone.equals("null")) {
            phone = "";
        }
        String website = json.optString("website");
        if (website.equals("null")) {
            website = "";
        }

        Integer capacity = null;
        // getString returns "null" for a JSON null capacity, so that case leaves capacity null
        // instead of becoming 0.
        if (json.has("capacity") && !json.getString("capacity").equals("null")) {
            capacity = json.optInt("capacity");
        }

        FloorDetails floorDetails = null;
        // floorDetails is parsed only when the key exists and is not JSON null.
        if (json.has("floorDetails") && !json.isNull("floorDetails")) {
            floorDetails = parseFloorDetails(json.getJSONObject("floorDetails"));
        }

        return new Place(id,
                venueId,
                name,
                alias,
                markerUrl,
                cachedIcon,
                fillColor,
                strokeColor,
                fillOpacity,
                strokeOpacity,
                strokeWidth,
                order,
                floor,
                isSearchable,
                isVisible,
                isClickable,
                marker,
                entrance,
                geoString,
                universes,
                translations,
                placeTypeId,
                markerDisplay,
                data,
                minZoom,
                maxZoom,
                photos,
                openingHours,
                phone,
                website,
                capacity,
                floorDetails
        );
    }

    /**
     * Parses full place details. _id is required. Missing or null text fields become empty
     * strings, while optional collections are null or empty lists as noted below.
     */
    public static PlaceDetails parsePlaceDetails(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String name = "";
        // The has and isNull guard keeps a JSON null name from becoming the text "null" through
        // optString.
        if (json.has("name") && !json.isNull("name")) {
            name = json.optString("name");
        }

        // The "floor" object gives the floor details, or null when it is absent or not an object.
        FloorDetails floorDetails = parseFloorDetails(json.optJSONObject("floor"));

        String geoString = new JSONObject("{}").toString();
        if (json.has("geometry")) {
            geoString = json.optJSONObject("geometry").toString();
        }


        LatLngFloor marker = null;
        if (json.has("marker")) {
            LatLngFloor markerTmp = parseLatLng(json.optJSONObject("marker"));
            // The marker takes its floor from the floor details' number, so a marker is expected
            // to come with a floor object.
            marker = new LatLngFloor(markerTmp, floorDetails.getNumber());
        }

        // The four maps are one-level copies and are null when their keys are absent; the place
        // type is read from lowercase "placetype".
        Map<String, Object> placeTypeMap = parseMap(json.optJSONObject("placetype"));
        Map<String, Object> venueMap = parseMap(json.optJSONObject("venue"));
        Map<String, Object> styleMap = parseMap(json.optJSONObject("style"));
        Map<String, Object> dataMap = parseMap(json.optJSONObject("data"));

        List<Translation> translations = parseTranslations(json.optJSONArray("translations"));
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));

        // Photos
        JSONArray photosArray = json.optJSONArray("photos");
        List<String> photos = new ArrayList<String>();
        if (photosArray != null) {
            for (int i = 0 ; i < photosArray.length() ; i++) {
                String str = photosArray.getString(i);
                photos.add(str);
            }
        }

        // Opening hours
        JSONArray openingHoursJsonArray = json.optJSONArray("openingHours");
        // Opening hours are always a list, empty when absent, and each period is flattened to a
        // map of its top-level keys.
        List<Map<String, Object>> openingHours = new ArrayList<Map<String, Object>> ();
        if (openingHoursJsonArray != null) {
            for (int i = 0 ; i < openingHoursJsonArray.length(); i++) {
                Map<String, Object> periodMap = new HashMap<String, Object>();
                JSONObject periodJson = openingHoursJsonArray.getJSONObject(i);
                JSONArray names = periodJson.names();
                if (names != null) {
                    for (int j = 0 ; j < names.length(); j++) {
                        periodMap.put(names.getString(j), periodJson.get(names.getString(j)));
                    }
                }
                openingHours.add(periodMap);
            }
        }

        String phone = "";
        if (json.has("phone") && !json.isNull("phone")) {
            phone = json.optString("phone");
        }

        String website = "";
        if (json.has("website") && !json.isNull("website")) {
            website = json.optString("website");
        }

        // capacity stays null unless a non-null value exists.
        Integer capacity = null;
        if (json.has("capacity") && !json.isNull("capacity")) {
            capacity = json.optInt("capacity");
        }

        String timezone = "";
        if (json.has("timezone") && !json.isNull("timezone")) {
            timezone = json.optString("timezone");
        }

        String calendarEmail = "";
        if (json.has("calendarEmail") && !json.isNull("calendarEmail")) {
            calendarEmail = json.optString("calendarEmail");
        }

        String shareLink = "";
        if (json.has("shareLink") && !json.isNull("shareLink")) {
            shareLink = json.optString("shareLink");
        }

        // Calendar events stay null when the key is absent, unlike opening hours, and each event
        // is flattened like an opening-hours period.
        List<Map<String, Object>> calendarEvents = null;
        JSONArray calendarEventsJsonArray = json.optJSONArray("calendarEvents");
        if (calendarEventsJsonArray != null) {
            calendarEvents = new ArrayList<Map<String, Object>> ();
            for (int i = 0 ; i < calendarEventsJsonArray.length(); i++) {
                Map<String, Object> calendarEventMap = new HashMap<String, Object>();
                JSONObject calendarEventJson = calendarEventsJsonArray.getJSONObject(i);
                JSONArray names = calendarEventJson.names();
                if (names != null) {
                    for (int j = 0 ; j < names.length(); j++) {
                        calendarEventMap.put(names.getString(j), calendarEventJson.get(names.getString(j)));
                    }
                }
                calendarEvents.add(calendarEventMap);
            }
        }

        List<IssueType> issueTypes = null;
        // Issue types are parsed only when present and not null; otherwise the field is null.
        if (json.has("issueTypes") && !json.isNull("issueTypes")) {
            issueTypes = parseIssueTypes(json.optJSONArray("issueTypes"));
        }

        return new PlaceDetails(id,
                name,
                floorDetails,
                geoString,
                marker,
                placeTypeMap,
                venueMap,
                styleMap,
                dataMap,
                translations,
                universes,
                calendarEmail,
                photos,
                openingHours,
                phone,
                website,
                capacity,
                timezone,
                shareLink,
                calendarEvents,
                issueTypes
                );
    }

    /**
     * Parses a place list. _id, name, alias, venueId, translations, placeIds and isSearchable are
     * all required; universes and data are optional.
     */
    public static Placelist parsePlacelist(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String name = json.getString("name");
        String alias = json.getString("alias");
        String venueId = json.getString("venueId");

        // Translations
        List<Translation> translations = parseTranslations(json.getJSONArray("translations"));

        // Universes
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));

        // Place ids
        List<String> placeIds = new ArrayList<String>();
        // Every place id is read with getString, so the list keeps one id per array element and in
        // the same order.
        JSONArray placeIdString = json.getJSONArray("placeIds");
        for (int i=0; i < placeIdString.length(); i++) {
            placeIds.add(placeIdString.getString(i));
        }

        String iconUrl = null;
        // "icon" takes precedence over "iconUrl", and iconUrl stays null when neither exists.
        if (json.has("icon")) {
            iconUrl = json.optString("icon");
        } else if (json.has("iconUrl")) {
            iconUrl = json.optString("iconUrl");
        }

        // Search options
        boolean isSearchable = json.getBoolean("isSearchable");

        // Data
        JSONObject data = json.optJSONObject("data");

        return new Placelist(id, name, alias, translations, universes, placeIds, iconUrl, isSearchable, venueId, data);
    }

    /**
     * Parses one venue. _id, name, owner, alias, defaultLanguage and supportedLanguages are
     * required; icon, position, zoom, date and camera defaults fall back as described below.
     */
    public static Venue parseVenue(JSONObject json) throws JSONException {
        String id = json.getString("_id");
        String name = json.getString("name");
        String owner = json.getString("owner");
        String alias = json.getString("alias");
        String defaultLanguage = json.getString("defaultLanguage");

        JSONArray supportedLanguagesJsonArray = json.getJSONArray("supportedLanguages");
        List<String> supportedLanguages = new ArrayList<String>();
        for (int i = 0; i < supportedLanguagesJsonArray.length(); i++) {
            supportedLanguages.add(supportedLanguagesJsonArray.getString(i));
        }

        // A fixed default icon URL is used when "icon" is missing, null, or empty. When only
        // "iconUrl" exists, its value is used as given.
        String iconUrl = "https://cdn.example/sdk/js/images/venue-50.png";
        if (json.has("icon")) {
            iconUrl = json.optString("icon", "https://cdn.example/sdk/js/images/venue-50.png");
            if ("null".equals(iconUrl) || "".equals(iconUrl)) {
                iconUrl = "https://cdn.example/sdk/js/images/venue-50.png";
            }
        } else if (json.has("iconUrl")) {
            iconUrl = json.optString("iconUrl");
        }

        String iconBase64 = null;
        final JSONObject cache;
        // The cache's "30" entry is taken first, and a top-level "iconBase64" then overrides it
        // when present.
        if (json.has("cache")) {
            cache = json.optJSONObject("cache");
            if (cache != null) {
                if (cache.has("30")) {
                    iconBase64 = cache.optString("30");
                }
            }
        }
        if (json.has("iconBase64")) {
            iconBase64 = json.optString("iconBase64");
        }

        LatLngFloor latLng = null;
        // "marker" takes precedence over "markerCoordinate"; both are read without a floor.
        if (json.has("marker")) {
            latLng = parseLatLng(json.optJSONObject("marker"));
        } else if (json.has("markerCoordinate")) {
            latLng = parseLatLng(json.optJSONObject("markerCoordinate"));
        }

        LatLngFloor defaultCenter = parseLatLng(json.optJSONObject("defaultCenter"));

        Double defaultZoom = null;
        // defaultZoom stays null when the key is missing or JSON null; any other value must be
        // numeric.
        if (!json.isNull("defaultZoom")) {
            defaultZoom = json.getDouble("defaultZoom");
        }

        // GeoString
        String geoString;
        JSONObject geoStringTemp;
        if (json.has("geometry")) {
            geoStringTemp = json.optJSONObject("geometry");
            geoString = geoStringTemp.toString();
        } else {
            geoString = "{}";
        }

        // Universes
        List<Universe> universes = parseUniverses(json.optJSONArray("universes"));

        // Translations
        List<Translation> translations = parseTranslations(json.optJSONArray("translations"));

        // Missing or non-boolean deployment flags read as false.
        Boolean areQrcodesDeployed = json.optBoolean("areQrcodesDeployed");
        Boolean areIbeaconsDeployed = json.optBoolean("areIbeaconsDeployed");

        Date updated;
        // The pattern has no zone, so the time is read in the device's default time zone.
        // DateFormat.parse(String) need not consume the whole text, so anything after the seconds
        // is ignored. A missing "updated" yields an empty string, which fails to parse.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            updated = format.parse(json.optString("updated"));
        } catch (ParseException e) {
            // Parsing failed, the current date is used instead
            updated = new Date();
        }

        JSONObject data = json.optJSONObject("data");

        JSONObject indoorLocationProviders = json.optJSONObject("indoorLocationProviders");

        // Default values
        double defaultFloor = json.optDouble("defaultFloor", Double.MIN_VALUE);
        // Double.MIN_VALUE marks missing camera defaults and is positive, so a missing bearing is
        // not wrapped. A negative bearing gets 360 added once, for example -90 becomes 270.
        double defaultBearing = json.optDouble("defaultBearing", Double.MIN_VALUE);
        if (defaultBearing < 0) {
            defaultBearing = 360 + defaultBearing;
        }
        double defaultPitch = json.optDouble("defaultPitch", Double.MIN_VALUE);

        return new Venue(id,
                name,
                owner,
                alias,
                defaultLanguage,
                supportedLanguages,
                iconUrl,
                iconBase64,
                latLng,
                defaultCenter,
                defaultZoom,
                geoString,
                universes,
                translations,
                areQrcodesDeployed,
                areIbeaconsDeployed,
                updated,
                data,
                indoorLocationProviders,
                defaultFloor,
                defaultBearing,
                defaultPitch
        );
    }

    public static Universe parseUniverse(String universeString) throws JSONException {
        return parseUniverse(new JSONObject(universeString));
    }

    /**
     * Parses text holding a JSON array of connector places, keeping their order.
     */
    public static List<ConnectorPlace> parseConnectorPlaces(String connectorPlacesString) throws JSONException {
        List<ConnectorPlace> connectorPlaces = new ArrayList<ConnectorPlace>();
        JSONArray connectorPlacesJsonArray = new JSONArray(connectorPlacesString);
        for (int i = 0; i < connectorPlacesJsonArray.length(); i++) {
            connectorPlaces.add(parseConnectorPlace(connectorPlacesJsonArray.getJSONObject(i)));
        }
        return connectorPlaces;
    }

    /**
     * Parses text holding a JSON array of layers, keeping their order.
     */
    public static List<Layer> parseLayers(String layersString) throws JSONException {
        List<Layer> layers = new ArrayList<Layer>();
        JSONArray layersJsonArray = new JSONArray(layersString);
        for (int i = 0; i < layersJsonArray.length(); i++) {
            layers.add(parseLayer(layersJsonArray.getJSONObject(i)));
        }
        return layers;
    }

    public static List<Place> parsePlaces(String contentJson) throws JSONException {
        List<Place> p = new ArrayList<Place>();
        JSONArray content = new JSONArray(contentJson);
        for (int i = 0; i < content.length(); i++) {
            p.add(parsePlace(content.getJSONObject(i)));
        }
        return p;
    }

    public static List<Venue> parseVenues(JSONArray venuesJson) throws JSONException {
        List<Venue> venues = new ArrayList<Venue>();
        for (int i = 0; i < venuesJson.length(); i++) {
            venues.add(parseVenue(venuesJson.getJSONObject(i)));
        }
        return venues;
    }

    /**
     * Unlike parseUniverses(JSONArray), every element here must be a full universe object, a null
     * array is not accepted, and the result is never null.
     */
    public static List<Universe> parseUniverses(String universesString) throws JSONException {
        List<Universe> universes = new ArrayList<Universe>();
        JSONArray universesJsonArray = new JSONArray(universesString);
        for (int i = 0; i < universesJsonArray.length(); i++) {
            universes.add(parseUniverse(universesJsonArray.getJSONObject(i)));
        }
        return universes;
    }

    /**
     * The error's "code" value is stored as its type, and the field name comes from the key under
     * which the error appeared. Missing "expected" values give an empty list.
     */
    private static IssueError.IssueFieldError parseIssueFieldError(JSONObject jsonObject, String field) {
        String message = jsonObject.optString("message");
        String type = jsonObject.optString("code");
        JSONArray expectedJsonArray = jsonObject.optJSONArray("expected");
        List<String> expected = new ArrayList<String>();
        if (expectedJsonArray != null) {
            for (int i = 0 ; i < expectedJsonArray.length(); i++) {
                expected.add(expectedJsonArray.optString(i));
            }
        }
        return new IssueError.IssueFieldError(
                message,
                field,
                type,
                expected
        );
    }

}

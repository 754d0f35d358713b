// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Calls of the pellatro API server named by PellatroConfiguration (GET, JSON answers, the API key
// as a parameter); answers go to the callback from a background thread. JSON fields follow the
// API's names: "_id", "alias", "name", "venueId", "floors" [{"number", "name"}],
// "indoorLocationProviders", "marker" {"latitude", "longitude", "floor"}, "distance",
// "traveltime", "path".
package io.pellatro.mapwizesdk.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

public class PellatroApi {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final PellatroConfiguration configuration;

    public PellatroApi(PellatroConfiguration configuration) {
        this.configuration = configuration;
    }

    public void getVenueWithAlias(String alias, ApiCallback<Venue> callback) {
        run(callback, () -> {
            JSONArray venues = new JSONArray(get("/v1/venues", "alias", alias));
            if (venues.length() == 0) {
                throw new IOException("No venue with alias " + alias);
            }
            return venue(venues.getJSONObject(0));
        });
    }

    public void getVenue(String id, ApiCallback<Venue> callback) {
        run(callback, () -> venue(new JSONObject(get("/v1/venues/" + URLEncoder.encode(id, "UTF-8")))));
    }

    public void getPlaceWithAlias(String alias, Venue venue, ApiCallback<Place> callback) {
        run(callback, () -> {
            JSONArray places = new JSONArray(get("/v1/places", "venueId", venue.getId(), "alias", alias));
            if (places.length() == 0) {
                throw new IOException("No place with alias " + alias + " in venue " + venue.getId());
            }
            return place(places.getJSONObject(0));
        });
    }

    public void getPlace(String id, ApiCallback<Place> callback) {
        run(callback, () -> place(new JSONObject(get("/v1/places/" + URLEncoder.encode(id, "UTF-8")))));
    }

    public void getDirection(DirectionPoint from, DirectionPoint to, boolean isAccessible, ApiCallback<Direction> callback) {
        run(callback, () -> direction(new JSONObject(get("/v1/directions",
                "from", from.toDirectionParameter(), "to", to.toDirectionParameter(),
                "isAccessible", String.valueOf(isAccessible)))));
    }

    /** The SDK settings of the API key ({"whiteLabel": true|false}). */
    public void getSDKConfig(ApiCallback<SDKConfig> callback) {
        run(callback, () -> new SDKConfig(new JSONObject(get("/v1/sdkConfig")).optBoolean("whiteLabel", false)));
    }

    private interface Call<T> {
        T call() throws Exception;
    }

    private <T> void run(ApiCallback<T> callback, Call<T> call) {
        executor.execute(() -> {
            T result;
            try {
                result = call.call();
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(result);
        });
    }

    private String get(String path, String... parameters) throws IOException {
        String server = configuration.getServerUrl();
        if (server == null || server.isEmpty()) {
            throw new IOException("No pellatro API server configured");
        }
        StringBuilder url = new StringBuilder(server.replaceAll("/+$", "")).append(path)
                .append("?api_key=").append(URLEncoder.encode(configuration.getApiKey(), "UTF-8"));
        for (int i = 0; i + 1 < parameters.length; i += 2) {
            url.append('&').append(parameters[i]).append('=').append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("GET " + path + ": HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    static Venue venue(JSONObject json) throws org.json.JSONException {
        List<Floor> floors = new ArrayList<>();
        JSONArray floorsJson = json.optJSONArray("floors");
        for (int i = 0; floorsJson != null && i < floorsJson.length(); i++) {
            JSONObject floor = floorsJson.getJSONObject(i);
            floors.add(new Floor(floor.getDouble("number"), floor.optString("name", "")));
        }
        Venue venue = new Venue(json.getString("_id"), json.optString("alias", ""), json.optString("name", ""), floors,
                json.optJSONObject("indoorLocationProviders"));
        venue.setDefaultCamera(point(json.optJSONObject("defaultCenter")),
                json.has("defaultZoom") ? (Number) json.getDouble("defaultZoom") : null,
                json.optDouble("defaultBearing", 0.0), json.optDouble("defaultPitch", 0.0));
        return venue;
    }

    static Place place(JSONObject json) throws org.json.JSONException {
        return new Place(json.getString("_id"), json.optString("alias", ""), json.optString("name", ""),
                json.optString("venueId", ""), point(json.optJSONObject("marker")));
    }

    static Direction direction(JSONObject json) throws org.json.JSONException {
        List<LatLngFloor> path = new ArrayList<>();
        JSONArray pathJson = json.optJSONArray("path");
        for (int i = 0; pathJson != null && i < pathJson.length(); i++) {
            path.add(point(pathJson.getJSONObject(i)));
        }
        return new Direction(json.getDouble("distance"), json.getDouble("traveltime"), path);
    }

    private static LatLngFloor point(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new LatLngFloor(json.optDouble("latitude"), json.optDouble("longitude"),
                json.isNull("floor") ? null : json.optDouble("floor"));
    }
}

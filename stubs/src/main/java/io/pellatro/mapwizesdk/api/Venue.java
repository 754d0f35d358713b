// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A venue (a station): its id, alias, name, floors and the indoor location providers it
// declares (JSON, e.g. {"telmeno": {"enabled": true, "apiKey": "..."}}).
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

import org.json.JSONObject;

public class Venue {
    private final String id;
    private final String alias;
    private final String name;
    private final List<Floor> floors;
    private final JSONObject indoorLocationProviders;
    private LatLng defaultCenter;
    private Number defaultZoom;
    private double defaultBearing;
    private double defaultPitch;

    public Venue(String id, String alias, String name, List<Floor> floors, JSONObject indoorLocationProviders) {
        this.id = id;
        this.alias = alias;
        this.name = name;
        this.floors = floors;
        this.indoorLocationProviders = indoorLocationProviders;
    }

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public List<Floor> getFloors() {
        return floors;
    }

    public JSONObject getIndoorLocationProviders() {
        return indoorLocationProviders;
    }

    /** The camera the venue is shown with (from the API's "defaultCenter", "defaultZoom",
     * "defaultBearing" and "defaultPitch"); the center and zoom are null when the venue gives none. */
    void setDefaultCamera(LatLng center, Number zoom, double bearing, double pitch) {
        this.defaultCenter = center;
        this.defaultZoom = zoom;
        this.defaultBearing = bearing;
        this.defaultPitch = pitch;
    }

    public LatLng getDefaultCenter() {
        return defaultCenter;
    }

    public Number getDefaultZoom() {
        return defaultZoom;
    }

    public double getDefaultBearing() {
        return defaultBearing;
    }

    public double getDefaultPitch() {
        return defaultPitch;
    }
}

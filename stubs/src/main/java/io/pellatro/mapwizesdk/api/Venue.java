// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A venue (a station): its id, alias, name, floors and the indoor location providers it
// declares (JSON, e.g. {"telmeno": {"enabled": true, "apiKey": "..."}}).
package io.pellatro.mapwizesdk.api;

import java.util.List;

import org.json.JSONObject;

public class Venue {
    private final String id;
    private final String alias;
    private final String name;
    private final List<Floor> floors;
    private final JSONObject indoorLocationProviders;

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
}

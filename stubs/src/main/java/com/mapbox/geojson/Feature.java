// Stand-in for the Mapbox GeoJSON library (com.mapbox.geojson) as the legacy map SDK uses it.
// A feature with its string properties.
package com.mapbox.geojson;

import java.util.HashMap;
import java.util.Map;

public final class Feature {
    private final Map<String, String> properties = new HashMap<>();

    public String getStringProperty(String key) {
        return properties.get(key);
    }

}

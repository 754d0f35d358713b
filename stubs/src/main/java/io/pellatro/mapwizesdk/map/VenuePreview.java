// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A venue as the map shows it before it is loaded: its id and camera.
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class VenuePreview {
    private final String id;
    private final LatLng defaultCenter;
    private final Number defaultZoom;

    public VenuePreview(String id, LatLng defaultCenter, Number defaultZoom) {
        this.id = id;
        this.defaultCenter = defaultCenter;
        this.defaultZoom = defaultZoom;
    }

    public String getId() {
        return id;
    }

    public LatLng getDefaultCenter() {
        return defaultCenter;
    }

    public Number getDefaultZoom() {
        return defaultZoom;
    }

    public double getDefaultBearing() {
        return 0.0;
    }

    public double getDefaultPitch() {
        return 0.0;
    }
}

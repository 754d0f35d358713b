// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A point of interest of a venue.
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Place implements DirectionPoint {
    private final String id;
    private final String alias;
    private final String name;
    private final String venueId;
    private final LatLngFloor marker;

    public Place(String id, String alias, String name, String venueId, LatLngFloor marker) {
        this.id = id;
        this.alias = alias;
        this.name = name;
        this.venueId = venueId;
        this.marker = marker;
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

    public String getVenueId() {
        return venueId;
    }

    public LatLngFloor getMarker() {
        return marker;
    }

    @Override
    public String toDirectionParameter() {
        return "place:" + id;
    }

    /** Places are shown from zoom 18 on. */
    public Number getMinZoom() {
        return 18;
    }

    public LatLng getMarkerCoordinate() {
        return getMarker();
    }
}

// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// The south-west and north-east corners of an area.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    private final LatLng southWest;
    private final LatLng northEast;

    public LatLngBounds(LatLng southWest, LatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public LatLng getNorthEast() {
        return northEast;
    }
}

// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// A geographic position.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private double latitude;
    private double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

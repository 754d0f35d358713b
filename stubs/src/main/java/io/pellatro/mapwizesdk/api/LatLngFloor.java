// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A position with its floor (null when unknown).
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class LatLngFloor extends LatLng implements DirectionPoint {
    private final double latitude;
    private final double longitude;
    private final Double floor;

    /** A map position (such as the camera target), with no floor. */
    public LatLngFloor(LatLng latLng) {
        this(latLng.getLatitude(), latLng.getLongitude(), null);
    }

    public LatLngFloor(double latitude, double longitude, Double floor) {
        super(latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public Double getFloor() {
        return floor;
    }

    @Override
    public String toDirectionParameter() {
        return latitude + "," + longitude + (floor == null ? "" : "," + floor);
    }
}

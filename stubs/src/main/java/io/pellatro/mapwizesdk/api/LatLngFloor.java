// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A position with its floor (null when unknown).
package io.pellatro.mapwizesdk.api;

public class LatLngFloor implements DirectionPoint {
    private final double latitude;
    private final double longitude;
    private final Double floor;

    public LatLngFloor(double latitude, double longitude, Double floor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
    }

    public double getLatitude() {
        return latitude;
    }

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

// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// A circular geofence registered with the OS: name, centre, radius (m) and the time (s) the
// location may take once inside.
package com.telmeno.naosdk.api;

public class GeofenceOS {
    private final String name;
    private final double lat;
    private final double lon;
    private final float radius;
    private final int locationTimeout;

    public GeofenceOS(String name, double lat, double lon, float radius, int locationTimeout) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.locationTimeout = locationTimeout;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocationTimeout() {
        return locationTimeout;
    }
}

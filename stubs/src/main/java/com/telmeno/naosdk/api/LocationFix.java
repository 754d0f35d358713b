// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// A position fix from the OS: time, latitude, longitude, altitude, accuracies, bearing, and
// whether altitude and bearing are known.
package com.telmeno.naosdk.api;

public class LocationFix {
    public final long timestamp;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final double horizontalAccuracy;
    public final double verticalAccuracy;
    public final double bearing;
    public final boolean hasAltitude;
    public final boolean hasBearing;

    public LocationFix(long timestamp, double latitude, double longitude, double altitude, double horizontalAccuracy,
                       double verticalAccuracy, double bearing, boolean hasAltitude, boolean hasBearing) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.bearing = bearing;
        this.hasAltitude = hasAltitude;
        this.hasBearing = hasBearing;
    }
}

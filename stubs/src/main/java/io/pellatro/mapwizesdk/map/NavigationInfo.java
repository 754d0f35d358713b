// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Progress of a navigation: what is left to go (m, s) and how far the user is from the route (m).
package io.pellatro.mapwizesdk.map;

public class NavigationInfo {
    private final double distance;
    private final double duration;
    private final double locationDelta;

    public NavigationInfo(double distance, double duration, double locationDelta) {
        this.distance = distance;
        this.duration = duration;
        this.locationDelta = locationDelta;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public double getLocationDelta() {
        return locationDelta;
    }
}

// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A computed route: its length (m), its travel time (s) and the points it passes through.
package io.pellatro.mapwizesdk.api;

import java.util.List;

public class Direction {
    private final double distance;
    private final double traveltime;
    private final List<LatLngFloor> path;

    public Direction(double distance, double traveltime, List<LatLngFloor> path) {
        this.distance = distance;
        this.traveltime = traveltime;
        this.path = path;
    }

    public double getDistance() {
        return distance;
    }

    public double getTraveltime() {
        return traveltime;
    }

    public List<LatLngFloor> getPath() {
        return path;
    }
}

// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// One stretch of a direction, on one floor.
package io.pellatro.mapwizesdk.api;

import java.util.List;

public class Route {
    private final Double floor;
    private final List<LatLngFloor> path;

    public Route(Double floor, List<LatLngFloor> path) {
        this.floor = floor;
        this.path = path;
    }

    public Double getFloor() {
        return floor;
    }

    public List<LatLngFloor> getPath() {
        return path;
    }
}

// Stand-in for the IndoorLocation core library (io.indoorlocation.core), which the registry does not serve.
// A position with the floor it stands on (null when the floor is unknown).
package io.indoorlocation.core;

import android.location.Location;

public class IndoorLocation extends Location {

    private Double floor;

    public IndoorLocation(Location location, Double floor) {
        super(location);
        this.floor = floor;
    }

    public Double getFloor() {
        return floor;
    }

    public void setFloor(Double floor) {
        this.floor = floor;
    }
}

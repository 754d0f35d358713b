// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// How a direction is shown: camera on its start, its starting floor, its end marker.
package io.pellatro.mapwizesdk.map;

public class DirectionOptions {
    private final boolean centerOnStart;
    private final boolean displayStartingFloor;
    private final boolean displayEndMarker;

    private DirectionOptions(Builder builder) {
        centerOnStart = builder.centerOnStart;
        displayStartingFloor = builder.displayStartingFloor;
        displayEndMarker = builder.displayEndMarker;
    }

    public boolean isCenterOnStart() {
        return centerOnStart;
    }

    public boolean isDisplayStartingFloor() {
        return displayStartingFloor;
    }

    public boolean isDisplayEndMarker() {
        return displayEndMarker;
    }

    public static class Builder {
        private boolean centerOnStart = true;
        private boolean displayStartingFloor = true;
        private boolean displayEndMarker = true;

        public Builder centerOnStart(boolean value) {
            centerOnStart = value;
            return this;
        }

        public Builder displayStartingFloor(boolean value) {
            displayStartingFloor = value;
            return this;
        }

        public Builder displayEndMarker(boolean value) {
            displayEndMarker = value;
            return this;
        }

        public DirectionOptions build() {
            return new DirectionOptions(this);
        }
    }
}

// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// How a direction is shown; the stand-in draws nothing, so the options are taken and not kept.
package io.pellatro.mapwizesdk.map;

public class DirectionOptions {
    private DirectionOptions() {
    }

    public static class Builder {
        public Builder centerOnStart(boolean value) {
            return this;
        }

        public Builder displayStartingFloor(boolean value) {
            return this;
        }

        public Builder displayEndMarker(boolean value) {
            return this;
        }

        public DirectionOptions build() {
            return new DirectionOptions();
        }
    }
}

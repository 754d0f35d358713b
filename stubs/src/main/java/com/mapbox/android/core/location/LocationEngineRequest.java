// Stand-in for the Mapbox Android core library (com.mapbox.android.core), which the registry does not serve with the legacy map SDK.
// How often locations are wanted, in milliseconds.
package com.mapbox.android.core.location;

public class LocationEngineRequest {
    private final long interval;
    private final long fastestInterval;

    private LocationEngineRequest(long interval, long fastestInterval) {
        this.interval = interval;
        this.fastestInterval = fastestInterval;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public static class Builder {
        private final long interval;
        private long fastestInterval;

        public Builder(long interval) {
            this.interval = interval;
            this.fastestInterval = interval;
        }

        public Builder setFastestInterval(long fastestInterval) {
            this.fastestInterval = fastestInterval;
            return this;
        }

        public LocationEngineRequest build() {
            return new LocationEngineRequest(interval, fastestInterval);
        }
    }
}

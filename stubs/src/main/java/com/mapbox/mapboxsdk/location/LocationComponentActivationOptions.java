// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// What a location component is activated with: its style, options and location engine.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {
    final LocationComponentOptions options;
    final LocationEngine locationEngine;
    final LocationEngineRequest locationEngineRequest;

    private LocationComponentActivationOptions(Builder builder) {
        this.options = builder.options;
        this.locationEngine = builder.locationEngine;
        this.locationEngineRequest = builder.locationEngineRequest;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder();
    }

    public static class Builder {
        private LocationComponentOptions options;
        private LocationEngine locationEngine;
        private LocationEngineRequest locationEngineRequest;

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.options = options;
            return this;
        }

        public Builder locationEngine(LocationEngine locationEngine) {
            this.locationEngine = locationEngine;
            return this;
        }

        public Builder locationEngineRequest(LocationEngineRequest request) {
            this.locationEngineRequest = request;
            return this;
        }

        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(this);
        }
    }
}

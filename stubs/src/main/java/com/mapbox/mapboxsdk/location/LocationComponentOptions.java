// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// How the user's location is drawn; the stand-in keeps the values only.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {
    private final int foregroundTintColor;

    private LocationComponentOptions(Builder builder) {
        this.foregroundTintColor = builder.foregroundTintColor;
    }

    public int foregroundTintColor() {
        return foregroundTintColor;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int foregroundTintColor;

        /**
         * This and the other setters except foregroundTintColor drop their argument, and the
         * options expose no getter for them, whereas the SDK's options keep every value set here.
         */
        public Builder elevation(float elevation) {
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            return this;
        }

        public Builder accuracyColor(int accuracyColor) {
            return this;
        }

        public Builder foregroundTintColor(int foregroundTintColor) {
            this.foregroundTintColor = foregroundTintColor;
            return this;
        }

        public Builder bearingTintColor(int bearingTintColor) {
            return this;
        }

        public Builder foregroundStaleTintColor(int foregroundStaleTintColor) {
            return this;
        }

        public Builder trackingGesturesManagement(boolean trackingGesturesManagement) {
            return this;
        }

        public Builder trackingAnimationDurationMultiplier(float multiplier) {
            return this;
        }

        public Builder trackingInitialMoveThreshold(float threshold) {
            return this;
        }

        public Builder trackingMultiFingerMoveThreshold(float threshold) {
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}

// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// The camera a venue or a place is shown with.
package io.pellatro.mapwizesdk.utils;

import com.mapbox.mapboxsdk.camera.CameraPosition;

import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Venue;

public final class CameraUtils {
    private CameraUtils() {
    }

    /** Null when the venue gives no center. */
    public static CameraPosition getCamera(Venue venue) {
        if (venue.getDefaultCenter() == null) {
            return null;
        }
        return new CameraPosition.Builder()
                .target(venue.getDefaultCenter())
                .zoom(venue.getDefaultZoom() != null ? venue.getDefaultZoom().doubleValue() : 16.0)
                .bearing(venue.getDefaultBearing())
                .tilt(venue.getDefaultPitch())
                .build();
    }

    /** Null when the place has no marker. */
    public static CameraPosition getCamera(Place place) {
        if (place.getMarkerCoordinate() == null) {
            return null;
        }
        return new CameraPosition.Builder()
                .target(place.getMarkerCoordinate())
                .zoom(Math.max(place.getMinZoom().doubleValue(), 18.0))
                .build();
    }
}

// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return current -> position;
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final double zoom) {
        return current -> new CameraPosition(latLng, zoom, current.tilt, current.bearing);
    }
}

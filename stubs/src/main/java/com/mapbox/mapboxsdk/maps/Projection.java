// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// Converts positions to screen points; with no rendering the screen is a flat mercator-like grid
// around the camera target.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class Projection {
    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    private double scale() {
        return 256.0 * Math.pow(2, Math.max(map.getCameraPosition().zoom, 0)) / 360.0;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        LatLng target = camera.target != null ? camera.target : new LatLng();
        double scale = scale();
        return new PointF((float) ((latLng.getLongitude() - target.getLongitude()) * scale),
                (float) ((target.getLatitude() - latLng.getLatitude()) * scale));
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        LatLng target = camera.target != null ? camera.target : new LatLng();
        double half = 180.0 / Math.pow(2, Math.max(camera.zoom, 0));
        return new VisibleRegion(new LatLngBounds(
                new LatLng(target.getLatitude() - half, target.getLongitude() - half),
                new LatLng(target.getLatitude() + half, target.getLongitude() + half)));
    }
}

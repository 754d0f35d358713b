// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// The map's settings and zoom bounds; no tiles are loaded or drawn.
package com.mapbox.mapboxsdk.maps;

public class MapboxMap {
    private final UiSettings uiSettings = new UiSettings();
    private double minZoom = 0.0;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }
}

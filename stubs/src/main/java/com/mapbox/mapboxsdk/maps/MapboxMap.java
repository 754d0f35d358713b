// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// The map's settings, camera, style and listeners; no tiles are loaded or drawn, so no rendered
// feature is ever found under a point.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new ArrayList<>();
    private double minZoom = 0.0;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), 0.0, 0.0, 0.0);
    private Style style;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        if (cameraPosition.zoom < minZoom) {
            setCameraPosition(new CameraPosition(cameraPosition.target, minZoom, cameraPosition.tilt, cameraPosition.bearing));
        }
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Values left unset in the position (negative, or no target) keep the current ones. */
    public void setCameraPosition(CameraPosition position) {
        cameraPosition = new CameraPosition(
                position.target != null ? position.target : cameraPosition.target,
                position.zoom >= 0 ? Math.max(position.zoom, minZoom) : cameraPosition.zoom,
                position.tilt >= 0 ? position.tilt : cameraPosition.tilt,
                position.bearing >= 0 ? position.bearing : cameraPosition.bearing);
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }

    public void moveCamera(CameraUpdate update) {
        setCameraPosition(update.getCameraPosition(cameraPosition));
    }

    /** Nothing is animated: the camera lands on the new position at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /**
     * The callback runs at once on the calling thread, while the SDK loads the style in the
     * background and calls back later, so only in this stub is the style already set when setStyle
     * returns.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        style = new Style(uri);
        callback.onStyleLoaded(style);
    }

    public Style getStyle() {
        return style;
    }

    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return new ArrayList<>();
    }

    public List<Feature> queryRenderedFeatures(PointF point, Expression filter, String... layerIds) {
        return new ArrayList<>();
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    /**
     * Click and long-click listeners are stored but never called, since this stub takes no
     * touches, while the SDK calls them when the map is tapped.
     */
    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }
}

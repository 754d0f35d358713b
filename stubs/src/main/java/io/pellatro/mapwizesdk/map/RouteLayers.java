// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// The direction and polygon layers of the map; a renderer, so the stand-in keeps the routes it is
// given and draws nothing.
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.pellatro.mapwizesdk.api.Route;

import java.util.ArrayList;
import java.util.List;

class RouteLayers {
    private List<Route> routes = new ArrayList<>();
    private List<List<LatLng>> polygons = new ArrayList<>();
    private DirectionOptions directionOptions;

    RouteLayers(MapView mapView, MapboxMap mapboxMap, String color) {
    }

    void setDirectionOptions(DirectionOptions options) {
        this.directionOptions = options;
    }

    void setRoutes(List<Route> routes) {
        this.routes = new ArrayList<>(routes);
    }

    void updatePolygons(List<List<LatLng>> polygons) {
        this.polygons = new ArrayList<>(polygons);
    }

    void clearDirection() {
        routes = new ArrayList<>();
    }

    void clearDirectionLayers() {
        routes = new ArrayList<>();
        polygons = new ArrayList<>();
    }
}

// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// The place, venue, marker and symbol layers of the map; a renderer, so the stand-in keeps what
// it is given and draws nothing.
package io.pellatro.mapwizesdk.map;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.pellatro.mapwizesdk.api.Layer;

import java.util.ArrayList;
import java.util.List;

class FeatureLayers {
    private FeatureCollection features;
    private FeatureCollection symbolFeatures;
    private FeatureCollection directionMarkers;
    private List<Layer> layers = new ArrayList<>();
    private boolean hidden;

    FeatureLayers(MapView mapView, MapboxMap mapboxMap, String color) {
    }

    void updateFeatureLayer(FeatureCollection collection) {
        features = collection;
        hidden = false;
    }

    void setFeatureCollection(FeatureCollection collection) {
        features = collection;
        hidden = false;
    }

    void setDirectionMarkers(FeatureCollection collection) {
        directionMarkers = collection;
    }

    void updateSymbolLayers(FeatureCollection collection) {
        symbolFeatures = collection;
    }

    void setSymbolFeatures(FeatureCollection collection) {
        symbolFeatures = collection;
    }

    void setLayers(List<Layer> layers) {
        this.layers = new ArrayList<>(layers);
    }

    void setPlacesLanguage(String language) {
    }

    void setVenuesLanguage(String language) {
    }

    void clear() {
        features = null;
        symbolFeatures = null;
        directionMarkers = null;
    }

    void hide() {
        hidden = true;
    }
}

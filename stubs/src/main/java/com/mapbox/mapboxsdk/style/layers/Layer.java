// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
package com.mapbox.mapboxsdk.style.layers;

public class Layer {
    private final String id;

    public Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

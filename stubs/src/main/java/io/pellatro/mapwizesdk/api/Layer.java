// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A layer of places of a venue.
package io.pellatro.mapwizesdk.api;

public class Layer {
    private final String id;

    public Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

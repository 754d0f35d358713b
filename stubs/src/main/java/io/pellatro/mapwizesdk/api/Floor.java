// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A floor of a venue: its number and its name.
package io.pellatro.mapwizesdk.api;

public class Floor {
    private final Double number;
    private final String name;

    public Floor(Double number, String name) {
        this.number = number;
        this.name = name;
    }

    public Double getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}

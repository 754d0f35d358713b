// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    public static final int NORMAL = 18;
    public static final int COMPASS = 4;

    private RenderMode() {
    }
}

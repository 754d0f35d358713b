// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

final class MapUtils {
    private MapUtils() {
    }

    /** True before the map is ready, once its view is destroyed, or before its style is loaded. */
    static boolean isMapUnavailable(MapView mapView, MapboxMap mapboxMap) {
        return mapView == null || mapboxMap == null || mapView.isDestroyed() || mapboxMap.getStyle() == null;
    }
}

// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Links the view to its PellatroMap: sets up the view's state from the options, creates the map
// once the style is loaded and hands it to every getMapAsync caller, enters the venue the view is
// centred on (loaded from the API), and turns the view's clicks into the map's click events. PellatroView itself is the project's (module ares), so this
// stand-in knows it only as a FrameLayout holding the MapView, and calls its
// OnPellatroReadyCallback through the interface by name.
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.List;

class PellatroController {
    interface StateListener {
        void onStateReady(PellatroState state);
    }

    private static final String READY_CALLBACK = "io.pellatro.mapwizesdk.map.PellatroView$OnPellatroReadyCallback";

    private final FrameLayout view;
    private final PellatroConfiguration configuration;
    private final MapOptions options;
    private final List<Object> pendingCallbacks = new ArrayList<>();
    private PellatroApi pellatroApi;
    private PellatroMap pellatroMap;

    PellatroController(Context context, FrameLayout view, PellatroConfiguration configuration, MapOptions options,
                       StateListener stateListener) {
        this.view = view;
        this.configuration = configuration;
        this.options = options;
        PellatroState state = new PellatroState();
        state.logoClickable = options.isLogoClickable();
        stateListener.onStateReady(state);
    }

    PellatroApi getPellatroApi() {
        if (pellatroApi == null) {
            pellatroApi = new PellatroApi(configuration);
        }
        return pellatroApi;
    }

    void getMapAsync(Object callback) {
        if (pellatroMap != null) {
            deliver(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    void onStyleLoaded() {
        pellatroMap = new PellatroMap(findMapboxMap(), getPellatroApi(), options);
        List<Object> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (Object callback : callbacks) {
            deliver(callback);
        }
        String venueId = options.getCenterOnVenueId();
        if (venueId != null) {
            final PellatroMap map = pellatroMap;
            getPellatroApi().getVenue(venueId, new ApiCallback<Venue>() {
                @Override
                public void onSuccess(Venue venue) {
                    new Handler(Looper.getMainLooper()).post(() -> map.enterVenue(venue));
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        }
    }

    private MapboxMap findMapboxMap() {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof MapView) {
                return ((MapView) child).getMapboxMap();
            }
        }
        throw new IllegalStateException("The pellatro view holds no MapView");
    }

    private void deliver(Object callback) {
        try {
            Method onReady = Class.forName(READY_CALLBACK).getMethod("onPellatroReady", PellatroMap.class);
            onReady.invoke(callback, pellatroMap);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Floor getFloor() {
        return pellatroMap == null ? null : pellatroMap.getFloor();
    }

    IndoorLocation getLastIndoorLocation() {
        return pellatroMap == null ? null : pellatroMap.getUserLocation();
    }

    void setFollowUserMode(FollowUserMode mode) {
        if (pellatroMap != null) {
            pellatroMap.setFollowUserMode(mode);
        }
    }

    void onMapClick(LatLngFloor latLngFloor, boolean isLongClick) {
        dispatch(new ClickEvent(ClickEvent.MAP_CLICK, null));
    }

    void onPlaceClick(LatLngFloor latLngFloor, List<Feature> features, boolean isLongClick) {
        dispatch(new ClickEvent(ClickEvent.PLACE_CLICK, new PlacePreview(features.get(0).getStringProperty("_id"))));
    }

    void onVenueClick(LatLngFloor latLngFloor, Feature venueFeature, boolean isLongClick) {
        dispatch(new ClickEvent(ClickEvent.VENUE_CLICK, null));
    }

    void onMarkerClick(String markerId) {
    }

    void onCameraIdle(LatLngFloor center, double zoom, LatLngBounds bounds) {
    }

    void onPause() {
    }

    void onResume() {
    }

    void onStop() {
    }

    private void dispatch(ClickEvent event) {
        if (pellatroMap != null) {
            pellatroMap.dispatchClick(event);
        }
    }
}

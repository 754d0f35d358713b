/*
 * Hosts a Mapbox MapView inside a FrameLayout and links it to a PellatroController that owns the
 * map's logic. Construction creates the MapView and controller. When the controller delivers a
 * PellatroState, setup is posted to the main thread, where the MapboxMap is fetched, the camera
 * placed and the style set. Once the style loads, marker icons, feature and route layers and click
 * and idle listeners are installed, and then the controller is told. After that the controller
 * drives the view through package-private methods that return quietly while the map is
 * unavailable. Location display goes through a LocationEngine defined here: Mapbox registers a
 * callback and looper on it, and pushLocation posts indoor locations to that looper.
 */
package io.pellatro.mapwizesdk.map;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.R;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroIcon;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.SDKConfig;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;
import io.pellatro.mapwizesdk.utils.CameraUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view for displaying a Pellatro map.
 * The backbone of Pellatro view is a MapboxMap, extra information can be found in the Mapbox library documentation.
 */
public class PellatroView extends FrameLayout {

    /**
     * Receives the PellatroMap once the controller decides it is ready; callers register it
     * through getMapAsync, which hands it straight to the controller.
     */
    public interface OnPellatroReadyCallback {
        void onPellatroReady(PellatroMap pellatroMap);
    }

    /**
     * Created in createMap and added as the first child, so it sits beneath any logo layout added
     * later; passed with mapboxMap to every MapUtils.isMapUnavailable guard.
     */
    MapView mapView;
    /**
     * Null until onMapReady assigns it, so methods that touch it are guarded, or reached only
     * through listeners registered after it is set.
     */
    MapboxMap mapboxMap;
    private PellatroController pellatroController;
    /**
     * Both layer helpers stay null until setupLayers runs in onStyleLoaded; the guarded methods
     * that use them are expected to run only after that.
     */
    private FeatureLayers featureLayers;
    private RouteLayers routeLayers;

    private OnPellatroLoadingFailedCallback loadingFailedCallback;
    /**
     * Assigned in setMapState before any map setup is posted; addDefaultMarkerIcons and
     * applyLocationOptions read its mainColor and fall back to resource colours when it is null.
     */
    private PellatroState pellatroState;
    /**
     * Null until activateLocationComponent runs, which is why every location method checks it
     * before use.
     */
    private LocationComponent locationComponent;
    private LocationComponentOptions locationOptions;
    /**
     * Kept with locationOptions so applyLocationStyle and applyDefaultLocationStyle can swap the
     * puck between the grey and the coloured style without rebuilding the options.
     */
    private LocationComponentOptions staleLocationOptions;
    /**
     * Set by locationEngine.requestLocationUpdates and cleared by removeLocationUpdates;
     * pushLocation drops locations while either this or locationLooper is null.
     */
    private LocationEngineCallback<LocationEngineResult> locationCallback;
    private Looper locationLooper;

    //region Constructor

    /**
     * Build a Pellatro map that handle user interaction and display the map.
     *
     * @param context
     * @see {@link PellatroView(Context, PellatroConfiguration, MapOptions)}
     */
    public PellatroView(Context context) {
        super(context);
        // Uses the shared configuration instance and a MapOptions built with every builder
        // default.
        createMap(context, PellatroConfiguration.getInstance(), new MapOptions.Builder().build());
    }


    /**
     *
     * @param context
     * @param attrs
     * @see {@link PellatroView(Context, PellatroConfiguration, MapOptions)}
     */
    public PellatroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used when inflated from XML: the PellatroView attributes are read into MapOptions before
        // the controller is created.
        createMap(context, PellatroConfiguration.getInstance(), readMapOptions(context, attrs));
    }

    /**
     * @param context
     * @param options
     * @see {@link PellatroView(Context, PellatroConfiguration, MapOptions)}
     */
    public PellatroView(@NonNull Context context, @NonNull MapOptions options) {
        super(context);
        createMap(context, PellatroConfiguration.getInstance(), options);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     * @see {@link PellatroView(Context, PellatroConfiguration, MapOptions)}
     */
    public PellatroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createMap(context, PellatroConfiguration.getInstance(), readMapOptions(context, attrs));
    }

    /**
     *
     * @param context android context
     * @param configuration pellatro configuration
     * @param options map options
     */
    public PellatroView(@NonNull Context context, @NonNull PellatroConfiguration configuration, @NonNull MapOptions options) {
        super(context);
        // Unlike the other constructors, this one takes an explicit configuration instead of the
        // shared instance.
        createMap(context, configuration, options);
    }

    //endregion

    private void loadMapWhenReady(PellatroState state, PellatroConfiguration configuration) {
        // The MapboxMap arrives asynchronously; the lambda captures the state and configuration so
        // onMapReady can finish setup with them.
        mapView.getMapAsync(mapboxMap -> PellatroView.this.onMapReady(state, configuration, mapboxMap));
    }

    private void addDefaultMarkerIcons() {
        // The pin is a layer list, and only the layer with id pinColoredPart is tinted, so the
        // other layers keep their drawable colours.
        LayerDrawable pinDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.pellatro_default_pin);
        VectorDrawable vectorDrawable = (VectorDrawable) pinDrawable.findDrawableByLayerId(R.id.pinColoredPart);
        // Without a state the pin keeps its resource colour; Color.parseColor throws
        // IllegalArgumentException if mainColor cannot be parsed.
        if (pellatroState != null) {
            vectorDrawable.setTint(Color.parseColor(pellatroState.mainColor));
        }
        // addMarkerIcon skips ids already in the style, so calling this again does not replace
        // images registered earlier under these ids.
        addMarkerIcon("pellatro_default_marker_icon", BitmapUtils.getBitmapFromDrawable(pinDrawable));
        addMarkerIcon("pellatro_default_direction_start_marker_icon", BitmapUtils.getBitmapFromDrawable(getContext().getDrawable(R.drawable.pellatro_direction_start_white)));
        addMarkerIcon("pellatro_default_direction_end_marker_icon", BitmapUtils.getBitmapFromDrawable(getContext().getDrawable(R.drawable.pellatro_direction_end_white)));
    }

    void updateMapPolygons(List<List<LatLng>> polygons) {
        // Like the other guarded methods, this returns with no effect while the map is
        // unavailable, so calls made too early are dropped, not queued.
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeLayers.updatePolygons(polygons);
    }

    void updateFeatureLayers(List<Feature> features) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // The list is wrapped into a new FeatureCollection on each call and handed whole to the
        // feature layers.
        featureLayers.updateFeatureLayer(FeatureCollection.fromFeatures(features));
    }

    /**
     * Notifies the loading failed callback, if any
     *
     * @param message the error message
     */
    protected void dispatchFailure(String message) {
        // Without a registered callback the message is discarded.
        if (this.loadingFailedCallback != null) {
            this.loadingFailedCallback.onPellatroLoadingFailed(message);
        }
    }

    /**
     * Display the direction markers
     */
    public void displayDirectionMarkers(List<Feature> directionMarkerFeatures) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // The markers are replaced as one collection, built from the given list.
        featureLayers.setDirectionMarkers(FeatureCollection.fromFeatures(directionMarkerFeatures));
    }

    /**
     * Stop the camera from following the user's position.
     */
    void enableLocationTracking() {
        // Setting CameraMode.NONE stops the camera from following while the location puck stays
        // visible.
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            locationComponent.setCameraMode(CameraMode.NONE);
        }
    }

    void enableLocationComponent() {
        // Unlike disableLocationComponent, this has no availability guard; it only needs
        // activateLocationComponent to have run first.
        if (locationComponent != null) {
            locationComponent.setLocationComponentEnabled(true);
        }
    }

    void disableLocationComponent() {
        if (locationComponent != null) {
            // Disabling is skipped while the map is unavailable, so a component whose map is gone
            // is left as it is.
            if (!MapUtils.isMapUnavailable(mapView, mapboxMap)) {
                locationComponent.setLocationComponentEnabled(false);
            }
        }
    }

    /**
     * <p>
     * Sets a callback object which will be triggered when the {@link PellatroMap} instance is ready to be used.
     * </p>
     *
     * @param onPellatroReadyCallback the callback to be invoked
     * @see io.pellatro.mapwizesdk.map.PellatroMap the Pellatro map instance
     */
    public void getMapAsync(final OnPellatroReadyCallback onPellatroReadyCallback) {
        // The controller decides when the map is ready and invokes the callback then; this view
        // only forwards the registration.
        pellatroController.getMapAsync(onPellatroReadyCallback);
    }


    /**
     * Clear the route
     */
    void clearDirection() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeLayers.clearDirection();
    }

    /**
     * Disable location tracking
     */
    void stopLocationTracking() {
        // On the engine defined below, removeLocationUpdates clears the stored callback and
        // looper, so later pushLocation calls return early; the puck is then hidden.
        locationEngine.removeLocationUpdates(locationCallback);
        if (locationComponent != null) {
            locationComponent.setLocationComponentEnabled(false);
        }
    }

    /**
     * Clear feature layers
     */
    void clearFeatureLayers() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureLayers.clear();
    }

    /**
     * Hide all layers
     */
    void hideFeatureLayers() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureLayers.hide();
    }

    /**
     * Clear direction layers
     */
    void clearDirectionLayers() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeLayers.clearDirectionLayers();
    }

    void applyLocationOptions() {
        // The resource colour is the fallback; a loaded state's mainColor overrides it, so the
        // puck matches the marker pin tint.
        int color = ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color);
        if (pellatroState != null) {
            color = Color.parseColor(pellatroState.mainColor);
        }
        // Coloured style: the accuracy circle is fully transparent and every tint uses the main
        // colour. Tracking gestures are managed, so a pan can dismiss tracking. Tracking
        // animations run at half duration, and both move thresholds are 100.
        LocationComponentOptions options = LocationComponentOptions.builder(mapView.getContext())
                .elevation(5)
                .accuracyAlpha(.0f)
                .accuracyColor(color)
                .foregroundTintColor(color)
                .bearingTintColor(color)
                .foregroundStaleTintColor(color)
                .trackingGesturesManagement(true)
                .trackingAnimationDurationMultiplier(0.5f)
                .trackingInitialMoveThreshold(100)
                .trackingMultiFingerMoveThreshold(100)
                .build();


        // Stale style: everything is grey, with a faint accuracy circle at alpha 0.3 and the same
        // tracking timings, but without tracking gesture management.
        LocationComponentOptions staleOptions = LocationComponentOptions.builder(mapView.getContext())
                .elevation(5)
                .accuracyAlpha(.3f)
                .accuracyColor(Color.GRAY)
                .foregroundTintColor(Color.GRAY)
                .bearingTintColor(Color.GRAY)
                .foregroundStaleTintColor(Color.GRAY)
                .trackingAnimationDurationMultiplier(0.5f)
                .trackingInitialMoveThreshold(100)
                .trackingMultiFingerMoveThreshold(100)
                .build();


        // Passing true makes activateLocationComponent use RenderMode.COMPASS, so the puck shows a
        // bearing.
        activateLocationComponent(options, staleOptions, true);
    }

    // Lifecycle

    /**
     * You must call this method from the parent's Activity#onCreate(Bundle) method or the Fragment#onCreate(Bundle) method.
     *
     * @param savedInstanceState the saved Instance state
     */
    public void onCreate(Bundle savedInstanceState) {
        // Only pause, resume and stop are also passed to the controller; the other lifecycle calls
        // reach the MapView alone.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * You must call this method from the parent's Activity#onDestroy() method or the Fragment#onDestroy() method.
     */
    public void onDestroy() {
        mapView.onDestroy();
    }

    /**
     * You must call this method from the parent's Activity#onLowMemory() method or the Fragment#onLowMemory() method.
     */
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    /**
     * You must call this method from the parent's Activity#onPause() (optionally) the Fragment#onPause() method.
     */
    public void onPause() {
        mapView.onPause();
        // The map view pauses first and the controller after it, while onStop runs them in the
        // opposite order.
        pellatroController.onPause();
    }

    /**
     * You must call this method from the parent's Activity#onResume() method or the Fragment#onResume() method.
     */
    public void onResume() {
        mapView.onResume();
        // The map view resumes before the controller, so the map is running again when the
        // controller's onResume is called.
        pellatroController.onResume();
    }

    /**
     * You must call this method from the parent's Activity#onSaveInstanceState(Bundle) method or the Fragment#onSaveInstanceState(Bundle) method.
     *
     * @param outState the output Bundle used to save the state.
     */
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    /**
     * You must call this method from the parent's Activity#onStart() method or the Fragment#onStart() method.
     */
    public void onStart() {
        mapView.onStart();
    }

    /**
     * You must call this method from the parent's Activity#onStop() method or the Fragment#onStop() method.
     */
    public void onStop() {
        // The controller stops before the map view; keep this order when adding work to either
        // side.
        pellatroController.onStop();
        mapView.onStop();
    }

    /**
     * set the callback that handles errors in the map initialisation or loading.
     *
     * @param onPellatroLoadingFailedCallback the callback that will handle loading errors
     */
    public void setLoadingFailedCallback(OnPellatroLoadingFailedCallback onPellatroLoadingFailedCallback) {
        // Replaces any earlier callback; passing null turns off failure reports, since
        // dispatchFailure ignores a null callback.
        loadingFailedCallback = onPellatroLoadingFailedCallback;
    }

    /**
     * Set place name language
     *
     * @param language a string that represent a language (en : english, fr : french...)
     */
    void setPlacesLanguage(String language) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // The language string is passed through unchecked to the feature layers.
        featureLayers.setPlacesLanguage(language);
    }

    /**
     * Set venue name language
     *
     * @param language a string that represent a language (en : english, fr : french...)
     */
    void setVenuesLanguage(String language) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // Same pass-through as setPlacesLanguage, but for venue labels.
        featureLayers.setVenuesLanguage(language);
    }

    private void loadSdkConfig(boolean showLogo) {
        // The SDK config decides whether a Pellatro logo is shown; any failure, whatever its
        // cause, is reported as "Invalid api key".
        pellatroController.getPellatroApi().getSDKConfig(new ApiCallback<SDKConfig>() {

            @Override
            public void onSuccess(@NonNull SDKConfig sdkConfig) {
                // White-label accounts get no logo. Otherwise the view is added through the main
                // looper, because the callback's thread is not fixed here and views must be
                // changed on the UI thread.
                if (!sdkConfig.isWhiteLabel()) {
                    new Handler(Looper.getMainLooper()).post(() -> attachLogo(showLogo));
                }
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                dispatchFailure("Invalid api key");
            }


            // Only forwards the clickable flag captured from the state.
            private void attachLogo(boolean logoClickable) {
                addLogoAttribution(logoClickable);
            }
        });
    }

    private boolean handleLongClick(LatLng latLng) {
        // The click point carries the controller's current floor number, or a null floor when no
        // floor is set.
        LatLngFloor latLngFloor = new LatLngFloor(latLng.getLatitude(), latLng.getLongitude(), pellatroController.getFloor() != null ? pellatroController.getFloor().getNumber() : null);
        Feature clickedVenueFeature = queryVenueFeature(latLng);
        List<Feature> clickableFeatures = queryClickableFeatures(latLng);
        // Long clicks check a venue first, then clickable places, then fall back to a plain map
        // click; markers are not checked here, unlike in handleMapClick.
        if (clickedVenueFeature != null) {
            pellatroController.onVenueClick(latLngFloor, clickedVenueFeature, true);
        } else if (clickableFeatures.size() > 0) {
            pellatroController.onPlaceClick(latLngFloor, clickableFeatures, true);
        } else {
            pellatroController.onMapClick(latLngFloor, true);
        }

        // The value is not used: the long-click lambda in registerMapListeners returns false
        // itself.
        return false;
    }

    private MapOptions readMapOptions(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after use, which the finally block does even if reading
        // an attribute throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PellatroView, 0, 0);
        MapOptions.Builder builder = new MapOptions.Builder();
        try {

            // Each option is set only when its attribute is present, so absent attributes keep the
            // builder defaults; the Float.MIN_VALUE default is never used because hasValue is
            // checked first.
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_floor)) {
                builder.floor((double) typedArray.getFloat(R.styleable.PellatroView_pellatro_floor, Float.MIN_VALUE));
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_language)) {
                String lang = typedArray.getString(R.styleable.PellatroView_pellatro_language);
                if (lang != null) {
                    builder.language(lang);
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_universeId)) {
                String universe = typedArray.getString(R.styleable.PellatroView_pellatro_universeId);
                if (universe != null) {
                    builder.universe(universe);
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_centerOnVenueId)) {
                String venueId = typedArray.getString(R.styleable.PellatroView_pellatro_centerOnVenueId);
                if (venueId != null) {
                    builder.centerOnVenue(venueId);
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_centerOnPlaceId)) {
                String placeId = typedArray.getString(R.styleable.PellatroView_pellatro_centerOnPlaceId);
                if (placeId != null) {
                    builder.centerOnPlace(placeId);
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_restrictContentToVenueId)) {
                String restrictToVenueId = typedArray.getString(R.styleable.PellatroView_pellatro_restrictContentToVenueId);
                if (restrictToVenueId != null) {
                    builder.restrictContentToVenueId(restrictToVenueId);
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_restrictContentToVenueIds)) {
                String restrictToVenueIds = typedArray.getString(R.styleable.PellatroView_pellatro_restrictContentToVenueIds);
                if (restrictToVenueIds != null) {
                    // The ids are split on commas with no trimming, so "a, b" yields "a" and " b".
                    builder.restrictContentToVenueIds(Arrays.asList(restrictToVenueIds.split(",")));
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_restrictContentToOrganizationId)) {
                String restrictToOrganizationId = typedArray.getString(R.styleable.PellatroView_pellatro_restrictContentToOrganizationId);
                if (restrictToOrganizationId != null) {
                    builder.restrictContentToOrganization(restrictToOrganizationId);
                }
            }

            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_logoClickable)) {

                // Present only when the attribute is declared; otherwise the builder's own
                // logoClickable default applies.
                boolean logoClickable = typedArray.getBoolean(R.styleable.PellatroView_pellatro_logoClickable, true);
                builder.logoClickable(logoClickable);
            }
        } finally {
            typedArray.recycle();
        }
        return builder.build();
    }

    private List<Feature> queryClickableFeatures(LatLng latLng) {
        // Place symbols are queried first, and the fill layer only when no symbol was hit. The
        // filter keeps features whose is-clickable property converts to true.
        List<Feature> features = mapboxMap.queryRenderedFeatures(mapboxMap.getProjection().toScreenLocation(latLng), Expression.eq(Expression.toBool(Expression.get("is-clickable")), true), "place-symbol-layer");
        if (features.size() > 0) {
            return features;
        } else {
            features = mapboxMap.queryRenderedFeatures(mapboxMap.getProjection().toScreenLocation(latLng), Expression.eq(Expression.toBool(Expression.get("is-clickable")), true), "place-fill-layer");
            if (features.size() > 0) {
                return features;
            }
        }

        // A new empty list, never null, is returned, so callers can test size() directly.
        return new ArrayList<>();
    }

    private Feature queryVenueFeature(LatLng latLng) {
        // Only the first rendered venue feature at the screen point is returned, or null when none
        // was hit.
        List<Feature> features = mapboxMap.queryRenderedFeatures(mapboxMap.getProjection().toScreenLocation(latLng), "venue-layer");
        if (features.size() > 0) {
            return features.get(0);
        }
        return null;
    }

    void followUserCompass() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            // The zoom is raised to 18 before tracking starts: at zoom 15 the camera jumps to 18,
            // while at 19 it stays put.
            if (mapboxMap.getCameraPosition().zoom < 18.0) {
                CameraPosition position = new CameraPosition.Builder().zoom(18.0).build();
                mapboxMap.setCameraPosition(position);
            }
            // TRACKING_COMPASS follows both the position and the device heading.
            locationComponent.setCameraMode(CameraMode.TRACKING_COMPASS);
        }
    }

    void setFeatureCollection(List<Feature> features) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // A null list is treated as an empty collection, which clears the displayed features
        // instead of failing.
        if (features == null) {
            featureLayers.setFeatureCollection(FeatureCollection.fromFeatures(new ArrayList<>()));
            return;
        }

        featureLayers.setFeatureCollection(FeatureCollection.fromFeatures(features));
    }

    void updateSymbolLayers(FeatureCollection collection) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // Hands the collection over unchanged; compare updateSymbolLayersWithCollection, which
        // calls setSymbolFeatures instead.
        featureLayers.updateSymbolLayers(collection);
    }

    void applyLocationStyle() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            // Switches the puck to the grey stale options stored by activateLocationComponent;
            // applyDefaultLocationStyle switches it back.
            locationComponent.applyStyle(staleLocationOptions);
        }
    }

    void followUserLocation() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            // Same zoom floor of 18 as followUserCompass, but TRACKING follows the position
            // without rotating to the heading.
            if (mapboxMap.getCameraPosition().zoom < 18.0) {
                CameraPosition position = new CameraPosition.Builder().zoom(18.0).build();
                mapboxMap.setCameraPosition(position);
            }
            locationComponent.setCameraMode(CameraMode.TRACKING);
        }
    }

    /**
     * Each time the camera settles, the controller receives the centre (built from the target
     * alone, with no floor), the zoom and the visible bounds.
     */
    MapboxMap.OnCameraIdleListener cameraIdleListener = new MapboxMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            LatLngFloor latLngFloor = new LatLngFloor(mapboxMap.getCameraPosition().target);
            LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion().latLngBounds;
            pellatroController.onCameraIdle(latLngFloor, mapboxMap.getCameraPosition().zoom, latLngBounds);
        }
    };

    private void createMap(Context context, PellatroConfiguration configuration, MapOptions options) {
        // The MapView fills this layout. The controller is given a callback that calls setMapState
        // once it has a state; until then the map is not requested at all.
        mapView = new MapView(context);
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mapView);
        pellatroController = new PellatroController(context, this, configuration, options, state -> setMapState(configuration, state));

    }

    /**
     * Map setup is posted to the main looper so it runs on the UI thread whatever thread the
     * controller calls back on. The state is stored first because addDefaultMarkerIcons and
     * applyLocationOptions read pellatroState.
     */
    private void setMapState(PellatroConfiguration configuration, PellatroState state) {
        this.pellatroState = state;
        new Handler(Looper.getMainLooper()).post(() -> initMapAsync(state, configuration));
    }

    private void initMapAsync(PellatroState state, PellatroConfiguration configuration) {
        loadMapWhenReady(state, configuration);
    }

    /**
     * The camera is positioned before the style loads, so the first frame already shows the
     * requested venue or place. For the hosted outdoor style, the Mapbox logo and attribution are
     * hidden and the SDK config decides whether a Pellatro logo replaces them.
     */
    private void onMapReady(PellatroState state, PellatroConfiguration configuration, MapboxMap map) {
        mapboxMap = map;
        // The camera is placed before the style is set, as described above.
        moveCameraToTarget(map, state);
        String style = configuration.getStyleUrl();
        // The substring test picks out the hosted outdoor style; other style URLs keep the Mapbox
        // logo and attribution and skip the SDK config request.
        if (style.contains("outdoor.pellatro.io")) {
            loadSdkConfig(state.logoClickable);
            map.getUiSettings().setAttributionEnabled(false);
            map.getUiSettings().setLogoEnabled(false);
        }
        map.setStyle(style,
                loadedStyle -> onStyleLoaded(state, loadedStyle));
    }

    private void onStyleLoaded(PellatroState state, Style loadedStyle) {
        // The icons need the loaded style, and listeners are registered after the layers exist so
        // click queries find them. The controller is notified last, once every layer helper is
        // ready.
        addDefaultMarkerIcons();
        setupLayers(mapView, mapboxMap, loadedStyle, state.mainColor);
        registerMapListeners(mapboxMap);
        pellatroController.onStyleLoaded();
    }

    private void addLogoAttribution(boolean logoClickable) {

        // The layout is inflated without a parent and then added with explicit bottom-start
        // params, so it sits above the MapView in the bottom-left corner in left-to-right layouts.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logo_attribution_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        addView(linearLayout, layoutParams);

        // findViewById searches this view's whole tree, which now includes the inflated logo
        // layout.
        ImageView pellatroLogo = findViewById(R.id.pellatro_logo);
        if (logoClickable) {
            pellatroLogo.setOnClickListener(this::onLogoClicked);
        }
    }

    private void onLogoClicked(View v) {
        // The click is handed to LogoHelper with the map view's context.
        LogoHelper.onLogoClicked(mapView.getContext());
    }


    private void moveCameraToTarget(MapboxMap mapboxMap, PellatroState state) {
        CameraPosition cameraPosition = null;
        // When both are set the venue wins, because it is checked second and overwrites the place
        // camera; with neither set the camera is left alone.
        if (state.centerOnPlace != null) {
            cameraPosition = CameraUtils.getCamera(state.centerOnPlace);
        }
        if (state.centerOnVenue != null) {
            cameraPosition = CameraUtils.getCamera(state.centerOnVenue);
        }
        if (cameraPosition == null) {
            return;
        }
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void registerMapListeners(MapboxMap mapboxMap) {
        mapboxMap.addOnCameraIdleListener(cameraIdleListener);
        // Both handlers return false, so Mapbox does not treat the click as consumed and other
        // click listeners still run.
        mapboxMap.addOnMapClickListener(point -> handleMapClick(point));
        mapboxMap.addOnMapLongClickListener(latLng -> {
            handleLongClick(latLng);
            return false;
        });
    }

    private boolean handleMapClick(LatLng latLng) {
        // Click priority: direction markers, then the single-marker layer, then ordinary markers,
        // then a venue, then clickable places, and finally a plain map click.
        LatLngFloor latLngFloor = new LatLngFloor(latLng.getLatitude(), latLng.getLongitude(), pellatroController.getFloor() != null ? pellatroController.getFloor().getNumber() : null);

        String directionMarker = queryFirstFeatureId(latLng, "direction-marker-layer");
        if (directionMarker == null) {
            // The single-marker layer is queried only when the direction-marker layer returned no
            // id; both are reported as marker clicks.
            directionMarker = queryFirstFeatureId(latLng, "one-marker-symbol-layer");
        }
        if (directionMarker != null) {
            pellatroController.onMarkerClick(directionMarker);
            return false;
        }

        // A feature without an "_id" string property gives null here and falls through to the
        // venue and place checks.
        String marker = queryFirstFeatureId(latLng, "marker-symbol-layer");
        if (marker != null) {
            pellatroController.onMarkerClick(marker);
            return false;
        }

        Feature clickedVenueFeature = queryVenueFeature(latLng);
        List<Feature> clickableFeatures = queryClickableFeatures(latLng);
        if (clickedVenueFeature != null) {
            pellatroController.onVenueClick(latLngFloor, clickedVenueFeature, false);
        } else if (clickableFeatures.size() > 0) {
            pellatroController.onPlaceClick(latLngFloor, clickableFeatures, false);
        } else {
            pellatroController.onMapClick(latLngFloor, false);
        }
        return false;
    }

    private void setupLayers(MapView mapView, MapboxMap mapBoxMap, Style style, String color) {
        List<String> layersToHideBefore = new ArrayList<>();
        List<String> layersToHideAfter = new ArrayList<>();
        // The ids of Mapbox annotation symbol layers that exist before the custom layers are built
        // are collected first.
        for (Layer layer : mapBoxMap.getStyle().getLayers()) {
            if (layer.getId().contains("mapbox-android-symbol-layer-")) {
                layersToHideBefore.add(layer.getId());
            }
        }

        // Add custom layers
        featureLayers = new FeatureLayers(mapView, mapBoxMap, color);
        // The two helpers are built with the same main colour, so feature and route styling match
        // the pin tint.
        routeLayers = new RouteLayers(mapView, mapBoxMap, color);

        // Collect the Mapbox symbol layers created by the custom layers
        for (Layer layer : mapBoxMap.getStyle().getLayers()) {
            if (layer.getId().contains("mapbox-android-symbol-layer-")) {
                layersToHideAfter.add(layer.getId());
            }
        }
        // Removing the earlier ids leaves only the layers that appeared while the helpers were
        // built: with before {…-1} and after {…-1, …-2}, only …-2 remains.
        layersToHideAfter.removeAll(layersToHideBefore);
    }

    void addMarkerIcon(String identifier, Bitmap bitmap) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // An image already registered under the id is kept, so the first bitmap added for an id
        // wins.
        if (mapboxMap.getStyle().getImage(identifier) == null) {
            mapboxMap.getStyle().addImage(identifier, bitmap);
        }
    }

    void addMapIcons(List<PellatroIcon> pellatroIcons) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        for (PellatroIcon pellatroIcon : pellatroIcons) {
            String key = pellatroIcon.getIconKey();
            // Icons with no key or no bitmap are skipped, and keys already in the style are not
            // replaced.
            if (key != null) {
                if (mapboxMap.getStyle().getImage(key) == null) {
                    Bitmap bitmap = pellatroIcon.getBitmap();
                    if (bitmap != null) {
                        mapboxMap.getStyle().addImage(pellatroIcon.getIconKey(), bitmap);
                    }
                }
            }
        }

    }

    void updateLayers(
            List<io.pellatro.mapwizesdk.api.Layer> layers,
            FeatureCollection symbolLayer
    ) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // The layers are set before the symbol features within the same guarded call.
        featureLayers.setLayers(layers);
        featureLayers.setSymbolFeatures(symbolLayer);
    }

    void updateSymbolLayersWithCollection(FeatureCollection collection) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureLayers.setSymbolFeatures(collection);
    }

    void updateDirections(List<Route> dir, @NonNull DirectionOptions showStartAndDestinationPoints) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // The options are set before the routes are handed over.
        routeLayers.setDirectionOptions(showStartAndDestinationPoints);
        routeLayers.setRoutes(dir);
    }

    private String queryFirstFeatureId(LatLng latLng, String layer) {
        List<Feature> features = mapboxMap.queryRenderedFeatures(mapboxMap.getProjection().toScreenLocation(latLng), layer);
        if (features.size() > 0) {
            // Returns the "_id" string property of the first rendered feature, or null when
            // nothing in that layer was hit.
            return features.get(0).getStringProperty("_id");
        }
        return null;
    }

    void moveCamera(LatLngFloor center, double zoom, int duration) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // A duration below 1 (zero or negative) jumps at once; otherwise the camera animates for
        // that many milliseconds.
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(center)
                    .zoom(zoom)
                    .build();

            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate animation = CameraUpdateFactory.newLatLngZoom(center, zoom);
            mapboxMap.animateCamera(animation, duration);
        }
    }

    void moveCameraToVenue(@NonNull Venue venue, int duration) {
        // Venues without a default zoom use 16.
        moveCameraToVenueZoom(venue, venue.getDefaultZoom() != null ? venue.getDefaultZoom().doubleValue() : 16D, duration);
    }

    void moveCameraToVenueZoom(@NonNull Venue venue, double zoom, int duration) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // Venue cameras also apply the venue's default bearing and pitch, unlike the plain
        // moveCamera.
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(venue.getDefaultCenter())
                    .bearing(venue.getDefaultBearing())
                    .tilt(venue.getDefaultPitch())
                    .zoom(zoom)
                    .build();

            mapboxMap.setCameraPosition(cameraPosition);
        } else {

            CameraUpdate animation = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(venue.getDefaultCenter())
                            .bearing(venue.getDefaultBearing())
                            .tilt(venue.getDefaultPitch())
                            .zoom(zoom)
                            .build()
            );

            mapboxMap.animateCamera(animation, duration);
        }
    }

    void moveCameraToVenuePreview(@NonNull VenuePreview venuePreview, int duration) {
        // Previews without a default zoom use 16, as venues do.
        moveCameraToVenuePreviewZoom(venuePreview, venuePreview.getDefaultZoom() != null ? venuePreview.getDefaultZoom().doubleValue() : 16D, duration);
    }

    void moveCameraToVenuePreviewZoom(@NonNull VenuePreview venuePreview, double zoom, int duration) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(venuePreview.getDefaultCenter())
                    .bearing(venuePreview.getDefaultBearing())
                    .tilt(venuePreview.getDefaultPitch())
                    .zoom(zoom)
                    .build();

            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate animation = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(venuePreview.getDefaultCenter())
                            .bearing(venuePreview.getDefaultBearing())
                            .tilt(venuePreview.getDefaultPitch())
                            .zoom(zoom)
                            .build()
            );

            mapboxMap.animateCamera(animation, duration);
        }
    }

    void moveCameraToPlace(@NonNull Place place, int duration) {
        // Places are shown at zoom 18 or more: a minimum zoom of 20 gives 20, and 15 gives 18.
        moveCameraToPlaceZoom(place, Math.max(place.getMinZoom().doubleValue(), 18.0), duration);
    }

    void moveCameraToPlaceZoom(@NonNull Place place, double zoom, int duration) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(place.getMarkerCoordinate())
                    .zoom(zoom)
                    .build();

            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate animation = CameraUpdateFactory.newLatLngZoom(place.getMarkerCoordinate(), zoom);
            mapboxMap.animateCamera(animation, duration);
        }
    }

    void moveCameraToPlacePreview(@NonNull PlacePreview placePreview, int duration) {
        // The preview's default zoom, or 18 when it has none, is then raised to at least 18.
        moveCameraToPlacePreviewZoom(placePreview, Math.max(placePreview.getDefaultZoom() != null ? placePreview.getDefaultZoom().doubleValue() : 18d, 18d), duration);
    }

    void moveCameraToPlacePreviewZoom(@NonNull PlacePreview placePreview, double zoom, int duration) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(placePreview.getDefaultCenter())
                    .zoom(zoom)
                    .build();

            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate animation = CameraUpdateFactory.newLatLngZoom(placePreview.getDefaultCenter(), zoom);
            mapboxMap.animateCamera(animation, duration);
        }

    }

    void activateLocationComponent(@NonNull LocationComponentOptions locationComponentOptions, @NonNull LocationComponentOptions staleLocationComponentOptions, boolean tracking) {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        // The component needs a loaded style for activation, so calling this too early throws
        // IllegalStateException.
        if (mapboxMap.getStyle() == null) {
            throw new IllegalStateException("setIndoorLocationProvider should not be called before pellatro is fully loaded");
        }

        this.locationOptions = locationComponentOptions;
        this.staleLocationOptions = staleLocationComponentOptions;

        // A listener is added on every activation; when a gesture dismisses tracking, the
        // controller's follow mode is reset to NONE.
        locationComponent = mapboxMap.getLocationComponent();
        locationComponent.addOnCameraTrackingChangedListener(new OnCameraTrackingChangedListener() {
            @Override
            public void onCameraTrackingDismissed() {
                pellatroController.setFollowUserMode(FollowUserMode.NONE);
            }

            @Override
            public void onCameraTrackingChanged(int currentMode) {

            }
        });

        // The request asks for a 100 ms interval with a 10 ms fastest interval, but the engine
        // below ignores it: it only stores the callback and looper, and locations arrive only
        // through pushLocation.
        LocationEngineRequest request = new LocationEngineRequest.Builder(100)
                .setFastestInterval(10)
                .build();

        // The component uses the coloured options and the engine defined in this class, so it
        // shows only locations fed in by the controller.
        LocationComponentActivationOptions locationComponentActivationOptions =
                LocationComponentActivationOptions.builder(mapView.getContext(), mapboxMap.getStyle())
                        .locationComponentOptions(locationOptions)
                        .locationEngine(locationEngine)
                        .locationEngineRequest(request)
                        .build();

        locationComponent.activateLocationComponent(locationComponentActivationOptions);

        // Enabled right after activation, so the puck appears as soon as a location arrives.
        locationComponent.setLocationComponentEnabled(true);
        // Set the component's render mode
        if (tracking) {
            locationComponent.setRenderMode(RenderMode.COMPASS);
        } else {
            locationComponent.setRenderMode(RenderMode.NORMAL);
        }

    }

    void pushLocation(IndoorLocation location) {
        // A location is dropped when Mapbox has not registered for updates, or has removed its
        // registration.
        if (locationLooper == null || locationCallback == null) {
            return;
        }
        LocationEngineResult locationEngineResult = LocationEngineResult.create(location);
        // The result is posted to the looper Mapbox supplied, so its callback runs on the thread
        // it expects.
        new Handler(locationLooper).post(() -> deliverLocation(locationEngineResult));
    }

    private void deliverLocation(LocationEngineResult locationEngineResult) {
        // The callback is checked again because removeLocationUpdates may clear it between the
        // post and the run.
        if (locationCallback != null) {
            locationCallback.onSuccess(locationEngineResult);
        }
    }

    /**
     * This engine holds a single callback and looper. getLastLocation ignores its own callback
     * argument and pushes through the registered one, so it delivers nothing until
     * requestLocationUpdates has run. The PendingIntent variants do nothing.
     */
    private final LocationEngine locationEngine = new LocationEngine() {
        @SuppressLint("MissingPermission")
        @Override
        public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
            IndoorLocation lastLocation = pellatroController.getLastIndoorLocation();
            if (lastLocation != null) {
                pushLocation(lastLocation);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) throws SecurityException {
            locationCallback = callback;
            locationLooper = looper;
        }

        @Override
        public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException {
        }

        @Override
        public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
            // The registration is cleared whichever callback is passed in.
            locationCallback = null;
            locationLooper = null;
        }

        @Override
        public void removeLocationUpdates(PendingIntent pendingIntent) {
        }
    };

    void applyDefaultLocationStyle() {
        if (MapUtils.isMapUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            // Restores the coloured options saved by activateLocationComponent after
            // applyLocationStyle switched to grey.
            locationComponent.applyStyle(locationOptions);
        }
    }

    /**
     * Called only through dispatchFailure, for example when the SDK config request fails.
     */
    public interface OnPellatroLoadingFailedCallback {
        void onPellatroLoadingFailed(String errorMessage);
    }
}

/*
 * Extends MapLibre's MapView so that it loads a MapData description, applies its style and camera
 * limits, and builds the building, user location, point-of-interest, itinerary and navigation
 * managers once the style is ready. Setting mapData calls loadMap, and so does onCreate when data
 * is already set; loadMap waits for the MapLibreMap, sets up the attribution and click handling,
 * then hands off to configureMap. configureMap releases the old managers and creates new ones
 * inside the style callback. The view only counts as loaded after the POI download succeeds; at
 * that point queued ready-callbacks run and the manager getters stop throwing.
 */
package com.garviro.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import com.garviro.sdk.core.internal.DependencyManager
import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.navigation.NavigationManager
import com.garviro.sdk.core.internal.poi.PointOfInterestManager
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.map.attribution.WemapAttributionDialogManager
import com.garviro.sdk.map.buildings.BuildingManager
import com.garviro.sdk.map.extensions.toLatLngBounds
import com.garviro.sdk.map.helpers.MapConstants
import com.garviro.sdk.map.internal.debugger.VisualDebugger
import com.garviro.sdk.map.internal.location.MapDefaultLocationSource
import com.garviro.sdk.map.internal.renderers.ItineraryRenderer
import com.garviro.sdk.map.internal.renderers.MapPointOfInterestRenderer
import com.garviro.sdk.map.itineraries.ItineraryManager
import com.garviro.sdk.map.location.UserLocationManager
import com.garviro.sdk.map.navigation.IMapNavigationManager
import com.garviro.sdk.map.navigation.MapNavigationManager
import com.garviro.sdk.map.poi.IMapPointOfInterestManager
import com.garviro.sdk.map.poi.MapPointOfInterestManager
import org.maplibre.android.MapStrictMode
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.geojson.Feature
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class WemapMapView(
    context: Context,
    attrs: AttributeSet?,
) : MapView(context, attrs) {

    /**
     * This is the [MapLibreMap] instance
     * associated with the map view
     */
    lateinit var map: MapLibreMap

    /**
     * This is the current [MapData] associated
     * with the [WemapMapView]
     * You can change it if you want to change the map data
     */
    var mapData: MapData? = null
        set(value) {
            // Assigning data equal to the current value does nothing, so no reload happens.
            // Assigning null stores null but leaves the existing managers and style in place.
            if (field == value) {
                return
            }

            field = value

            value?.also {
                loadMap(it)
                // Max bounds are applied after loadMap has been queued; the cameraBounds setter
                // itself waits for the map before restricting the camera target.
                it.maxBounds?.let { maxBounds ->
                    cameraBounds = maxBounds.toLatLngBounds()
                }
            }
        }

    /**
     * This list an array of callback waiting for
     * the map view to be in a ready state
     */
    private val onMapViewReadyCallbacks: MutableList<OnMapViewReadyCallback> = mutableListOf()

    /**
     * Limits queryRenderedFeatures in handleMapClick to features that carry a pinpoint property,
     * so features without a POI id never reach the click handling.
     */
    private val clicksFilter = Expression.has("pinpoint")

    /**
     * Forwards map clicks to [handleMapClick]
     */

    private val clickListener = MapLibreMap.OnMapClickListener { point ->
        handleMapClick(map, point)
    }

    /**
     * Holds the POI download subscriptions until onDestroy disposes it; in RxJava, anything added
     * after that is disposed at once.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Tracks only the latest download. loadMap removes it from the bag, which also disposes it, so
     * a download for previous data cannot mark newer data as loaded.
     */
    private var poiDownloadDisposable: Disposable? = null

    var isLoaded = false
        private set

    var isOffline = false
        private set

    /**
     * The user location manager
     */
    val locationManager: UserLocationManager
        get() {
            // Throws IllegalStateException when the view is destroyed or not yet loaded. The !!
            // relies on loaded meaning configureMap has already assigned the manager.
            checkState("locationManager")
            return _locationManager!!
        }

    private var _locationManager: UserLocationManager? = null
    /**
     * Delegates to locationManager, so reading or writing this before loading ends throws, like
     * the manager getters.
     */
    var zoomWhileTracking: Double
        set(value) {
            locationManager.zoomWhileTracking = value
        }
        get() {
            return locationManager.zoomWhileTracking
        }

    val buildingManager: BuildingManager
        get() {
            checkState("buildingManager")
            return _buildingManager!!
        }

    private var _buildingManager: BuildingManager? = null

    val pointOfInterestManager: IMapPointOfInterestManager
        get() {
            checkState("pointOfInterestManager")
            return _pointOfInterestManager!!
        }

    private var _pointOfInterestManager: MapPointOfInterestManager? = null

    val itineraryManager: ItineraryManager
        get() {
            checkState("itineraryManager")
            return _itineraryManager!!
        }

    private var _itineraryManager: ItineraryManager? = null

    var cameraBounds: LatLngBounds? = null
        set(value) {
            field = value
            // The value is stored right away but only applied once the map is available.
            getMapAsync { it.setLatLngBoundsForCameraTarget(value) }
        }

    val navigationManager: IMapNavigationManager
        get() {
            checkState("navigationManager")
            return _navigationManager!!
        }
    private var _navigationManager: MapNavigationManager? = null

    private var isDestroyed = false

    internal var visualDebugger: VisualDebugger? = null
        private set

    /**
     * Before loading ends, or while mapData is null, the callback is queued; once loaded it is
     * called at once on the caller's thread. Queued callbacks are cleared on destroy and never called.
     */
    fun getMapViewAsync(callback: OnMapViewReadyCallback) {
        // Data may already be set while the download is still running; such callbacks are queued
        // and later run by the success handler in configureMap.
        if (!isLoaded || mapData == null) {
            onMapViewReadyCallbacks.add(callback)
        } else {
            val mapView = this
            val map = map
            // Safe to assume a style here because isLoaded is only set inside the setStyle
            // callback.
            val style = map.style!!
            val mapData = mapData!!
            callback.onMapViewReady(mapView, map, style, mapData)
        }
    }

    fun getMapViewAsync(callback: (mapView: WemapMapView, map: MapLibreMap, style: Style, data: MapData) -> Unit) {
        getMapViewAsync(OnMapViewReadyCallback(callback))
    }

    private fun loadMap(data: MapData) {
        // Resets the flag at once so the getters throw while the new data loads, not only once
        // configureMap runs.
        isLoaded = false
        poiDownloadDisposable?.let { disposeBag.remove(it) }
        poiDownloadDisposable = null
        isOffline = data.isOffline
        getMapAsync { mapboxMap ->
            map = mapboxMap
            val uiSettings = mapboxMap.uiSettings
            uiSettings.isLogoEnabled = false
            uiSettings.attributionGravity = Gravity.BOTTOM or Gravity.END
            uiSettings.setAttributionMargins(15, 15, 15, 15)
            uiSettings.setAttributionDialogManager(
                WemapAttributionDialogManager(context, mapboxMap))
            configureMap(mapboxMap, data)
            // Removing before adding keeps repeated loads from registering the listener twice.
            mapboxMap.apply { removeOnMapClickListener(clickListener) }
                .apply { addOnMapClickListener(clickListener) }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun configureMap(map: MapLibreMap, mapData: MapData) {
        // Releases the managers built for the previous data before new ones are created for this
        // data.
        deinitManagers()
        visualDebugger?.deinit()
        visualDebugger = null
        _buildingManager = BuildingManager(this, mapData)

        map.apply { setMinZoomPreference(mapData.minZoom) }
            .apply { setMaxZoomPreference(mapData.maxZoom) }

        map.setStyle(mapData.style) { style ->
            applyCameraSettings(map, mapData)

            // The location processor is chosen from the graph id in the extras together with the
            // offline bundle.
            val locationProcessor = DependencyManager.getLocationProcessor(mapData.extras?.graphId, mapData.offlineBundle)
            val locationSource =
                MapDefaultLocationSource(context, locationProcessor)

            _locationManager =
                UserLocationManager(context, this, locationProcessor, locationSource, _buildingManager!!)

            // Point of Interest manager
            val pointOfInterestManager = DependencyManager.getPointOfInterestManager(
                MapPointOfInterestRenderer(
                    map = map,
                    style = style,
                    buildingManager = _buildingManager!!,
                ),
                null,
                mapData
            ) as PointOfInterestManager
            // The cast to PointOfInterestManager throws ClassCastException if DependencyManager
            // returns another implementation.
            _pointOfInterestManager = MapPointOfInterestManager(pointOfInterestManager)

            // Itinerary manager
            val itineraryRenderer = ItineraryRenderer(
                style = style,
                buildingManager = _buildingManager!!
            )
            val itineraryProvider = ServiceFactory.getItineraryProvider(mapData.offlineBundle)
            _itineraryManager = ItineraryManager(mapData.id, itineraryRenderer, itineraryProvider)

            val locationProvider = _locationManager!!.locationProvider
            // Navigation manager
            _navigationManager =
                MapNavigationManager(
                    DependencyManager.getNavigationManager(
                        mapRenderer = _itineraryManager!!,
                        arRenderer = null,
                        locationProvider = locationProvider,
                        mapData = mapData,
                    ) as NavigationManager
                )

            // isLoaded is set before the callbacks run, so a callback that calls getMapViewAsync
            // goes straight to the immediate branch instead of adding to the list while it is
            // being iterated.
            val downloadPOIsDisposable = pointOfInterestManager.downloadPOIs().subscribe(
                {
                    isLoaded = true
                    onMapViewReadyCallbacks.forEach { it.onMapViewReady(this, map, style, mapData) }
                    onMapViewReadyCallbacks.clear()
                },
                {
                    // On failure isLoaded stays false, so queued callbacks stay pending and the
                    // manager getters keep throwing.
                    Logger.f("Failed to load MapView with error - $it")
                }
            )
            downloadPOIsDisposable.disposedBy(disposeBag)
            poiDownloadDisposable = downloadPOIsDisposable

            // Set up the visual debugger unless it is disabled
            val visualDebuggerConfig = MapConstants.VISUAL_DEBUGGER_CONFIG
            // Everything above is already set up, so returning here only skips the debugger.
            if (visualDebuggerConfig.isDisabled()) return@setStyle
            visualDebugger = VisualDebugger(this, locationProvider, visualDebuggerConfig)
        }
    }

    /**
     * The camera is first fitted to the data bounds; pitch and bearing then override only the
     * values present. For example, a pitch of 45 with no bearing keeps the bearing from the fitted
     * camera.
     */
    private fun applyCameraSettings(map: MapLibreMap, mapData: MapData) {
        var cameraPosition = CameraPosition.Builder(
            map.getCameraForLatLngBounds(mapData.bounds.toLatLngBounds())
        )
        mapData.initialPitch?.let {
            cameraPosition = cameraPosition.tilt(it)
        }
        mapData.initialBearing?.let {
            cameraPosition = cameraPosition.bearing(it)
        }
        map.cameraPosition = cameraPosition.build()
    }

    private fun handleMapClick(map: MapLibreMap, point: LatLng): Boolean {
        // Converts the tapped coordinate back to a screen point because queryRenderedFeatures
        // works in screen space.
        val screenPoint: PointF = map.projection.toScreenLocation(point)
        val features: List<Feature> = map.queryRenderedFeatures(screenPoint, clicksFilter)

        return if (features.isNotEmpty()) {
            // When several pinpoint features overlap, only the first result is used.
            val feature = features.elementAt(0)
            // getProperty returns a JSON element; isJsonNull catches a pinpoint key that is
            // present with an explicit null value.
            if (!feature.getProperty("pinpoint").isJsonNull) {
                // The JSON number is truncated to an Int, so 12.0 becomes id 12.
                val pinpointId = feature.getNumberProperty("pinpoint").toInt()
                // Returns the POI manager's result. False leaves the click unconsumed, so other
                // map click listeners still receive it.
                _pointOfInterestManager!!.handlePOIClick(id = pinpointId)
            } else {
                Logger.e("Failed to handle click on POI because pinpoint attribute exists but it's \"null\"")
                false
            }
        } else false
    }

    private fun deinitManagers() {
        _locationManager?.deinit()
        _buildingManager?.deinit()
        _pointOfInterestManager?.deinit()
        _navigationManager?.deinit()

        _locationManager = null
        _buildingManager = null
        _pointOfInterestManager = null
        _navigationManager = null
        // Cleared here too, so the getters also throw between configureMap starting and the next
        // successful download.
        isLoaded = false
    }

    /**
     * The destroyed check comes first, so after onDestroy the error message reports destruction
     * rather than "not loaded".
     */
    private fun checkState(propertyName: String) {
        if (isDestroyed) {
            val message = "Attempt to get $propertyName after map view has been destroyed"
            Logger.f(message)
            error(message)
        }
        if (!isLoaded) {
            val message = "Attempt to get $propertyName before map view is loaded"
            Logger.f(message)
            error(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logFun("onCreate", "savedInstanceState" to savedInstanceState)
        super.onCreate(savedInstanceState)
        MapStrictMode.setStrictModeEnabled(true)
        // Calls loadMap again for data set before onCreate, after strict mode has been switched
        // on.
        mapData?.also { loadMap(it) }
    }


    override fun onStart() {
        Logger.logFun("onStart")
        super.onStart()
    }

    override fun onResume() {
        Logger.logFun("onResume")

        // Navigation is resumed before the MapView and paused before it in onPause; it is only
        // touched when a manager exists.
        _navigationManager?.baseManager?.resume()

        super.onResume()
    }

    override fun onPause() {
        Logger.logFun("onPause")

        _navigationManager?.baseManager?.pause()

        super.onPause()
    }

    override fun onStop() {
        Logger.logFun("onStop")
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.logFun("onSaveInstanceState", "outState" to outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        Logger.logFun("onLowMemory")
        super.onLowMemory()
    }

    override fun onDestroy() {
        visualDebugger?.deinit()
        // Disposing stops any pending POI download, so its success handler cannot set isLoaded or
        // call callbacks after destruction.
        disposeBag.dispose()
        onMapViewReadyCallbacks.clear()
        // The listener is removed through getMapAsync, so this step runs only once the map is
        // available.
        getMapAsync { it.removeOnMapClickListener(clickListener) }

        // Navigation is stopped while its manager still exists, because deinitManagers sets it to
        // null right after.
        _navigationManager?.stopNavigation()

        deinitManagers()
        super.onDestroy()

        // Shared dependencies are cleaned up only after the managers that used them have been
        // released.
        DependencyManager.cleanup()

        System.gc()
        // Set last, so the getters only report destruction once teardown has finished.
        isDestroyed = true
        Logger.v("deinit $this")
    }

    init {
        Logger.v("init $this")
        Logger.d("WemapMapSDK version: 0.23.0")
    }
}

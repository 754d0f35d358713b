package com.garviro.sdk.map.buildings

import android.graphics.Color
import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Level
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.map.WemapMapView
import com.garviro.sdk.map.extensions.times
import com.garviro.sdk.map.extensions.toCoordinatesList
import com.garviro.sdk.map.helpers.MapConstants
import com.garviro.sdk.map.internal.model.services.BuildingServiceLocal
import com.garviro.sdk.map.internal.model.services.IBuildingService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap

/**
 * Manager for handling the interaction with [Building]
 *
 * Interaction consists of:
 *  - Fetching buildings from the backend
 *  - Buildings cache
 *  - Synchronizing a single focused [Building] with the visible map region
 *  - Emitting events about the focused [Building]
 *  - Giving access to singe focused [Building]
 *
 */
class BuildingManager(
    private val mapView: WemapMapView,
    private val mapData: MapData,
) {

    private val map get() = mapView.map

    /**
     * Current focused [Building] on the map
     */
    var focusedBuilding: Building? = null
        /**
         * Returning on an equal value keeps listeners from getting a repeated change event when
         * the same building is chosen again.
         */
        private set(value) {
            if (field == value) return
            val previousBuilding = field
            // The old building's level listener is cleared before the swap, so only the focused
            // building reports level changes to this manager.
            previousBuilding?.onLevelChangeListener = null

            field = value
            listeners.forEach { it.onFocusedBuildingChanged(field) }
            // Listeners learn about the new building before its level listener is attached, so any
            // level event raised while subscribing arrives after the focus event.
            subscribeFocusedBuilding(field)

            mapView.visualDebugger?.apply {
                value?.let { updateColor(Color.GREEN, it) }
                previousBuilding?.let { updateColor(MapConstants.COLOR_ORANGE, it) }
            }
        }

    /**
     * The service is built on first use, during the first fetch. An offline map without a bundle
     * throws then, not when the manager is constructed.
     */
    private val service: IBuildingService by lazy {
        if (mapData.isOffline) {
            BuildingServiceLocal(
                mapData.offlineBundle ?: throw Exception("Failed to get offline bundle file from MapData"),
                "buildings.json"
            )
        } else {
            val baseUrl = CoreConstants.API_BASE_URL
            // Retrofit requires the base URL to end with a slash
            val url = if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
            ServiceFactory.getRetrofitBuilder()
                .baseUrl(url)
                .build()
                .create(IBuildingService::class.java)
        }
    }

    /**
     * The latest viewport that contains buildings in the [cachedBuildings]
     */
    private var cachedViewport = LatLngBounds.from(0, 0, 0)

    /**
     * Array of cached buildings from the latest requested region
     */
    private var cachedBuildings = setOf<Building>()

    /**
     * Store of disposables for each request per viewport
     */
    private val requests = mutableMapOf<LatLngBounds, Disposable>()

    /**
     * Listener for the event when the [mapView] stopped moving a camera and is idle
     */
    private val cameraIdleListener = MapLibreMap.OnCameraIdleListener {
        onRegionUpdated()
    }

    /**
     * Registered listeners that will receive updates about [focusedBuilding]
     */
    private val listeners = mutableSetOf<BuildingManagerListener>()

    // INITIALIZE

    init {
        Logger.v("init $this")
        // Every camera idle runs the region logic. The listener stays registered until deinit
        // removes it.
        map.addOnCameraIdleListener(cameraIdleListener)
    }

    // PUBLIC METHODS

    /**
     * Register listener to the [BuildingManager]
     */
    fun addListener(listener: BuildingManagerListener): Boolean {
        val isAdded = listeners.add(listener)
        if (!isAdded) {
            Logger.e("Failed to add building manager listener. Listener already exists")
        }
        return isAdded
    }

    /**
     * Unregister listener from the [BuildingManager]
     */
    fun removeListener(listener: BuildingManagerListener): Boolean {
        val isRemoved = listeners.remove(listener)
        if (!isRemoved) {
            Logger.e("Failed to remove building manager listener. Listener doesn't exist")
        }
        return isRemoved
    }

    /**
     * Refresh the state of current [focusedBuilding]
     */
    internal fun refresh() {
        focusedBuilding?.restorePreviouslyActiveLevel()
    }

    /**
     * Deinit
     */
    internal fun deinit() {
        // Pending requests are disposed first so their callbacks cannot touch the cache or
        // listeners after teardown.
        disposeUnnecessaryRequests()

        map.removeOnCameraIdleListener(cameraIdleListener)
        listeners.clear()
        // Detaching the level listener stops the focused building from calling into this manager
        // after teardown.
        focusedBuilding?.onLevelChangeListener = null

        Logger.v("deinit $this")
    }

    // PRIVATE METHODS

    /**
     * Subscribe only to the Focused building
     */
    private fun subscribeFocusedBuilding(focused: Building?) {
        if (focused == null) return
        focused.onLevelChangeListener = object : Building.OnLevelChangeListener {

            override fun onLevelChange(level: Level) {
                listeners.forEach { it.onActiveLevelChanged(focused, level) }
            }

        }

        focused.restorePreviouslyActiveLevel()
    }

    /**
     * On region updated logic
     */
    private fun onRegionUpdated() {
        // Below zoom 15 nothing is fetched and any focus is cleared.
        if (map.cameraPosition.zoom < MapConstants.Indoor.MIN_ZOOM_LEVEL) {
            resetFocusedBuilding()
        } else {
            updateBuildingsInCacheIfNecessary()
            updateFocusedBuilding()
        }
    }

    private fun isRequestedForViewport(viewport: LatLngBounds): Boolean {
        // A viewport counts as requested only if it lies fully inside the bounds of a pending
        // request.
        return requests.isNotEmpty() && requests.keys.any { it.contains(viewport) }
    }

    /**
     * Returns true only when neither the cached region nor a pending request already covers the
     * viewport.
     */
    private fun isCacheUpdateRequiredForViewport(viewport: LatLngBounds): Boolean {
        // the case when there was no cache yet
        if (cachedBuildings.isEmpty()) return isRequestedForViewport(viewport).not()

        // cancel the request if the cached region contains received region so there is no need to load anything
        // this could happen when we move the map too quickly then the received from map data was updated
        if (cachedViewport.contains(viewport)) return false

        // check if there are requests on that viewport
        return isRequestedForViewport(viewport).not()
    }

    /**
     * Method checks if the current map viewport doesn't have a cache, then requests new buildings with an offset to
     * the cache that.
     *
     * Request is done within the viewport that covers a view area of 3 times bigger size
     * in case of small movements it will reuse the previous buildings cache
     */
    private fun updateBuildingsInCacheIfNecessary() {
        val currentViewport = map.projection.visibleRegion.latLngBounds
        if (!isCacheUpdateRequiredForViewport(currentViewport)) {
            return
        }
        // Only the newest request is kept. Older pending ones are disposed before it starts.
        disposeUnnecessaryRequests()

        // we receive buildings with offset of 3 times
        val requestedViewport = currentViewport * 3.0
        // joinToString uses its default ", " separator between coordinates.
        val requestedBoundingBox = requestedViewport
            .toCoordinatesList()
            .joinToString(transform = { it.toString() })

        val disposable = service.buildings(requestedBoundingBox, mapData.id)
            // remove disposable from the list when a request is disposed
            .doOnDispose { requests.remove(requestedViewport) }
            .map { paginationFlat -> paginationFlat.results.map { Building(it, map) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { buildings ->
                mapView.visualDebugger?.apply {
                    drawBuildings(buildings)
                    drawViewportBounds(currentViewport, Color.RED) // current
                    drawViewportBounds(requestedViewport, Color.BLUE) // requested
                }
            }
            .subscribe({ buildings ->
                // merge buildings cache with the new buildings
                if (cachedBuildings.containsAll(buildings).not()) {
                    // The cache only grows. Buildings already cached are kept, and the set union
                    // drops duplicates.
                    cachedBuildings = cachedBuildings.union(buildings)
                }
                // The cached viewport is replaced by the latest requested area, even though older
                // buildings remain in the set.
                cachedViewport = requestedViewport
                updateFocusedBuilding()
            }, { error ->
                requests.remove(requestedViewport)
                listeners.forEach { it.onError(error) }
                Logger.e("Failed to receive buildings with error - ${error.message}")
            })

        // The key is the enlarged viewport, which is the area isRequestedForViewport tests
        // against.
        requests[requestedViewport] = disposable
    }

    // UPDATE FOCUSED BUILDING AND LEVEL

    /**
     * Update focused building and level in relation to the current state of [cachedBuildings]
     */
    private fun updateFocusedBuilding() {
        // Setting the same building again is ignored by the setter, so calling this on every idle
        // is cheap.
        focusedBuilding = calculateFocusedBuildingFromCache()
    }

    /**
     * Reset focused building and level if there is.
     *
     * Note: invoke this method each time when the map interaction does end for example when the map movement is ended
     */
    private fun resetFocusedBuilding() {
        focusedBuilding = null
    }

    /**
     * Find the nearest building to the center of the requested map camera position
     */
    private fun calculateFocusedBuildingFromCache(): Building? {
        val visibleBounds = map.projection.visibleRegion.latLngBounds
        val visibleCachedBuildings = cachedBuildings
            .filter {
                // A null intersection means the bounding box lies fully outside the visible
                // region.
                visibleBounds.intersect(it.boundingBox) != null
            }
        // Throws if the camera has no target.
        val coordinate: LatLng = map.cameraPosition.target!!

        val buildingsWithCoordinateInside = visibleCachedBuildings
            .filter {
                it.boundingBox.contains(coordinate)
            }
        // Size 0 falls through to the nearest visible building. Size 1 is returned directly, so
        // the range branch only handles two or more.
        when (buildingsWithCoordinateInside.size) {
            // We have only one perfect matched building
            1 -> return buildingsWithCoordinateInside.first()
            // We have multiple buildings within coordinate, we need to perform the search
            in 1 until Int.MAX_VALUE -> return findNearestBuildingTo(coordinate, buildingsWithCoordinateInside)
        }

        // or we just return the nearest building outside of coordinate
        return findNearestBuildingTo(coordinate, visibleCachedBuildings)
    }

    /**
     * Find the nearest building to the coordinate
     */
    private fun findNearestBuildingTo(coordinate: LatLng, buildings: List<Building>): Building? {
        // Distance is measured to each bounding box center, not its edge. sortedBy is stable, so
        // on equal distances the earlier building wins.
        return buildings
            .sortedBy { building ->
                val center = building.boundingBox.center
                center.distanceTo(coordinate)
            }
            .firstOrNull()
    }

    /**
     * Cancel non necessary requests if those are still processing
     */
    private fun disposeUnnecessaryRequests() {
        if (requests.isEmpty()) {
            return
        }
        requests.values.toList().forEach { disposable ->
            disposable.dispose()
        }
        requests.clear()
    }

}

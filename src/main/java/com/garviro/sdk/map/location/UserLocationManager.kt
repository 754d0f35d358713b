/*
 * Drives the map's user location indicator. Construction activates the map's location component
 * with NORMAL-state options and installs a MapLocationEngine. The engine then supplies coordinates
 * and errors. Coordinates are throttled to one per second on the main thread. Each one picks
 * NORMAL or OUT_OF_ACTIVE_LEVEL by comparing the user's levels with the focused building's active
 * level, and may switch that level while the camera tracks the user. Building focus and level
 * changes rerun this check on the last coordinate, but only while the component is enabled. Engine
 * errors fan out to registered listeners.
 */
package com.garviro.sdk.map.location

import android.annotation.SuppressLint
import android.content.Context

import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.RxBase
import com.garviro.sdk.core.internal.location.ILocationProvider
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.map.WemapMapView
import com.garviro.sdk.map.buildings.BuildingManager
import com.garviro.sdk.map.buildings.BuildingManagerListener
import com.garviro.sdk.map.helpers.MapConstants
import com.garviro.sdk.map.internal.location.MapDefaultLocationSource
import com.garviro.sdk.map.internal.location.MapLocationEngine

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import org.maplibre.android.location.LocationComponent
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.LocationComponentOptions
import org.maplibre.android.location.OnCameraTrackingChangedListener
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.maps.MapLibreMap

/**
 * Map user's location manager.
 *
 * @see [MapLocationEngine]
 */
class UserLocationManager internal constructor(
    context: Context,
    private val mapView: WemapMapView,
    locationProcessor: LocationProcessor,
    defaultLocationSource: MapDefaultLocationSource,
    private val buildingManager: BuildingManager,
) : RxBase() {

    /**
     * Turns a view state into location component options and is read on every restyle, so a new
     * style shows from the next coordinate or building change.
     */
    var userLocationViewStyle = UserLocationViewStyle.default()

    var locationSource: LocationSource?
        get() = locationEngine.locationSource
        set(value) {
            locationEngine.locationSource = value

            // The engine becomes the compass engine only when the new source reports heading
            // support, and a null source counts as no support.
            if (value?.supportsHeading == true) {
                locationComponent.compassEngine = locationEngine
            }
        }

    val lastCoordinate
        get() = locationEngine.lastCoordinate

    val coordinate: Observable<Coordinate>
        get() = locationProvider.coordinate

    /**
     * Zoom that tracking moves to when the map is zoomed out further than this.
     */
    internal var zoomWhileTracking = 18.0

    /**
     * Setting this also adds or removes the building listener, through enableLocationComponent.
     */
    var isEnabled: Boolean
        get() = locationComponent.isLocationComponentEnabled
        set(value) {
            enableLocationComponent(value)
        }

    @CameraMode.Mode
    var cameraMode: Int
        get() = locationComponent.cameraMode
        set(value) {
            // Non-tracking modes are set at once, and tracking modes get an animated transition
            // with an optional zoom.
            if (value < CameraMode.TRACKING) {
                locationComponent.cameraMode = value
            } else {
                val currentZoom = map.zoom
                // With the setting at 18, a map at zoom 15 transitions to 18, while at zoom 19 the
                // zoom is null and the camera keeps 19.
                val zoomLevelToUse = if (currentZoom > zoomWhileTracking)
                    null else zoomWhileTracking // only zoom if current zoom is worse than settings zoom
                // Arguments are the mode, the 750 ms duration and the zoom, with no bearing, tilt
                // or transition callback.
                locationComponent.setCameraMode(
                    value,
                    transitionAnimationDurationMs,
                    zoomLevelToUse,
                    null,
                    null,
                    null
                )
                if (zoomLevelToUse != null) {
                    // keep the tracking zoom of the location component in line with the transition zoom
                    locationComponent.zoomWhileTracking(zoomLevelToUse)
                }
            }
        }

    @RenderMode.Mode
    var renderMode: Int
        get() = locationComponent.renderMode
        set(value) {
            locationComponent.renderMode = value
        }

    /** Interface to provide user location updates */
    internal val locationProvider: ILocationProvider
        get() = locationEngine

    /**
     * Starts as OUT_OF_ACTIVE_LEVEL even though activation uses NORMAL options, and
     * applyStyleForState overwrites it on each restyle.
     */
    internal var lastState: UserLocationViewState = UserLocationViewState.OUT_OF_ACTIVE_LEVEL

    private val map: MapLibreMap
        get() = mapView.map

    private val locationComponent: LocationComponent
        get() = map.locationComponent

    /**
     * The cast holds only after init installs a MapLocationEngine, and the component is reread on
     * every access.
     */
    private val locationEngine: MapLocationEngine
        get() = locationComponent.locationEngine as MapLocationEngine

    private val transitionAnimationDurationMs: Long = 750

    /**
     * A set, so adding the same listener twice fails in addListener.
     */
    private var listeners = mutableSetOf<UserLocationManagerListener>()

    /**
     * Lazy, so one instance is both added and removed on the building manager.
     */
    private val buildingManagerListener by lazy {
        BuildingManagerListener(
            onActiveLevelChanged = { _, _ ->
                updateUserIndicatorForLastKnownLocation()
            },
            onFocusedBuildingChanged = {
                updateUserIndicatorForLastKnownLocation()
            },
        )
    }

    /**
     * Needs the map style to be loaded, or the !! below throws. Activation comes before the engine
     * is set, and the subscriptions come last because coordinate and rxError read that engine.
     */
    init {
        val locationOptions = LocationComponentOptions.builder(context).build()
        val locationOptionsForActiveState =
            userLocationViewStyle.toOptions(locationOptions, UserLocationViewState.NORMAL)
        val styleToUse = map.style!!
        val locationComponentActivationOptions =
            LocationComponentActivationOptions.builder(context, styleToUse)
                .locationComponentOptions(locationOptionsForActiveState)
                .build()

        locationComponent.apply {
            // activate new location component
            activateLocationComponent(locationComponentActivationOptions)

            // set location engine
            locationEngine = MapLocationEngine(locationProcessor, defaultLocationSource)
        }

        // throttleLast emits only the newest coordinate of each one-second window, so fixes at
        // 0.2, 0.5 and 0.9 s apply just the 0.9 s one.
        coordinate
            .observeOn(AndroidSchedulers.mainThread())
            .throttleLast(1_000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(::updateUserIndicatorForLocation)
            .disposedBy(disposeBag)

        // Iterating over a copy lets a listener remove itself during onError, and callbacks run on
        // whatever thread the engine emits errors on.
        locationEngine.rxError.subscribe { err ->
            listeners.toList().forEach { it.onError(err) }
        }.disposedBy(disposeBag)
    }

    /**
     * Returns false and logs when the listener is already registered.
     */
    fun addListener(listener: UserLocationManagerListener): Boolean {
        val added = listeners.add(listener)
        if (!added) {
            Logger.e("Failed to add UserLocationManagerListener. Listener already exists")
        }
        return added
    }

    /**
     * Returns false and logs when the listener was not registered.
     */
    fun removeListener(listener: UserLocationManagerListener): Boolean {
        val removed = listeners.remove(listener)
        if (!removed) {
            Logger.e("Failed to remove UserLocationManagerListener. Listener doesn't exist")
        }
        return removed
    }

    /**
     * Besides the base teardown, this stops the engine and detaches from the building manager, so
     * level changes no longer restyle the indicator.
     */
    override fun deinit() {
        super.deinit()

        locationEngine.deinit()
        buildingManager.removeListener(buildingManagerListener)

        Logger.v("deinit $this")
    }

    fun addOnCameraTrackingChangedListener(listener: OnCameraTrackingChangedListener) {
        locationComponent.addOnCameraTrackingChangedListener(listener)
    }

    fun removeOnCameraTrackingChangedListener(listener: OnCameraTrackingChangedListener) {
        locationComponent.removeOnCameraTrackingChangedListener(listener)
    }

    @SuppressLint("MissingPermission")
    private fun enableLocationComponent(enable: Boolean) {
        // Returning on an unchanged value keeps the building listener from being added or removed
        // twice.
        if (isEnabled == enable) return

        locationComponent.isLocationComponentEnabled = enable

        if (enable) {
            buildingManager.addListener(buildingManagerListener)
        } else {
            buildingManager.removeListener(buildingManagerListener)
        }
    }

    private fun updateUserIndicatorForLastKnownLocation() {
        // Does nothing until the engine has a coordinate.
        val lastKnownLocation = locationEngine.lastCoordinate ?: return
        updateUserIndicatorForLocation(lastKnownLocation)
    }

    /**
     * No focused building or an outdoor location gives NORMAL. Otherwise the user's levels are
     * checked against the building's active level only.
     */
    private fun updateUserIndicatorForLocation(userLocation: Coordinate) {
        val focusedBuilding = buildingManager.focusedBuilding ?: run {
            applyStyleForState(UserLocationViewState.NORMAL)
            return
        }

        if (userLocation.isOutdoor) {
            applyStyleForState(UserLocationViewState.NORMAL)
            return
        }

        val focusedBuildingLevelIds = listOf(focusedBuilding.activeLevelId)
        // Counts only modes at or above TRACKING as following the user.
        val isTrackingUser = locationComponent.cameraMode >= CameraMode.TRACKING

        // With automatic switching on while tracking, a mismatch moves the building to the user's
        // level instead of dimming the indicator.
        if (MapConstants.SWITCH_LEVELS_AUTOMATICALLY_ON_USER_MOVEMENTS && isTrackingUser) {
            if (LevelUtils.intersects(userLocation.levels, focusedBuildingLevelIds)) {
                // user is on active level
                applyStyleForState(UserLocationViewState.NORMAL)
            } else {
                // user is not on active level
                val levelToChangeTo = focusedBuilding.levels.firstOrNull {
                    // Picks the first level, in the building's order, whose id matches any of the
                    // user's levels.
                    LevelUtils.intersects(userLocation.levels, listOf(it.id))
                }
                if (levelToChangeTo != null) {
                    // set new level
                    focusedBuilding.performLevelChange(
                        levelToChangeTo,
                        disableUserTracking = false
                    )
                    applyStyleForState(UserLocationViewState.NORMAL)
                } else {
                    Logger.e("Failed to get building level for user location to automatically switch level. Location: $userLocation")
                    // With no matching level in the building, the indicator shows as off the
                    // active level.
                    applyStyleForState(UserLocationViewState.OUT_OF_ACTIVE_LEVEL)
                }
            }
        } else {
            // Without tracking or automatic switching, only the style changes and the active level
            // stays as it is.
            val newState =
                if (LevelUtils.intersects(userLocation.levels, focusedBuildingLevelIds)) {
                    UserLocationViewState.NORMAL
                } else {
                    UserLocationViewState.OUT_OF_ACTIVE_LEVEL
                }
            applyStyleForState(newState)
        }
    }

    /**
     * Builds from the current options, so settings the style leaves alone carry over. It applies
     * even when the state is unchanged.
     */
    private fun applyStyleForState(newState: UserLocationViewState) {
        val currentOptions = locationComponent.locationComponentOptions
        val newOptions = userLocationViewStyle.toOptions(currentOptions, newState)
        locationComponent.applyStyle(newOptions)

        lastState = newState
    }

}

/*
 * Runs the station map screen around the map view and MapLibre map delivered by initMap's async
 * callback. It attaches a location source, which is the VPS source for "vps" stations and the
 * indoor provider otherwise. It drives itinerary previews, navigation, floors and camera, and
 * reports through mapStateUi, walkingInfos, Delegate and the registered callbacks. Expected order:
 * initMap, addListeners once the map is ready, lifecycle forwarding, then onRelease before any new
 * initMap. Rx requests gather in disposeBag, which previews clear and stopNavigation replaces.
 * Most methods do nothing while the map objects are null.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import com.garviro.sdk.core.Environment
import com.garviro.sdk.core.WemapCoreSDK
import com.garviro.sdk.core.extensions.center
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.Level
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.services.IItineraryService
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.NavigationOptions
import com.garviro.sdk.core.navigation.info.NavigationInfo
import com.garviro.sdk.core.navigation.manager.NavigationManagerListener
import com.garviro.sdk.core.poi.PointOfInterestManagerListener
import com.garviro.sdk.map.WemapMapView
import com.garviro.sdk.map.buildings.Building
import com.garviro.sdk.map.buildings.BuildingManagerListener
import com.garviro.sdk.map.extensions.toLatLngBounds
import com.garviro.sdk.map.itineraries.ItineraryOptions
import com.garviro.sdk.map.itineraries.LineOptions
import com.garviro.sdk.map.navigation.startNavigation
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSource
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.SphericalUtil
import com.telmeno.naosdk.api.external.NAOServicesConfig
import com.quavinia.digitalfactory.appliGares.BuildConfig
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.dpToPx
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.Permission
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.areAllPermissionsGranted
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.toFloorUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor.FloorInfoUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno.GCTelmenoIndoorLocationProvider
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.LocationState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.NavigationMode
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.remoteconfig.getDistanceRemoteConfig
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.remoteconfig.getPerimeterLimitationRemoteConfig
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.domain.azurelogs.LogProperty
import com.quavinia.digitalfactory.domain.azurelogs.LogUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.wemap.WeMapEnvironment
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.location.OnCameraTrackingChangedListener
import org.maplibre.android.location.OnLocationStaleListener
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.PropertyFactory
import com.google.android.gms.maps.model.LatLng as GoogleLatLng

// Resumes with the emitted value, or with null on error or timeout
suspend fun <T : Any> Single<T>.await(timeOutSeconds: Long): T? {
    // The timeout operator turns a Single that has not emitted within timeOutSeconds into an
    // error, and the error branch maps that error to null. For example, await(10) on a Single that
    // never emits resumes with null after 10 seconds.
    return suspendCancellableCoroutine { continuation ->
        val disposable = timeout(timeOutSeconds,TimeUnit.SECONDS).subscribe({ continuation.resume(it) }, { continuation.resume(null) })

        // Disposing when the waiting coroutine is cancelled releases both the upstream request and
        // the timeout timer.
        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
/**
 * Same text as the apiCall values sendLogs writes for preview and navigation requests.
 */
const val WE_MAP_PREVIEW_API = "itineraries(Preview)"
const val WE_MAP_NAVIGATION_API = "startNavigation"
const val ENV_QUALIFICATION = "qualif"

/**
 * Same numbers as the severityLevel values sendLogs writes: 1 when the error message is empty, 3
 * otherwise.
 */
const val INFORMATION = 1
const val ERROR = 3
/**
 * Same label prefixes as the position strings sendLogs builds.
 */
const val LAT = "latitude:"
const val LONG = "longitude:"
const val FLOOR = "floor:"

@Suppress("TooManyFunctions")
@SuppressLint("MagicNumber")
class WeMapManager
/**
 * Hilt-injected. The application context supplies the indoor provider key, the route line colours
 * and dp conversions, and logUseCase receives the records built by sendLogs.
 */
@Inject constructor(
    @ApplicationContext val context: Context,
    private val logUseCase: LogUseCase
) :
    BuildingManagerListener,
    NavigationManagerListener,
    PointOfInterestManagerListener,
    MapLibreMap.OnCameraIdleListener,
    MapLibreMap.OnMoveListener,
    MapLibreMap.OnMapClickListener,
    OnCameraTrackingChangedListener,
    OnLocationStaleListener {
    // Called from initMap only for stations that are not VPS maps. It builds the indoor provider
    // from the key string resource and starts downloading its resources.
    private fun setUpTelmenoServiceManager() {
        telmenoServiceManager = GCTelmenoIndoorLocationProvider(context, context.getString(R.string.nao_key))
        telmenoServiceManager?.downloadNaoResources()
    }

    // Screen-side callbacks. Only onFloorsAvailable and onFloorsVisible have no default body, so
    // each implementer must provide those two.
    interface Delegate {
        fun onClickPoi(idPoi: String) {}
        fun onFloorsAvailable(floors: List<FloorInfoUi>)
        fun onFloorsVisible(isVisible: Boolean)
        fun onKeepScreenOn(isKeepScreenOn: Boolean) {}
        fun onCameraBoundsChanged(isCameraInStationBounds: Boolean) {}
        fun onMapIdle() {}
        fun onMapClicked() {}
        fun onMapMoved() {}
    }

    // Set in the getMapViewAsync callback and nulled in onRelease; until then most methods here
    // return early or do nothing.
    private var mapView: WemapMapView? = null
    private var mapLibre: MapLibreMap? = null
    // Created by bindVPS and released by unbindVPS. It is public so VpsStateListener can read its
    // state.
    var vpsLocationSource: WemapVPSARCoreLocationSource? = null
    private var telmenoServiceManager: GCTelmenoIndoorLocationProvider? = null
    // Written by onStaleStateChange. Only IS_LOCALIZED combined with GPS or plain tracking makes
    // the location button show CENTRED.
    var blueDotState: BlueDotState = BlueDotState.IS_NOT_LOCALIZED
    // Route currently drawn or navigated. While it is set, POI taps are not delegated and
    // createNavigationItinerary stops the running navigation first. removeItinerary clears it
    // later, on the main looper.
    private var selectedItinerary: Itinerary? = null

    // Variables to know current location permissions state, if it is required for current station
    private var areAllPermissionOn = false
    // Set by startScan. Once true, onResumeLifeCycle asks for a rescan if VPS positioning was lost
    // in the meantime.
    private var isLocationRequired = false
    // Set by launchNaoNavigation after starting the provider. The next located update then emits
    // LocationChanged once and clears it.
    private var isLocationAvailable = false

    // Registers the VPS screen callbacks, replacing any earlier ones. locationIconImageCallback is
    // shared with observeLocationState, and this method fires it with ENABLED immediately.
    fun observeVpsLocationState(
        vpsState: (VPSState) -> Unit,
        changeImageBtnLocalisation: (PositionViewState) -> Unit = {}
    ) {
        this.vpsState = vpsState
        locationIconImageCallback = changeImageBtnLocalisation
        changeImageBtnLocalisation(PositionViewState.ENABLED)
    }

    var vpsState: ((VPSState) -> Unit)? = null
    // Set by startScan and by VpsStateListener when positioning is lost, cleared when positioning
    // returns. While it is true, further NOT_POSITIONING events emit nothing.
    internal var isScanRequested = false

    // Synchronized on this manager, as unbindVPS is. An existing source is reused and only its
    // bind is repeated, so the vpsEndpoint of later calls has no effect until unbindVPS has nulled
    // the source. Always returns true.
    @Synchronized
    fun bindVPS(
        surfaceView: GLSurfaceView,
        vpsEndpoint: String,
        context: Context
    ): Boolean {
        Log.e("WeMapLifeCycleLOCSOURCE", "try to bind ")
        if (vpsLocationSource == null) {
            Log.e("WeMapLifeCycleLOCSOURCE", "vpsLocationSource  --- CREATED ")
            vpsLocationSource = WemapVPSARCoreLocationSource(context, vpsEndpoint)
        }
        vpsLocationSource?.bind(context, surfaceView)
        return true
    }

    @Synchronized
    fun unbindVPS() {
        // Tears down in the order scan stop, stop, unbind, deinit, then drops the reference, so
        // the next bindVPS builds a new source.
        Log.e("WeMapLifeCycleLOCSOURCE", "unbindVPS ")
        vpsLocationSource?.stopScan()
        vpsLocationSource?.stop()
        vpsLocationSource?.unbind()
        vpsLocationSource?.deinit()
        vpsLocationSource = null
    }

    // The source call and the IN_PROGRESS report are null-checked separately, so IN_PROGRESS is
    // reported even when no source is bound. Setting isScanRequested mutes RESCAN while the scan
    // runs, and isLocationRequired enables the resume check.
    fun startScan() {
        vpsLocationSource?.startScan()
        vpsState?.invoke(VPSState.IN_PROGRESS)
        isScanRequested = true
        isLocationRequired = true
    }

    fun stopScan() {
        vpsLocationSource?.stopScan()
    }

    fun enableMapView(isEnabled: Boolean) {
        mapView?.locationManager?.isEnabled = isEnabled
    }

    fun scanInProgress(): Boolean = vpsLocationSource?.scanStatus == WemapVPSARCoreLocationSource.ScanStatus.STARTED

    // Kept as one instance so removeListeners removes the same object that addListeners added.
    private val vpsListener by lazy {
        VpsStateListener(this)
    }

    // Teardown order: listeners and Rx subscriptions, pending VPS awaits, location manager, style
    // layers and sources, indoor provider, padding animation, VPS source, map view destroy, and
    // finally the references. After this call only a new initMap brings the map back.
    fun onRelease() {
        Log.e("WeMapLifeCycle", "onRelease")
        removeListeners()

        // Cancelling the stored continuations makes the suspended checkVpsAvailability or
        // getDistance callers throw CancellationException. Their invokeOnCancellation handlers
        // dispose the Rx requests.
        vpsAwaitJob?.cancel()
        distanceAwaitJob?.cancel()

        mapView?.locationManager?.apply {
            isEnabled = false
            locationSource = null
        }

        style?.apply {
            layers.forEach { layer -> removeLayer(layer) }
            sources.forEach { source -> removeSource(source) }
        }

        telmenoServiceManager?.onRelease()
        telmenoServiceManager = null

        animatorSet?.cancel()
        animatorSet = null

        unbindVPS()
        style = null
        // Must run before mapView is nulled, because onDestroyLifeCycle only reaches onDestroy
        // through mapView.
        onDestroyLifeCycle()
        mapView = null
        mapLibre = null
    }

    // Also clears disposeBag, which disposes any preview or navigation subscription still held in
    // it. Each removal is skipped when its target is null, so repeated calls do nothing more.
    fun removeListeners() {
        disposeBag.clear()
        Log.e("WeMapLifeCycle", "RemoveListeners")
        vpsLocationSource?.vpsListeners?.remove(vpsListener)
        mapLibre?.locationComponent?.removeOnLocationStaleListener(this)
        mapView?.buildingManager?.removeListener(this)
        mapView?.pointOfInterestManager?.removeListener(this)
        mapLibre?.removeOnMoveListener(this)
        mapLibre?.removeOnMapClickListener(this)
        mapLibre?.locationComponent?.removeOnCameraTrackingChangedListener(this)
        mapLibre?.removeOnCameraIdleListener(this)
    }

    // Does nothing until both mapView and mapLibre are set by the getMapViewAsync callback. The
    // navigation manager listener is not added here; createNavigationItinerary adds it and
    // stopNavigation removes it.
    fun addListeners() {
        mapView ?: return
        mapLibre ?: return
        Log.e("WeMapLifeCycle", "AddListeners")
        vpsLocationSource?.vpsListeners?.add(vpsListener)
        Log.e("WeMapLifeCycle", "vpsLocationSource  ${vpsLocationSource?.state?.name}")
        mapLibre?.locationComponent?.addOnLocationStaleListener(this)
        mapView?.buildingManager?.addListener(this)
        mapLibre?.addOnCameraIdleListener(this)
        mapView?.pointOfInterestManager?.addListener(this)
        mapLibre?.locationComponent?.addOnCameraTrackingChangedListener(this)
        mapLibre?.addOnMoveListener(this)
        mapLibre?.addOnMapClickListener(this)
    }

    override fun onPointOfInterestClicked(poi: PointOfInterest) {
        super.onPointOfInterestClicked(poi)
        // Only a POI with a customer ID, tapped while no itinerary is selected, reaches the
        // delegate. Taps during a preview or a navigation are dropped.
        poi.customerID
            ?.takeIf { isSelectedItinerary().not() }
            ?.let { delegate?.onClickPoi(it) }
    }

    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun centerMapOnPoi() {
        mapView?.pointOfInterestManager?.apply {
            getSelectedPOI()?.let { this.centerToPOI(it) }
        }
    }

    // Only logs and shows a snackbar on the map view; mapStateUi is left unchanged.
    override fun onNavigationFailed(error: Throwable) {
        super.onNavigationFailed(error)
        Logger.log("WeMapManager Navigation Failed")
        mapView?.let { Snackbar.make(it, "Navigation Failed", Snackbar.LENGTH_LONG).show() }
    }

    override fun onArrivedAtDestination(navigation: Navigation) {
        // Stopping first removes the navigation listener and replaces disposeBag before Finished
        // is published. The route removal itself is posted to the main looper.
        stopNavigation()
        super.onArrivedAtDestination(navigation)
        _mapStateUi.value = ItineraryPreviewState.Finished
        Logger.log("WeMapManager Navigation Arrived")
    }

    override fun onNavigationInfoChanged(info: NavigationInfo) {
        super.onNavigationInfoChanged(info)
        // Level is the first level of the location manager's last coordinate; 0 is used when there
        // is no coordinate or it has no levels.
        val level: Float? = mapView?.locationManager?.lastCoordinate?.levels?.firstOrNull()
        _mapStateUi.value = ItineraryPreviewState.InfoChanged(info, level ?: 0F)
    }

    override fun onNavigationRecalculated(navigation: Navigation) {
        // Loading and Recalculated are set back to back, and a StateFlow collector may only see
        // Recalculated because StateFlow conflates values.
        _mapStateUi.value = ItineraryPreviewState.Loading
        val level: Float? = mapView?.locationManager?.lastCoordinate?.levels?.firstOrNull()
        _mapStateUi.value = ItineraryPreviewState.Recalculated(navigation.itinerary, level ?: 0F)

        super.onNavigationRecalculated(navigation)
        Logger.log("WeMapManager Navigation Recalculated")
        mapView?.let {
            Snackbar.make(it, "Navigation recalculated", Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onNavigationStarted(navigation: Navigation) {
        super.onNavigationStarted(navigation)
        // Keeps the screen on, publishes the running itinerary, stores it as selectedItinerary so
        // POI taps stop reaching the delegate, and switches to compass tracking and rendering.
        delegate?.onKeepScreenOn(true)
        _mapStateUi.value = ItineraryPreviewState.SuccessItinerary(
            navigation.itinerary,
            mapView?.locationManager?.lastCoordinate?.levels?.firstOrNull() ?: 0F
        )
        selectedItinerary = navigation.itinerary
        Log.e("WeMapLifeCycle", "onNavigationStarted | CameraMode = Compass")
        mapView?.locationManager?.apply {
            this.cameraMode = CameraMode.TRACKING_COMPASS
            this.renderMode = RenderMode.COMPASS
        }
        Logger.log("WeMapManager Navigation Started")
    }

    override fun onNavigationStopped(navigation: Navigation) {
        super.onNavigationStopped(navigation)
        // Only the drawn route is removed, asynchronously; mapStateUi keeps its last value.
        removeItinerary()
        Logger.log("WeMapManager Navigation Stopped")
    }

    private var telmeNoStateCallback: ((LocationState) -> Unit)? = null
    private var locationIconImageCallback: ((PositionViewState) -> Unit)? = null
    private var wemapEnv: WeMapEnvironment? = null

    // Stays Station.initialValue until initMap runs; its name and UIC are written by sendLogs.
    private var currentStation: Station = Station.initialValue

    // Assigns map data and creates the map at once, then finishes in getMapViewAsync: it stores
    // the style, data and views, hides the logo, pushes floors, attaches the VPS source for "vps"
    // stations with granted permissions, calls onMapReady, and clamps the camera. setMapType must
    // run before that callback for the VPS branch to apply.
    fun initMap(
        currentStation: Station,
        map: WemapMapView,
        initialData: MapData,
        savedInstance: Bundle?,
        wemapEnv: WeMapEnvironment?,
        onMapReady: () -> Unit
    ) {
        this.wemapEnv = wemapEnv
        this.currentStation = currentStation
        map.mapData = initialData
        // VPS stations get no indoor provider here; their location comes from bindVPS and the VPS
        // source.
        if (!currentStation.isMapVps()) setUpTelmenoServiceManager()
        Log.e("WeMapLifeCycle", "onCreate")
        map.onCreate(savedInstance)
        Log.e("AndroidViewBindingTest", "getMapViewAsync call")
        map.getMapViewAsync { wemapMapView, mapLibreMap, mapStyle, mapData ->
            Log.e("WeMapLifeCycle", "getMapViewAsync callback")
            style = mapStyle
            Log.e(
                "AndroidViewBindingTest",
                "getMapViewAsync callback Result"
            )
            this.mapData = mapData
            mapView = wemapMapView
            mapLibre = mapLibreMap
            mapLibre?.uiSettings?.apply {
                isLogoEnabled = false
                attributionGravity = Gravity.START or Gravity.BOTTOM
            }
            // Listeners cannot be registered before mapView is set, so the initial floor list and
            // active floor are pushed here by a direct call.
            onFocusedBuildingChanged(wemapMapView.buildingManager.focusedBuilding)
            if (stationMapType == "vps" &&
                areAllPermissionsGranted(context, Permission.VpsNavigation)) {
                setVPSLocationSourceIfNeeded()
            }
            onMapReady.invoke()
            if (BuildConfig.IS_DEV) WemapCoreSDK.setItinerariesEnvironment(Environment.Dev())
            // Camera bounds are centred on the initial map data centre, using the configured
            // perimeter size.
            limitZoomAround(initialData.center.longitude(), initialData.center.latitude())
        }
    }

    // Requires mapData from the getMapViewAsync callback; before that the !! throws. Frames the
    // station bounds with the map's initial bearing (0 when absent), zero tilt and 10 px padding
    // per side, animated over ZOOM_ANIM_VALUE, which is 300 ms.
    fun zoomOntoStation() {
        mapData!!.let {
            val bounds = it.bounds.toLatLngBounds()

            val update = CameraUpdateFactory.newLatLngBounds(
                bounds,
                it.initialBearing ?: 0.0,
                0.0,
                10,
                10,
                10,
                10
            )
            mapLibre?.animateCamera(update, ZOOM_ANIM_VALUE)
        }
    }

    private fun zoomOnUser() {
        // Center map on the current user location
        mapView?.locationManager?.cameraMode = CameraMode.TRACKING_GPS
    }

    private var style: Style? = null
    private var mapData: MapData? = null
    // Only NAVIGATION changes behaviour: provider floor updates then move the displayed floor, and
    // changeLevelAndZoom keeps camera tracking on.
    private var navigationMode = NavigationMode.NONE
    // Continuations of the latest checkVpsAvailability and getDistance calls, kept so that a newer
    // call or onRelease can cancel them.
    private var vpsAwaitJob: CancellableContinuation<Boolean>? = null
    private var distanceAwaitJob: CancellableContinuation<Int>? = null

    // Counterpart of observeVpsLocationState for the indoor provider; unlike that method, it does
    // not fire the icon callback immediately.
    fun observeLocationState(
        loaderState: (LocationState) -> Unit,
        changeImageBtnLocalisation: (PositionViewState) -> Unit = {}
    ) {
        telmeNoStateCallback = loaderState
        locationIconImageCallback = changeImageBtnLocalisation
    }

    enum class BlueDotState {
        IS_LOCALIZED, IS_NOT_LOCALIZED
    }

    // In this class, handleLocationIconState picks among ENABLED, CENTRED and ROTATED,
    // onPermissionGranted may send DISABLED, and observeVpsLocationState sends ENABLED.
    enum class PositionViewState {
        ENABLED,
        DISABLED,
        CENTRED,
        ROTATED,
        ONCLICKED,
        RECENTER
    }

    fun launchWeMapNavigation(localizationIntent: WemapViewModel.LocalizationIntent) {
        // The VPS source is attached in initMap or onPermissionGranted, so VPS stations only
        // toggle the camera here. Other stations go through the indoor provider.
        if (stationMapType == "vps")
            changeCameraMode()
        else
            launchNaoNavigation(localizationIntent)
    }

    private fun setVPSLocationSourceIfNeeded() {
        // Never replaces a source that is already set, so the first source attached stays until
        // onRelease clears it.
        if (mapView?.locationManager?.locationSource == null) {
            mapView?.locationManager?.apply {
                Log.e("WeMapLifeCycleLOCSOURCE", "locationManager = vpsLocationSource  ")
                locationSource = vpsLocationSource
            }
        }
    }

    // When a source is attached and the provider already has a position, it answers at once:
    // LOCATE_USER toggles the camera and any other intent reports LocationChanged. Otherwise it
    // restarts the provider and sets isLocationAvailable so the first fix reports LocationChanged.
    private fun launchNaoNavigation(localizationIntent: WemapViewModel.LocalizationIntent) {
        telmeNoStateCallback?.invoke(LocationState.Loading())
        if (mapView?.locationManager?.locationSource != null && telmenoServiceManager?.userPosition != null) {
            if (localizationIntent == WemapViewModel.LocalizationIntent.LOCATE_USER)
                changeCameraMode()
            else
                telmeNoStateCallback?.invoke(LocationState.LocationChanged)
            return
        }
        startTelmeNoService()
        isLocationAvailable = true
    }

    // Two-state toggle. Any mode other than GPS tracking switches to GPS tracking, and GPS
    // tracking switches to compass tracking with compass rendering. Calling it again from compass
    // tracking therefore returns to GPS tracking.
    fun changeCameraMode() {
        if (mapView?.locationManager?.cameraMode != CameraMode.TRACKING_GPS) {
            zoomOnUser()
        } else {
            mapView?.apply {
                locationManager?.cameraMode = CameraMode.TRACKING_COMPASS
                locationManager?.renderMode = RenderMode.COMPASS
            }
        }
    }

    // Attaches the provider with GPS tracking only when no source is set, then stops the provider
    // and registers a status observer before starting it again. Loading maps to Loading(). A
    // located update hides the loader, reports LocationChanged once if isLocationAvailable is set,
    // and syncs floors. Permission errors map to Error(message, false, true); provider errors
    // carry the current permission flag.
    private fun startTelmeNoService() {
        if (mapView?.locationManager?.locationSource == null) {
            mapView?.locationManager?.apply {
                locationSource = telmenoServiceManager
                isEnabled = true
                this.cameraMode = CameraMode.TRACKING_GPS
                this.renderMode = RenderMode.COMPASS
            }
        }
        telmenoServiceManager?.stop()
        telmenoServiceManager?.observeLoadingState { location ->
            when (location) {
                is GCTelmenoIndoorLocationProvider.LocationStatus.Loading ->
                    telmeNoStateCallback?.invoke(LocationState.Loading())

                is GCTelmenoIndoorLocationProvider.LocationStatus.LocationChangedState -> {
                    if (location.location != null) {
                        telmeNoStateCallback?.invoke(LocationState.Loading(false))
                        if (isLocationAvailable) {
                            telmeNoStateCallback?.invoke(LocationState.LocationChanged)
                            isLocationAvailable = false
                        }
                        shouldForceCameraChange(location.currentFloor)
                    }
                }

                is GCTelmenoIndoorLocationProvider.LocationStatus.ErrorPermission -> {
                    telmeNoStateCallback?.invoke(
                        LocationState.Error(
                            location.message,
                            false,
                            true
                        )
                    )
                }

                is GCTelmenoIndoorLocationProvider.LocationStatus.ErrorNao -> {
                    telmeNoStateCallback?.invoke(
                        LocationState.Error(
                            location.message,
                            areAllPermissionOn
                        )
                    )
                }
            }
        }?.startService()
    }

    // The displayed floor follows the user's floor only in NAVIGATION mode. For example, if floor
    // 0 is shown and the provider reports floor 1, updateFloor selects the level named "1".
    private fun shouldForceCameraChange(locationCurrentFloor: Int) {
        if (navigationMode == NavigationMode.NAVIGATION) {
            if (currentFloor.intValue != locationCurrentFloor) updateFloor(locationCurrentFloor)
        }
    }

    // Picks the building level whose shortName equals the floor number as text, e.g. 1 gives "1".
    // If no level matches, the displayed floor is left unchanged.
    private fun updateFloor(currentFloor: Int) {
        mapView?.buildingManager?.focusedBuilding?.let { building ->
            building.levels.firstOrNull { it.shortName == currentFloor.toString() }
                ?.let { floor -> onFloorSelected(floor.toFloorUi()) }
        }
    }

    fun constructPreviewItinerary(
        navigationDetailsInput: NavigationDetailsInput,
        isElevatorOnly: Boolean,
        onPreviewLaunched: (Double, Double) -> Unit
    ) {
        createPreviewItinerary(navigationDetailsInput, isElevatorOnly, onPreviewLaunched)
    }

    // Built on first use from the SDK service factory.
    private val itineraryService: IItineraryService by lazy {
        ServiceFactory.getItineraryService()
    }

    // Last options built by generateItineraryOptions; createNavigationItinerary reuses them. A
    // preview with isElevatorOnly therefore carries avoidStairs into the following navigation. A
    // failed preview, or any getDurationItinerary call, resets them so stairs are allowed.
    private var itineraryOptions = ItinerarySearchOptions()

    // Overwrites the stored itineraryOptions as well as returning them; stair avoidance is the
    // only setting that varies.
    private fun generateItineraryOptions(isElevatorOnly: Boolean): ItinerarySearchOptions {
        itineraryOptions = ItinerarySearchOptions(
            avoidStairs = isElevatorOnly,
            avoidElevators = false,
            assumes2DLevelConnections = false,
            stairsOnlyMode = false,
            walkFasterMode = false
        )
        return itineraryOptions
    }

    // Publishes Loading, resolves the destination, cancels earlier requests, then requests a
    // walking route from the map's last known location. The first result is drawn and published as
    // SuccessItinerary. No result, an error, or a missing origin or destination publishes
    // FailureItinerary. onPreviewLaunched receives the destination only when a request is actually
    // sent.
    private fun createPreviewItinerary(
        navigationDetailsInput: NavigationDetailsInput,
        isElevatorOnly: Boolean,
        onPreviewLaunched: (Double, Double) -> Unit
    ) {
        _mapStateUi.value = ItineraryPreviewState.Loading

        // Destination order: the explicit latLng with its optional level, else the selected POI's
        // coordinate, else (0, 0) with no levels, which the check below treats as missing.
        val toCoordinate = navigationDetailsInput.latLng?.let { latLng ->
            Coordinate(
                latLng.latitude,
                latLng.longitude,
                navigationDetailsInput.level?.let { listOf(it.toFloat()) } ?: emptyList()
            )
        } ?: mapView?.pointOfInterestManager?.getSelectedPOI().let {
            Coordinate(
                it?.coordinate?.latitude ?: 0.0,
                it?.coordinate?.longitude ?: 0.0,
                it?.coordinate?.levels ?: emptyList()
            )
        }

        disposablePreviewItinerary?.dispose()
        // Clearing the bag disposes every subscription in it, including a navigation started by
        // createNavigationItinerary.
        disposeBag.clear()

        telmeNoStateCallback?.invoke(LocationState.Loading())

        val location = mapLibre?.locationComponent?.lastKnownLocation
        // A latitude or longitude equal to 0.0 counts as missing; for example, a selected POI
        // without a coordinate falls back to (0, 0) and fails here.
        if (location != null && toCoordinate.latitude != 0.0 && toCoordinate.longitude != 0.0) {
            val currentFloorFloatList =
                mapView?.locationManager?.lastCoordinate?.levels?.firstOrNull() ?: 0F
            val currentLoc = Coordinate(location.latitude, location.longitude, currentFloorFloatList)
            onPreviewLaunched(toCoordinate.latitude, toCoordinate.longitude)
            val travelMode = TravelMode.Walk()
            val itineraryOptions = generateItineraryOptions(isElevatorOnly)
            // doOnSubscribe removes the previous route before the request goes out. The
            // subscription is stored for disposal before the next preview and is also added to
            // disposeBag.
            disposablePreviewItinerary = itineraryService
                .itineraries(
                    ItineraryParameters(
                        origin = currentLoc,
                        destination = toCoordinate,
                        travelMode = travelMode,
                        searchOptions = itineraryOptions,
                        mapId = mapData?.id
                    )
                )
                .doOnSubscribe { removeItinerary() }
                .subscribe(
                    { result ->
                        telmeNoStateCallback?.invoke(LocationState.Loading(false))
                        // Only the first itinerary is used; any alternatives in the result are
                        // ignored.
                        val itinerary: Itinerary? = result.itineraries.firstOrNull()

                        println("response - $result")
                        if (itinerary != null) {
                            sendLogs(navigationDetailsInput, true, "", itinerary.toString())
                            setupItinerary(itinerary, currentLoc, toCoordinate)
                            _mapStateUi.value = ItineraryPreviewState.SuccessItinerary(
                                itinerary,
                                currentFloorFloatList
                            )
                        } else {
                            // Resets the stored options so stairs are allowed, so the next
                            // navigation does not inherit avoidStairs from this failed request.
                            generateItineraryOptions(false)
                            telmeNoStateCallback?.invoke(LocationState.Loading(false))
                            _mapStateUi.value = ItineraryPreviewState.FailureItinerary
                            sendLogs(navigationDetailsInput, true, "itinerary == null", "")
                        }
                    },
                    { error ->
                        sendLogs(navigationDetailsInput, true, error.toString(), "")
                        generateItineraryOptions(false)
                        telmeNoStateCallback?.invoke(LocationState.Loading(false))
                        println("error - $error")
                        _mapStateUi.value = ItineraryPreviewState.FailureItinerary
                        removeItinerary()
                    }
                ).apply { disposeBag.add(this) }
        } else {
            _mapStateUi.value = ItineraryPreviewState.FailureItinerary
            removeItinerary()
        }
    }

    // Launches in a new scope on Dispatchers.Default whose handler discards exceptions, and nobody
    // waits for it. Logs are sent only when the build is both a qualification and a dev build. The
    // destination is looked up by idPoi, so a latLng-only destination logs 0.0 coordinates. The
    // origin floor is the displayed currentFloor. Severity is 1 for an empty error message and 3
    // otherwise.
    private fun sendLogs(
        navigationDetailsInput: NavigationDetailsInput,
        isPreview: Boolean,
        errorMessage: String,
        response: String
    ) {
        CoroutineScope(logExceptionHandler + Dispatchers.Default).launch {
            if (!BuildConfig.IS_QUALIF || !BuildConfig.IS_DEV) return@launch

            val location = mapView?.locationManager?.lastCoordinate
            val id = findPoi(navigationDetailsInput.idPoi)
            val locationFrom =
                "latitude:${location?.latitude ?: 0.0}, longitude:${location?.longitude ?: 0.0}, floor:${currentFloor.value}"
            val locationTo =
                "latitude:${id?.coordinate?.latitude ?: 0.0}, longitude:${id?.coordinate?.longitude ?: 0.0}, floor:${id?.coordinate?.levels?.firstOrNull() ?: 0.0F}"
            val logProperty = LogProperty(
                stationName = currentStation.name,
                stationUIC = currentStation.uic,
                environment = "prod",
                sdkVersion = "4.12.0",
                appVersion = "0.23.0",
                departurePosition = locationFrom,
                destinationPoint = locationTo,
                destinationName = navigationDetailsInput.name,
                apiCall = if (isPreview) "itineraries(Preview)" else "startNavigation",
                response = response,
                errorMessage = errorMessage,
                severityLevel = if (errorMessage.isEmpty()) 0x00000001 else 0x00000003,
                wemapEnv = wemapEnv.toString()
            )
            logUseCase(logProperty)
        }
    }

    // Swallows errors raised while sending logs
    private val logExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // Latest preview or duration request; disposed before a new preview starts.
    private var disposablePreviewItinerary: Disposable? = null
    // Declared var because stopNavigation disposes the bag and installs a new one; in RxJava a
    // disposed CompositeDisposable immediately disposes anything added to it later.
    private var disposeBag = CompositeDisposable()

    // Padding in pixels around the route when the preview camera frames it.
    private val cameraPaddingLeft = 300
    private val cameraPaddingTop = 300
    private val cameraPaddingRight = 300
    private val cameraPaddingBottom = 300

    // Publishes FailureItinerary and passes the same state to the caller's callback.
    // NavigationFailureConsumer calls it with an empty callback.
    internal fun onItineraryError(onItinerary: (ItineraryPreviewState) -> Unit) {
        _mapStateUi.value = ItineraryPreviewState.FailureItinerary
        onItinerary(ItineraryPreviewState.FailureItinerary)
    }

    // Drawing and camera work are posted to the main looper because the Rx result may arrive on
    // another thread. The camera frames every leg coordinate plus the origin and destination, with
    // 300 px padding, over 500 ms. Clearing disposeBag afterwards disposes the finished preview
    // subscription and anything else still held in it.
    private fun setupItinerary(
        itinerary: Itinerary,
        currentLoc: Coordinate,
        toCoordinate: Coordinate
    ) {
        val itineraryCoordinates =
            itinerary.legsCoordinates.map { LatLng(it.latitude, it.longitude) }
        val currentLocLatLng = LatLng(currentLoc.latitude, currentLoc.longitude)
        val toLatLng = LatLng(toCoordinate.latitude, toCoordinate.longitude)

        Handler(Looper.getMainLooper()).post {
            selectedItinerary = mapView?.itineraryManager?.addItinerary(itinerary)

            val localBounds = LatLngBounds.fromLatLngs(
                itineraryCoordinates + listOf(currentLocLatLng, toLatLng)
            )
            val update = CameraUpdateFactory.newLatLngBounds(
                localBounds,
                cameraPaddingLeft,
                cameraPaddingTop,
                cameraPaddingRight,
                cameraPaddingBottom
            )
            mapLibre?.animateCamera(update, 500)
            disposeBag.clear()
        }
    }

    // Registers this manager as navigation listener, publishes Loading and starts a real walking
    // navigation. It uses the last stored itineraryOptions and dashed primary-colour lines for
    // indoor, projection and outdoor segments. When the SDK call yields null, nothing is
    // subscribed. On success the itinerary becomes selectedItinerary; on error FailureItinerary is
    // published and onFailure receives the error text.
    private fun createNavigationItinerary(
        toCoordinate: Coordinate,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // stopNavigation also replaces disposeBag, so the subscription made below goes into the
        // new bag.
        if (selectedItinerary != null) stopNavigation()

        Log.d("WeMapLifeCycle ", "createNavigationItinerary : addNavigationListener()")

        mapView?.navigationManager?.addListener(this)

        _mapStateUi.value = ItineraryPreviewState.Loading
        Log.d("WeMapLifeCycle ", "createNavigationItinerary : startNavigation()")
        mapView?.navigationManager?.startNavigation(
            to = toCoordinate,
            travelMode = TravelMode.Walk(),
            navigationOptions = NavigationOptions(
                isSimulated = false,
                zoomLevel = 7F,
                tilt = 20F,
                callbackInterval = 10L
            ),
            itineraryOptions = itineraryOptions,
            lineOptions = ItineraryOptions(
                indoorLine = LineOptions(
                    lineWidth = 7.0F,
                    lineBorderColour = context.getColor(R.color.colorPrimary),
                    lineDashSize = PropertyFactory.lineDasharray(arrayOf(1F, 2F))
                ),
                projectionLine = LineOptions(
                    lineWidth = 3.0F,
                    lineBorderColour = context.getColor(R.color.colorPrimary),
                    lineDashSize = PropertyFactory.lineDasharray(arrayOf(.5f, 2f))
                ),
                outdoorLine = LineOptions(
                    lineWidth = 7.0F,
                    lineBorderColour = context.getColor(R.color.colorPrimary),
                    lineDashSize = PropertyFactory.lineDasharray(arrayOf(1f, 2f))
                )
            )
        )?.doOnSubscribe {
            removeItinerary()
        }?.subscribe(
            { nav ->
                println("Successfully started navigation itinerary: ${nav.itinerary}")
                selectedItinerary = nav.itinerary
                onSuccess.invoke(nav.itinerary.toString())
            },
            { error ->
                _mapStateUi.value = ItineraryPreviewState.FailureItinerary
                onFailure.invoke(error.toString())
            }
        )?.apply { disposeBag.add(this) }
    }

    // A POI id takes precedence over latLng. Without an id, a missing latLng becomes (0, 0) and a
    // missing level becomes 0, and startNavigationFromLatLang then rejects (0, 0) with
    // FailureItinerary. Success and error texts are both sent to sendLogs as navigation logs, not
    // preview logs.
    fun startNavigation(
        navigationDetailsInput: NavigationDetailsInput,
        onTrackingNavigationStarted: (Coordinate, Coordinate) -> Unit
    ) {
        if (navigationDetailsInput.idPoi != null) {
            startNavigationFromPoi(
                navigationDetailsInput.idPoi,
                onTrackingNavigationStarted,
                {
                    sendLogs(
                        navigationDetailsInput.copy(),
                        false,
                        "",
                        it
                    ) // je suis pas sur la nécessité d'utiliser la copy...
                }
            ) { sendLogs(navigationDetailsInput, false, it, "") }
        } else {
            val latLng = navigationDetailsInput.latLng ?: LatLng(0.0, 0.0)
            val level = navigationDetailsInput.level?.toFloat() ?: 0f
            startNavigationFromLatLang(
                latLng,
                level,
                onTrackingNavigationStarted,
                { sendLogs(navigationDetailsInput, false, "", it) }
            ) { sendLogs(navigationDetailsInput, false, it, "") }
        }
    }

    private fun startNavigationFromLatLang(
        latLng: LatLng,
        level: Float,
        onTrackingNavigationStarted: (Coordinate, Coordinate) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // The origin position comes from the location component and its level from the location
        // manager. Here the tracking callback runs before the navigation request is issued.
        val location = mapLibre?.locationComponent?.lastKnownLocation
        if (location != null &&
            latLng.latitude != 0.0 &&
            latLng.longitude != 0.0
        ) {
            val currentFloorFloatList =
                mapView?.locationManager?.lastCoordinate?.levels?.firstOrNull() ?: 0F
            val currentLoc = Coordinate(location.latitude, location.longitude, currentFloorFloatList)
            val toCoordinate = Coordinate(latLng.latitude, latLng.longitude, level)
            onTrackingNavigationStarted.invoke(currentLoc, toCoordinate)
            createNavigationItinerary(toCoordinate, onSuccess, onError)
        } else {
            _mapStateUi.value = ItineraryPreviewState.FailureItinerary
        }
    }

    private fun startNavigationFromPoi(
        idPoi: String?,
        onTrackingNavigationStarted: (Coordinate, Coordinate) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        val poi = findPoi(idPoi)
        if (poi == null) _mapStateUi.value = ItineraryPreviewState.FailureItinerary
        val locCoordinate = mapView?.locationManager?.lastCoordinate
        // The origin here is the location manager's last coordinate, whereas the latLng path uses
        // the location component.
        if (locCoordinate != null && poi != null && poi.coordinate?.latitude != 0.0 && poi.coordinate?.longitude != 0.0) {
            val currentLoc = Coordinate(
                locCoordinate.latitude,
                locCoordinate.longitude,
                locCoordinate.levels?.firstOrNull() ?: 0F
            )
            val toCoordinate = Coordinate(
                poi?.coordinate?.latitude ?: 0.0,
                poi?.coordinate?.longitude ?: 0.0,
                poi?.coordinate?.levels?.firstOrNull() ?: 0F
            )
            // Only this path stores the endpoints in the public fields. The tracking callback runs
            // after the navigation request is issued, the reverse of the latLng path.
            currentLocationFrom = currentLoc
            currentLocationTo = toCoordinate
            createNavigationItinerary(toCoordinate, onSuccess, onError)
            onTrackingNavigationStarted(currentLoc, toCoordinate)
        } else {
            _mapStateUi.value = ItineraryPreviewState.FailureItinerary
        }
    }

    // Returns early while mapView is null. It removes the navigation listener and the drawn route,
    // asks the SDK to stop and only prints the outcome. It then disposes disposeBag and installs a
    // new one, so later subscriptions are not disposed as soon as they are added.
    fun stopNavigation() {
        Log.d("stopNavigation ", "stopNavigation")
        val mapViewForBinding = mapView ?: return
        Log.d("WeMapLifeCycle ", "stopNavigation : removeListener()")

        mapViewForBinding.navigationManager.removeListener(this)

        removeItinerary()

        Log.d("WeMapLifeCycle ", "stopNavigation : stopNavigation()")
        mapViewForBinding.navigationManager.stopNavigation().apply {
            exceptionOrNull()?.let { println("Failed to stop navigation with error: $it") }
                ?: println("Successfully stopped navigation itinerary: ${getOrNull()}")
        }
        if (!disposeBag.isDisposed) disposeBag.dispose()
        disposeBag.clear()
        disposeBag = CompositeDisposable()
    }

    // Posted to the main looper, so the removal and the reset of selectedItinerary happen after
    // the current call returns. Code that reads selectedItinerary right after calling this still
    // sees the old route.
    fun removeItinerary() {
        Handler(Looper.getMainLooper()).post {
            selectedItinerary?.let { mapView?.itineraryManager?.removeItinerary(it) }
            selectedItinerary = null
        }
    }

    // Starts as Loading, and resetPreview sets it back. Setting a value equal to the current one
    // emits nothing new.
    private val _mapStateUi: MutableStateFlow<ItineraryPreviewState> =
        MutableStateFlow(ItineraryPreviewState.Loading)
    val mapStateUi: StateFlow<ItineraryPreviewState> = _mapStateUi.asStateFlow()

    // Duration and distance of the first itinerary found by getDurationItinerary; (null, null)
    // after a lookup with an unknown POI.
    private val _walkingInfos = MutableStateFlow<Pair<Float?, Double?>>(Pair(null, null))
    val walkingInfos: StateFlow<Pair<Float?, Double?>> = _walkingInfos
    // Requests a walking itinerary to the POI only to read its duration and distance. An unknown
    // POI resets walkingInfos to (null, null), a missing location or a zero coordinate leaves it
    // unchanged, and an empty result sets both values to null. The call also resets
    // itineraryOptions to allow stairs, and its subscription is not added to disposeBag.
    fun getDurationItinerary(idPoi: String?) {
        findPoi(idPoi).also { poi ->
            val locCoordinate = mapLibre?.locationComponent?.lastKnownLocation
            val currentFloorFloatList =
                mapView?.locationManager?.lastCoordinate?.levels?.firstOrNull() ?: 0F
            if (poi != null) {
                if (
                    locCoordinate != null &&
                    poi.coordinate?.latitude != 0.0 &&
                    poi.coordinate?.longitude != 0.0
                ) {
                    val currentLoc = Coordinate(
                        locCoordinate.latitude,
                        locCoordinate.longitude,
                        currentFloorFloatList
                    )
                    val travelMode = TravelMode.Walk()
                    val itineraryOptions = generateItineraryOptions(false)
                    disposablePreviewItinerary = itineraryService
                        .itineraries(
                            ItineraryParameters(
                                origin = currentLoc,
                                destination = poi.coordinate,
                                travelMode = travelMode,
                                searchOptions = itineraryOptions,
                                mapId = mapData?.id
                            )
                        )
                        .subscribe(
                            { result ->
                                result.itineraries.firstOrNull().also {
                                    _walkingInfos.value = Pair(it?.duration, it?.distance)
                                }
                            },
                            {
                                // Walking infos are left unchanged on error
                            }
                        )
                }
            } else _walkingInfos.value = Pair(null, null)
        }
    }

    // Update current floor on level change
    override fun onActiveLevelChanged(building: Building, level: Level) {
        super.onActiveLevelChanged(building, level)
        // currentFloor receives the floor number from toFloorUi, not the level id; the location
        // button is then refreshed for the new floor.
        currentFloor.intValue = level.toFloorUi().floorNumber
        handleLocationIconState()
        Log.d("onFocusedBuildingChanged ", "onActiveLevelChanged $building")
    }

    override fun onFocusedBuildingChanged(building: Building?) {
        super.onFocusedBuildingChanged(building)
        Log.d("onFocusedBuildingChanged ", "building $building")
        // Floor number -8 is dropped, and for a repeated floor number only the first level is
        // kept. A null building sends an empty list. The active level is then applied only if it
        // is still in the filtered list.
        val levels = building?.levels
            ?.map { it.toFloorUi() }
            ?.filter { it.floorNumber != -8 }
            ?.distinctBy { it.floorNumber }
        Log.d("onFocusedBuildingChanged ", "building $levels")
        delegate?.onFloorsAvailable(levels ?: emptyList())
        levels?.firstOrNull { it.id == building?.activeLevelId }?.let { onFloorSelected(it) }
    }

    fun isPoiSelected(): Boolean {
        // True only when a POI is selected and the manager's POI list holds one with the same
        // customer ID. It is false when nothing is selected or the map is missing.
        return mapView?.pointOfInterestManager?.getSelectedPOI()?.let { poi ->
            mapView?.pointOfInterestManager?.getPOIs()?.any { it.customerID == mapView?.pointOfInterestManager?.getSelectedPOI()?.customerID }
        } == true
    }

    fun isPoiSelected(id: String): Boolean {
        // Same check for one id: the selected POI's customer ID must equal id, and a POI with that
        // id must be listed.
        return mapView?.pointOfInterestManager?.getSelectedPOI()?.let { poi ->
            if (mapView?.pointOfInterestManager?.getSelectedPOI()?.customerID == id) {
                mapView?.pointOfInterestManager?.getPOIs()?.any { it.customerID == id }
            } else
                null
        } == true
    }

    private fun isSelectedItinerary(): Boolean {
        return selectedItinerary != null
    }

    fun hasActiveNavigation(): Boolean {
        // False while the map view or its navigation manager is missing.
        return mapView?.navigationManager?.hasActiveNavigation ?: false
    }

    fun removeSelectedMarker() {
        val mapViewToRemoveMarker = mapView ?: return
        mapViewToRemoveMarker.pointOfInterestManager.getSelectedPOI()?.let {
            mapViewToRemoveMarker.pointOfInterestManager.unselectPOI(it)
        }
    }

    fun getSelectedPoi(): PointOfInterest? = mapView?.pointOfInterestManager?.getSelectedPOI()

    fun setSelectedPoi(idPoi: String?): Boolean {
        return centerPoi(idPoi)
    }

    // Returns false when no listed POI has that customer ID. Otherwise it asks the POI manager to
    // select the POI and returns true.
    private fun centerPoi(idPoi: String?): Boolean {
        val poi = findPoi(idPoi) ?: return false
        mapView?.pointOfInterestManager?.selectPOI(poi)
        return true
    }

    // Compose-observable number of the displayed floor. onFloorSelected and onActiveLevelChanged
    // write it, it is copied to the indoor provider, and provider floors are compared with it
    // during navigation.
    var currentFloor: MutableIntState = mutableIntStateOf(0)
    // Outside NAVIGATION, with the location component activated, the camera mode is set to NONE,
    // which ends camera tracking. The floor is looked up by number with the same -8 filter and
    // de-duplication as onFocusedBuildingChanged; an unknown number changes nothing. Any exception
    // is caught and ignored.
    fun changeLevelAndZoom(level: Int) {
        try {
            if (navigationMode != NavigationMode.NAVIGATION && mapLibre?.locationComponent?.isLocationComponentActivated == true) {
                mapView?.locationManager?.cameraMode = CameraMode.NONE
            }
            mapView?.buildingManager?.focusedBuilding?.let { building ->
                building.levels
                    .map { it.toFloorUi() }
                    .filter { it.floorNumber != -8 }
                    .distinctBy { it.floorNumber }.firstOrNull { it.floorNumber == level }
                    ?.let { onFloorSelected(it) }
            }
        } catch (_: Throwable) {}
    }

    // currentFloor is written before the building's level with the same id is activated. The
    // indoor provider's floor is updated only when a focused building exists.
    private fun onFloorSelected(floor: FloorInfoUi) {
        currentFloor.intValue = floor.floorNumber
        mapView?.buildingManager?.focusedBuilding?.also { focusedBuilding ->
            focusedBuilding.levels.firstOrNull { it.id == floor.id }?.let { level ->
                focusedBuilding.activeLevel = level
            }
            telmenoServiceManager?.currentFloor = currentFloor.intValue
        }
    }

    // Matches on customerID, so a null idPoi matches the first POI whose customerID is null. Any
    // exception from the POI manager yields null.
    private fun findPoi(idPoi: String?): PointOfInterest? {
        return try {
            mapView?.pointOfInterestManager?.getPOIs()?.firstOrNull { it.customerID == idPoi }
        } catch (_: Throwable) {
            null
        }
    }

    fun uploadLog() {
        // Uploads the indoor SDK logs only when the provider has a user position.
        telmenoServiceManager?.userPosition?.let {
            NAOServicesConfig.uploadNAOLogInfo("com.quavinia.digitalfactory.AppliGares")
        }
    }

    // Only the value "vps" changes behaviour: it selects the VPS location source and the camera
    // toggle instead of the indoor provider.
    private var stationMapType: String = ""

    fun setMapType(stationMapType: String) {
        this.stationMapType = stationMapType
    }

    // Cancels the previous pending check and keeps this continuation so onRelease can cancel it.
    // It resumes with the source's answer, or with false on error or after VPS_LOADING_TIMEOUT (10
    // s). Without a bound VPS source nothing is subscribed, and the call stays suspended until it
    // is cancelled.
    suspend fun checkVpsAvailability(
        location: Location,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        vpsAwaitJob?.cancel()
        vpsAwaitJob = continuation
        var disposable: Disposable? = null
        vpsLocationSource?.isVPSAvailableAt(Coordinate(location))?.run {
            timeout(
                VPS_LOADING_TIMEOUT,
                TimeUnit.SECONDS
            )
        }
            ?.subscribe(
                { isAvailable -> continuation.resume(isAvailable) },
                { continuation.resume(false) }
            )?.let {
                disposable = it
            }
        // Prevent memory leak
        continuation.invokeOnCancellation {
            disposable?.dispose()
        }
    }

    // Calculate distance to enable or disable the VPS.
    suspend fun getDistance(location: Location): Int = suspendCancellableCoroutine { continuation ->
        distanceAwaitJob?.cancel()
        distanceAwaitJob = continuation
        var disposable: Disposable? = null
        // Same pattern as checkVpsAvailability, except that errors, including the 10 s
        // TimeoutException, are rethrown to the caller. The distance is truncated to Int, e.g.
        // 12.7 gives 12. Without a VPS source the call stays suspended until it is cancelled.
        vpsLocationSource?.distanceToVPSCoverageFrom(Coordinate(location))?.run {
            timeout(
                VPS_LOADING_TIMEOUT,
                TimeUnit.SECONDS
            )
        }
            ?.subscribe(
                { distance -> continuation.resume(distance.toInt()) },
                { error -> continuation.resumeWithException(error) }
            )
            ?.let {
                disposable = it
            }
        continuation.invokeOnCancellation {
            disposable?.dispose()
        }
    }

    // Limitation around the station's perimeter (configurable on Remote Config)
    fun isUserInsideCustomStationPerimeter(location: Location): Boolean {
        // Returns false before mapData is set. The area is the bounding box of four points offset
        // by the configured distance, in metres, north, east, south and west of the centre of the
        // station bounds. For example, a value of 500 gives a box about 1 km across.
        val bounds = mapData?.bounds ?: return false
        val center = GoogleLatLng(bounds.center.latitude(), bounds.center.longitude())
        val distance = getDistanceRemoteConfig().toDouble()
        val north = SphericalUtil.computeOffset(center, distance, 0.0)
        val east = SphericalUtil.computeOffset(center, distance, 90.0)
        val south = SphericalUtil.computeOffset(center, distance, 180.0)
        val west = SphericalUtil.computeOffset(center, distance, 270.0)
        return LatLngBounds.fromLatLngs(
            listOf(north, east, south, west).map { LatLng(it.latitude, it.longitude) }
        ).contains(
            LatLng(
                location.latitude,
                location.longitude
            )
        )
    }

    fun filterMapPoiByCategory(tag: String) {
        // Earlier filters are removed first and tags are compared in lower case. The camera zooms
        // to level 19 on the user's last coordinate only when one is known.
        resetPoiMapFilter()
        mapView?.pointOfInterestManager?.filterByTag(tag.lowercase())
        mapView?.locationManager?.lastCoordinate?.let {
            val update = CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 19.0)
            mapLibre?.animateCamera(update, ZOOM_ANIM_VALUE)
        }
    }

    fun resetPoiMapFilter() {
        mapView?.pointOfInterestManager?.removeFilters()
    }

    // A POI counts when its first level truncated to Int (0 when absent) equals the current floor
    // and one of its tags equals the lower-cased tag. For example, level 1.5 counts for floor 1.
    fun isFilterHasPoiCurrentFloor(tag: String): Boolean {
        val currentFloorValue = currentFloor.intValue
        mapView?.pointOfInterestManager?.getPOIs()?.forEach { poi ->
            if ((poi.coordinate?.levels?.firstOrNull() ?: 0F).toInt() == currentFloorValue &&
                poi.tags.any { it == tag.lowercase() }
            ) {
                return true
            }
        }
        return false
    }

    // Padding changes smaller than 15 px from the stored value are not animated.
    private var paddingOffsetTolerance = 15
    // Current padding animation; it is cancelled before each new one and in onRelease.
    private var animatorSet: AnimatorSet? = AnimatorSet()
    // Last applied top and bottom padding; a value of 0 means unknown, so the next call reads it
    // from the map.
    private var targetAnimTopPaddingValue = 0
    private var targetAnimBottomPaddingValue = 0
    // Animates top and bottom padding over 300 ms from the stored values. The compass moves with
    // the top padding (7 dp plus the value), and the attribution moves with the bottom padding
    // (the value plus 50). Example: stored bottom 200 and requested 210 differ by 10, which is
    // under 15, so that side stays 200. Each frame updates the stored value, so a cancelled
    // animation restarts from where it stopped.
    fun setMapPadding(topPadding: Int, bottomPadding: Int) {
        val mapViewToBind = mapView ?: return
        val mapLibreActivated = mapLibre ?: return

        // A real padding of 0 cannot be told apart from unknown, so it is read from the map again
        // on every call.
        if (targetAnimTopPaddingValue == 0) {
            targetAnimTopPaddingValue = mapLibreActivated.padding[1]
        }
        if (targetAnimBottomPaddingValue == 0) {
            targetAnimBottomPaddingValue = mapLibreActivated.padding[3]
        }

        val skipPaddingBottomAnimation =
            abs(bottomPadding - targetAnimBottomPaddingValue) < paddingOffsetTolerance
        val skipPaddingTopAnimation =
            abs(topPadding - targetAnimTopPaddingValue) < paddingOffsetTolerance

        animatorSet?.removeAllListeners()
        animatorSet?.cancel()

        val topAnimator = ValueAnimator.ofInt(targetAnimTopPaddingValue, topPadding).apply {
            addUpdateListener {
                // Checked on each frame: a skipped side never writes padding, and nothing is
                // written once the map view is destroyed.
                if (skipPaddingTopAnimation || mapViewToBind.isDestroyed) return@addUpdateListener
                val value = it.animatedValue as Int
                mapLibreActivated.uiSettings.apply {
                    setCompassMargins(
                        compassMarginLeft,
                        7.dpToPx(context) + value,
                        compassMarginRight,
                        compassMarginBottom
                    )
                }
                // The bottom padding is taken from the stored value that the other animator
                // updates, so the two animators running together do not undo each other.
                mapLibreActivated.setPadding(mapLibreActivated.padding[0], value, mapLibreActivated.padding[2], targetAnimBottomPaddingValue)
                targetAnimTopPaddingValue = value
            }
        }

        val bottomAnimator = ValueAnimator.ofInt(targetAnimBottomPaddingValue, bottomPadding).apply {
            addUpdateListener {
                if (skipPaddingBottomAnimation || mapViewToBind.isDestroyed) return@addUpdateListener
                val value = it.animatedValue as Int
                mapLibreActivated.uiSettings.apply {
                    setAttributionMargins(
                        20.dpToPx(context),
                        attributionMarginTop,
                        attributionMarginRight,
                        value + 50
                    )
                }
                mapLibreActivated.setPadding(mapLibreActivated.padding[0], targetAnimTopPaddingValue, mapLibreActivated.padding[2], value)
                targetAnimBottomPaddingValue = value
            }
        }

        animatorSet = AnimatorSet().apply {
            val listAnimator = mutableListOf<Animator>()
            if (skipPaddingBottomAnimation.not()) listAnimator.add(bottomAnimator)
            if (skipPaddingTopAnimation.not()) listAnimator.add(topAnimator)
            // When both sides are skipped, the set is started with no animators.
            playTogether(listAnimator)
            duration = 300
            start()
        }
    }

    // Returns 0 before the map exists or when no compass image is set.
    fun getCompassHeight(): Int =
        if (mapView == null) 0 else mapLibre?.uiSettings?.compassImage?.intrinsicHeight ?: 0

    fun setNavigationMode(navigationMode: NavigationMode) {
        this.navigationMode = navigationMode
    }

    fun resetPreview() {
        _mapStateUi.value = ItineraryPreviewState.Loading
    }

    // In this class only startNavigationFromPoi sets these; otherwise they keep (0, 0) at level 0.
    var currentLocationFrom: Coordinate = Coordinate(0.0, 0.0, 0.0F)
    var currentLocationTo: Coordinate = Coordinate(0.0, 0.0, 0.0F)

    override fun onCameraIdle() {
        delegate?.onMapIdle()
        handleLocationIconState()
        handleVisibleRegionBounds()
    }

    // Floors and the in-bounds flag are shown only while the visible region overlaps the station
    // bounds. intersect yields null when they do not overlap, and a missing mapData or projection
    // also counts as outside.
    private fun handleVisibleRegionBounds() {
        val stationBounds = mapData?.bounds
        val interceptionBetweenBounds = stationBounds?.let {
            val currentProjection = mapLibre?.projection
            val projectedRegionBounds = currentProjection?.visibleRegion?.latLngBounds
            projectedRegionBounds?.intersect(it.toLatLngBounds())
        }

        delegate?.onFloorsVisible(interceptionBetweenBounds != null)
        delegate?.onCameraBoundsChanged(interceptionBetweenBounds != null)
    }

    // Emits nothing while permissions are off, so a DISABLED icon stays. Compass tracking always
    // gives ROTATED, GPS or plain tracking gives CENTRED only with a localized blue dot, and
    // anything else gives ENABLED.
    private fun handleLocationIconState() {
        if (areAllPermissionOn.not()) return
        locationIconImageCallback?.invoke(
            when {
                mapView?.locationManager?.cameraMode == CameraMode.TRACKING_COMPASS -> PositionViewState.ROTATED
                isCameraModeTracking() && blueDotState == BlueDotState.IS_LOCALIZED -> PositionViewState.CENTRED
                else -> PositionViewState.ENABLED
            }
        )
    }

    private fun isCameraModeTracking() = mapView?.locationManager?.cameraMode == CameraMode.TRACKING_GPS ||
        mapView?.locationManager?.cameraMode == CameraMode.TRACKING

    // Handle UI change according to all permissions state
    fun onPermissionGranted(areAllPermissionsOn: Boolean) {
        mapView ?: return
        // Permissions count as on only when they are granted and the location component is
        // activated; granted but not yet activated still sends DISABLED. For VPS stations, being
        // on also attaches the VPS source and sets compass rendering. Nothing happens before
        // mapView exists.
        areAllPermissionOn = if (!areAllPermissionsOn) {
            false
        } else {
            mapLibre?.locationComponent?.isLocationComponentActivated ?: false
        }
        if (!areAllPermissionOn) locationIconImageCallback?.invoke(PositionViewState.DISABLED) else {
            locationIconImageCallback?.invoke(PositionViewState.ENABLED)
            if (stationMapType == "vps") {
                setVPSLocationSourceIfNeeded()
                mapView?.locationManager?.renderMode = RenderMode.COMPASS
            }
        }
    }

    fun handleUserInsideStation(isUserInside: Boolean) {
        delegate?.onKeepScreenOn(isUserInside)
    }

    private fun limitZoomAround(longitude: Double, latitude: Double) {
        mapView?.cameraBounds = (
            getPerimeterLimitation(
                latitude = latitude,
                longitude = longitude
            )
        )
    }

    private fun getPerimeterLimitation(
        latitude: Double,
        longitude: Double
    ): LatLngBounds {
        val center = GoogleLatLng(latitude, longitude)
        // Half the configured value is used as the offset in each direction, so the box spans the
        // configured value in metres on each side. For example, 2000 gives a box about 2 km
        // across.
        val radius: Double = getPerimeterLimitationRemoteConfig().toDouble() / 2
        val northEast = SphericalUtil.computeOffset(center, radius, 0.0)
        val northWest = SphericalUtil.computeOffset(center, radius, 90.0)
        val southWest = SphericalUtil.computeOffset(center, radius, 180.0)
        val southEast = SphericalUtil.computeOffset(center, radius, 270.0)
        return LatLngBounds.fromLatLngs(
            listOf(southEast, southWest, northWest, northEast)
                .map { LatLng(it.latitude, it.longitude) }
        )
    }

    override fun onMoveBegin(moveGestureDetector: MoveGestureDetector) {}

    override fun onMove(moveGestureDetector: MoveGestureDetector) {
        delegate?.onMapMoved()
    }

    override fun onMoveEnd(moveGestureDetector: MoveGestureDetector) {
        delegate?.onMapIdle()
        handleLocationIconState()
    }

    // Every map click is reported as handled, and the delegate's onMapClicked is not called from
    // here.
    override fun onMapClick(point: LatLng): Boolean = true

    // Returns the smallest distanceTo, in metres and truncated to Int, between the user and the
    // points toLatLngs returns for the station bounds, or null before mapData is set. A user
    // inside the bounds still gets a distance to those points, not 0.
    fun measureDistanceToStation(currentUserLocation: Location): Int? {
        val stationData = mapData ?: return null
        val userLatLng = LatLng(currentUserLocation.latitude, currentUserLocation.longitude)
        return stationData.bounds.toLatLngBounds().toLatLngs()
            .minOf { latLng -> latLng.distanceTo(userLatLng) }
            .toInt()
    }

    override fun onCameraTrackingChanged(currentMode: Int) {
        handleLocationIconState()
    }

    override fun onCameraTrackingDismissed() {}

    // The flag is true when the location is stale. Only the change from stale to localized
    // recentres on the user with GPS tracking; staying localized or going stale leaves the camera
    // alone. The icon is refreshed after the new state is stored.
    override fun onStaleStateChange(isBlueDotNotLocalized: Boolean) {
        val newBlueDotState = if (isBlueDotNotLocalized) BlueDotState.IS_NOT_LOCALIZED else BlueDotState.IS_LOCALIZED
        if (blueDotState != newBlueDotState && isBlueDotNotLocalized.not()) {
            zoomOnUser()
        }
        blueDotState = newBlueDotState
        handleLocationIconState()
    }

    fun onStartLifeCycle() {
        mapView?.onStart()
    }

    fun onStopLifeCycle() {
        mapView?.onStop()
    }

    fun onResumeLifeCycle() {
        mapView?.onResume()
        // Once a scan has been started, a VPS source found NOT_POSITIONING on resume triggers
        // RESCAN. This happens even when isScanRequested keeps the listener from sending its own
        // RESCAN.
        val state = vpsLocationSource?.state
        Log.e(
            "WeMapLifeCycle",
            "OnResume :: isRequired =>+ $isLocationRequired +  :: vpsstate =>${state.toString()}"
        )
        if (!isLocationRequired) return
        if (state == WemapVPSARCoreLocationSource.State.NOT_POSITIONING) {
            vpsState?.invoke(VPSState.RESCAN)
        }
    }

    fun onPauseLifeCycle() {
        mapView?.onPause()
    }

    // Also called by onRelease while mapView is still set.
    fun onDestroyLifeCycle() {
        Log.e("WeMapLifeCycle", "mapView is null : ${mapView == null}")
        mapView?.onDestroy()
    }

    companion object {
        private const val ZOOM_ANIM_VALUE = 300
        /**
         * Read as seconds by both VPS checks.
         */
        private const val VPS_LOADING_TIMEOUT = 10L // seconds
    }
}

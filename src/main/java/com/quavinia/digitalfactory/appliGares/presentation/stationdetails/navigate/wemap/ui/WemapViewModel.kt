/*
 * Drives the station indoor map screen by merging station changes, map loading, permission
 * results, location fixes and VPS scan callbacks into one WeMapStateUi flow that the UI reads.
 * Init starts collectors for station changes, which restart the map lookup, for inside/outside
 * changes on VPS maps, for vpsState changes, which stop the scan timeout, and for the onboarding
 * banner. The UI has to call setPermissionHandler before observePermissionResult and
 * launchLocationChain, because each permission step goes through that handler and does nothing
 * while it is null. A location request then runs checkPermission, then the handler callback, then
 * onPermissionGranted and handelUserPosition, and ends in either the VPS scan view or map
 * navigation, depending on whether the station's mapType is "vps".
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.content.SharedPreferences
import android.location.Location
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.map.WemapMapSDK
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.toOneTimeEvent
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.Permission
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.location.LocationHelper
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.utils.normalizeDistance
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.wemap.GetMapIdByStationUic
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Milliseconds that handelRescan keeps the rescan toast visible before it hides it (8000 ms is 8
 * s).
 */
private const val RESCAN_DELAY = 8000L
/**
 * Milliseconds a VPS scan may stay IN_PROGRESS before setVPSTimeOutIfNeeded turns it into ERROR
 * (20000 ms is 20 s).
 */
private const val TIME_OUT_DELAY = 20000L
private const val WE_MAP_TOKEN = "YOUR_WEMAP_TOKEN"

/**
 * weMapManager is nullable, and every use in this class is a safe call, so with no manager those
 * steps are skipped, and checks such as isUserInsideStation return false.
 */
class WemapViewModel @Inject constructor(
    internal val sharedPreferences: SharedPreferences,
    private val locationHelper: LocationHelper,
    private val getMapIdByStationUic: GetMapIdByStationUic,
    private var analyticsStatSender: AnalyticsStatSender,
    private var weMapManager: WeMapManager?,
    private val androidResources: AndroidResources,
    private val currentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {

    /**
     * The running popup timer of showLocationIndicatorBriefly; each new call cancels it first, so
     * only one popup timer runs.
     */
    private var showLocIndicJob: Job? = null
    /**
     * The handelUserPosition job; while it is active, further calls to handelUserPosition return
     * without starting another.
     */
    private var vpsScanViewJob: Job? = null

    /**
     * Rx subscriptions started by loadMap; they are disposed whenever getMapId restarts for a
     * station and in onCleared.
     */
    private val disposableBag = ArrayList<Disposable>()
    /**
     * Set by the UI through setPermissionHandler and reset to null in onCleared; every permission
     * step is a no-op while it is null.
     */
    private var permissionHandler: PermissionHandler? = null
    /**
     * Internal so that the helper collector in this package can write map results straight into
     * the state.
     */
    internal val _weMapUiState = MutableStateFlow(WeMapStateUi.initialValue)
    private val weMapUiState: StateFlow<WeMapStateUi> = _weMapUiState.asStateFlow()

    /**
     * The intent last passed to checkPermission; handleVpsView, the loading rule in
     * observeLocationState and launchWeMapNavigation read it later to choose between centring on
     * the user and starting navigation.
     */
    private var localizationIntent: LocalizationIntent = LocalizationIntent.LAUNCH_NAVIGATION

    /**
     * Compose state, so reading isObserverSet recomposes once observePermissionResult has wired
     * the observers.
     */
    private val _isObserverSet = mutableStateOf(false)
    val isObserverSet get() = _isObserverSet.value

    /**
     * Set true on permission grant and follows the location hardware toggle; on VPS maps it
     * becomes isReadyForScanInsideStation once the user is inside.
     */
    private var areAllPermissionsOn = false
    /**
     * Non-null fixes, shared eagerly from construction and replaying the last
     * FLOW_REPLAY_COUNT_USER_INSIDE (2) of them, so handelUserPosition can read a fix from
     * replayCache or firstOrNull without waiting for a new one.
     */
    private val locationObserver = locationHelper.locationFlow.filterNotNull().shareIn(
        viewModelScope, SharingStarted.Eagerly, FLOW_REPLAY_COUNT_USER_INSIDE
    )

    private var isNavigationStart = false

    /**
     * mapIdJob runs the current map id collection and is cancelled on each station change;
     * timeOutJob is the VPS scan timeout.
     */
    private var mapIdJob: Job? = null
    private var timeOutJob:Job? = null

    /**
     * All collectors are children of one launch in viewModelScope, so they stop together when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch {
            launch {
                // On each station emission, the onboarding flag is re-read from preferences, the
                // station is stored, the manager gets the station's map type, and the map lookup
                // restarts for the new uic.
                currentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                    _isOnBoardingBannerSeen = sharedPreferences.getBoolean(VPS_ONBOARDING_SEEN, false)
                    _weMapUiState.update { it.copy(currentStation = station) }
                    weMapManager?.setMapType(station.mapType)
                    getMapId()
                }
            }
            launch {
                // distinctUntilChanged makes the popup react only to flips; for example, fixes
                // judged true, true, false trigger two popups, not three.
                locationObserver.mapToUserIsInside().distinctUntilChanged().collectLatest { isUserInside ->
                    if (_weMapUiState.value.currentStation.isMapVps()) {
                        showLocationIndicatorBriefly(isUserInside)
                    }
                }
            }
            launch {
                // Any state other than IN_PROGRESS cancels the pending timeout, so the timer ends
                // as soon as the scan leaves IN_PROGRESS.
                _weMapUiState.map { it.vpsState }.distinctUntilChanged().collectLatest { vpsState ->
                    if (vpsState != VPSState.IN_PROGRESS) cancelVPSTimeOutJob()
                }
            }
            launch { observeOnboardingBanner() }
        }
    }

    /**
     * Exposes the read-only view of the UI state.
     */
    fun garviRoUiState() = weMapUiState

    /**
     * Non-"vps" maps go straight to the permission check. "vps" maps go there only once onboarding
     * has been seen; otherwise the banner is shown, and its Go button persists the flag and calls
     * back here.
     */
    fun launchLocationChain(localizationIntent: LocalizationIntent) {
        if (_isOnBoardingBannerSeen && _weMapUiState.value.currentStation.mapType == "vps") {
            checkPermission(localizationIntent)
        } else {
            if (_weMapUiState.value.currentStation.mapType != "vps") {
                checkPermission(localizationIntent)
            } else {
                shouldTriggerOnBoarding()
            }
        }
    }

    fun startLocationUpdates() {
        locationHelper.startLocationUpdates()
    }
    fun stopLocationUpdates() {
        locationHelper.stopLocationUpdates()
    }

    /**
     * Shows the banner only for a "vps" map whose onboarding is unseen; in every other case it
     * sets the flag to false, which hides the banner.
     */
    fun shouldTriggerOnBoarding() {
        _weMapUiState.update {
            it.copy(
                isShowBannerOnBoarding = !_isOnBoardingBannerSeen && _weMapUiState.value.currentStation.mapType == "vps"
            )
        }
    }

    /**
     * Stores the intent before delegating, because the permission callbacks and later steps read
     * localizationIntent rather than this parameter.
     */
    private fun checkPermission(localizationIntent: LocalizationIntent = LocalizationIntent.LAUNCH_NAVIGATION) {
        this.localizationIntent = localizationIntent
        permissionHandler?.checkPermissions(localizationIntent = localizationIntent)
    }

    /**
     * Persists VPS_ONBOARDING_SEEN, so later station emissions load the flag as seen, then
     * restarts the chain for navigation.
     */
    fun onVpsOnboardingBtnGoClicked() {
        _weMapUiState.update { it.copy(isShowBannerOnBoarding = false) }
        sharedPreferences.edit {
            putBoolean(VPS_ONBOARDING_SEEN,true)
        }
        launchLocationChain(LocalizationIntent.LAUNCH_NAVIGATION)
    }

    /**
     * On back, the banner stays only when onboarding is already seen and the map is "vps"; with
     * the flag false it is hidden.
     */
    fun onVpsOnboardingBackPressed() {
        _weMapUiState.update {
            it.copy(
                isShowBannerOnBoarding = _isOnBoardingBannerSeen && _weMapUiState.value.currentStation.mapType == "vps"
            )
        }
    }

    /**
     * Wires the hardware toggle observer, then the VPS callbacks; each vpsState is stored before
     * it is handled, so the branches below and handleVpsView see the new value.
     */
    private fun observeVpsLocationState(snackBarHostState: SnackbarHostState) {
        observeHardwareStateChange(snackBarHostState)
        weMapManager?.observeVpsLocationState(
            vpsState = { vpsState ->
                _weMapUiState.update { it.copy(vpsState = vpsState) }
                when (vpsState) {
                    // A lengthy scan re-enables the location button so the user can try again.
                    VPSState.LENGTHY -> _weMapUiState.update {
                        it.copy(
                            imageBtnLocation = WeMapManager.PositionViewState.ENABLED,
                        )
                    }
                    // Cancels the timeout first. The rescan prompt runs now unless the sheet is
                    // expanded outside the navigation screen; in that case nothing happens here,
                    // and setSheetState runs handelRescan when it is called with Expanded while
                    // the state is still RESCAN.
                    VPSState.RESCAN -> {
                        cancelVPSTimeOutJob()
                        _weMapUiState.update {
                            it.copy(
                                imageBtnLocation = WeMapManager.PositionViewState.ENABLED,
                            )
                        }
                        if(currentSheetState != SheetValue.Expanded || _weMapUiState.value.topScreenState.isScreenNavigation()) {
                            handelRescan()
                        } else Unit
                    }
                    VPSState.IN_PROGRESS -> Unit
                    // A successful scan stops the timeout, and handleVpsView then centres the
                    // camera or emits the navigation-ready event.
                    VPSState.SUCCESS -> {
                        cancelVPSTimeOutJob()
                        viewModelScope.launch { handleVpsView() }
                    }
                    // The ERROR state is already stored above, so only the analytics event is sent
                    // here.
                    VPSState.ERROR -> trackDisplayVPSError()
                    VPSState.UNKNOWN -> Unit
                }
            }, changeImageBtnLocalisation = {
                when (it) {
                    WeMapManager.PositionViewState.ROTATED,
                    WeMapManager.PositionViewState.ENABLED,
                    WeMapManager.PositionViewState.CENTRED -> {
                        // With the VPS permission granted, CENTRED is shown as ENABLED until the
                        // scan has succeeded (CENTRED while IN_PROGRESS shows ENABLED); without
                        // the permission these three states show DISABLED. Other states pass
                        // through unchanged.
                        if (permissionHandler?.arePermissionsGranted(Permission.VpsNavigation) == true) {
                            val positionViewState = if(it == WeMapManager.PositionViewState.CENTRED &&  _weMapUiState.value.vpsState != VPSState.SUCCESS) {
                                WeMapManager.PositionViewState.ENABLED
                            } else it
                            _weMapUiState.update { update ->
                                update.copy(
                                    imageBtnLocation = positionViewState,
                                )
                            }
                        } else
                            _weMapUiState.update { update ->
                                update.copy(
                                    imageBtnLocation = WeMapManager.PositionViewState.DISABLED,
                                )
                            }
                    }

                    else -> _weMapUiState.update { update ->
                        update.copy(
                            imageBtnLocation = it,
                        )
                    }
                }
            }
        )
    }

    /**
     * Cancels the tracked jobs, disposes the map subscriptions and drops the handler reference so
     * callbacks can no longer reach it.
     */
    override fun onCleared() {
        super.onCleared()
        mapIdJob?.cancel()
        mapIdJob = null
        showLocIndicJob?.cancel()
        showLocIndicJob = null
        vpsScanViewJob?.cancel()
        vpsScanViewJob = null
        timeOutJob?.cancel()
        timeOutJob = null
        disposableBag.forEach { it.dispose() }
        disposableBag.clear()
        permissionHandler = null
    }

    /**
     * Cancelling the previous collection and disposing earlier map loads keeps a slower answer for
     * a previous station from overwriting the state. The uic is read when the job starts, and each
     * lookup result goes to WemapViewModelGetMapIdCollector.
     */
    private fun getMapId() {
        mapIdJob?.cancel()
        disposableBag.forEach { it.dispose() }
        disposableBag.clear()
        mapIdJob = viewModelScope.launch(Dispatchers.IO) {
            val uic = _weMapUiState.value.currentStation.uic
            getMapIdByStationUic(uic).collectLatest { WemapViewModelGetMapIdCollector(this@WemapViewModel)(it) }
        }
    }

    /**
     * Fetches map data for mapId from the SDK and delivers the result on the main thread. Success
     * stores mapData and clears loading and error; failure clears mapData and sets isError. The
     * subscription is kept so that getMapId and onCleared can dispose it.
     */
    internal fun loadMap(mapId: Int) {
        val disposable = WemapMapSDK.instance.mapData(mapId, "YOUR_WEMAP_TOKEN")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { map: MapData ->
                    println("Received map data - $map")
                    _weMapUiState.update {
                        it.copy(
                            wemapData = it.wemapData.copy(
                                isLoading = false,
                                isError = false,
                                mapData = map,
                            )
                        )
                    }
                },
                { exception: Throwable ->
                    _weMapUiState.update {
                        it.copy(
                            wemapData = it.wemapData.copy(
                                isLoading = false,
                                isError = true,
                                mapData = null,
                            )
                        )
                    }
                    println("Failed to receive map data with error - ${exception.message}")
                }
            )
        disposableBag.add(disposable)
    }

    fun getSelectedPoi(): PointOfInterest? = weMapManager?.getSelectedPoi()
    fun removeMarker() {
        weMapManager?.removeSelectedMarker()
    }

    /**
     * Clears the local navigation flag and asks the manager to stop its navigation.
     */
    fun resetNavigation() {
        isNavigationStart = false
        weMapManager?.stopNavigation()
    }

    fun setPermissionHandler(permissionHandler: PermissionHandler) {
        this.permissionHandler = permissionHandler
    }

    /**
     * The permission flag is set first, because handelUserPosition copies it into
     * isReadyForScanInsideStation; location updates start before handelUserPosition, whose
     * firstOrNull waits for a fix.
     */
    private fun onPermissionGranted() {
        areAllPermissionsOn = true
        _weMapUiState.update { it.copy(isLoading = false) }
        weMapManager?.onPermissionGranted(true)
        startLocationUpdates()
        handelUserPosition() // handel logic for userinbounds
    }

    /**
     * "vps" maps ask the manager whether VPS is available at this location, and other maps check
     * the station perimeter; with no manager the answer is false.
     */
    private suspend fun isUserInsideStation(location: Location): Boolean {
        return if (_weMapUiState.value.currentStation.mapType == "vps") {
            weMapManager?.checkVpsAvailability(location) ?: false
        } else {
            weMapManager?.isUserInsideCustomStationPerimeter(location) == true
        }
    }

    /**
     * Turns each shared fix into an inside-station flag through isUserInsideStation.
     */
    private fun SharedFlow<Location>.mapToUserIsInside(): Flow<Boolean> = map { isUserInsideStation(it) }.filterNotNull()

    /**
     * The user counts as localized only when the manager's blue dot reports IS_LOCALIZED.
     */
    private fun isUserLocalized(): Boolean {
        return weMapManager?.blueDotState == WeMapManager.BlueDotState.IS_LOCALIZED
    }

    /**
     * Runs on Default in three steps: it shows loading while it waits for a fix, then stores the
     * distance, then either shows the approach popup when the user is outside or moves on to the
     * scan or navigation when inside.
     */
    private fun handelUserPosition() {
        if (vpsScanViewJob?.isActive == true) return
        vpsScanViewJob = viewModelScope.launch(Dispatchers.Default) {
            // show part-1 of the pop up
            _weMapUiState.update { it.copy(isLoading = true) }

            // get user position
            val lastLocation = locationObserver.firstOrNull()

            _weMapUiState.update { it.copy(isLoading = false) }
            // update part-2 pop up message [where you from the station]
            if (lastLocation != null) {
                // VPS maps measure with getDistance and other maps with measureDistanceToStation;
                // normalizeDistance receives null when there is no manager.
                val measures = if (_weMapUiState.value.currentStation.isMapVps()) {
                    weMapManager?.getDistance(lastLocation)
                } else {
                    weMapManager?.measureDistanceToStation(lastLocation)
                }
                // Loading stays on until the blue dot is localized, so the popup keeps its waiting
                // step after the distance is shown.
                _weMapUiState.update {
                    it.copy(
                        isLoading = !isUserLocalized(),
                        distanceToStation = normalizeDistance(measures),
                    )
                }
            }
            // Uses the newest cached fix; with none cached, the user counts as outside.
            val isUserInRadius = locationObserver.replayCache.lastOrNull()?.let { location ->
                isUserInsideStation(location)
            } ?: false
            // if user is not inside show pop up
            if (!isUserInRadius) {
                // VPS and non-VPS maps report the out-of-perimeter popup as separate analytics
                // events.
                if (_weMapUiState.value.currentStation.mapType == "vps") {
                    analyticsStatSender.Events().trackOutOfPerimeterPopupDisplayedVPS(_weMapUiState.value.currentStation.name)
                } else {
                    analyticsStatSender.Events().trackOutOfPerimeterPopupDisplayed(_weMapUiState.value.currentStation.name)
                }
                _weMapUiState.update {
                    it.copy(
                        isLoading = false,
                        isPopUpApproachStation = true,
                        showVpsView = false
                    )
                }
            }else {
                // show part 3 of the pop up [you are inside the station]
                _weMapUiState.update {
                    // On VPS maps, readiness to scan follows the permission flag; other maps keep
                    // their current value.
                    it.copy(
                        isLoading = false,
                        isPopUpApproachStation = false,
                        isReadyForScanInsideStation = if (_weMapUiState.value.currentStation.isMapVps()) {
                            areAllPermissionsOn
                        } else it.isReadyForScanInsideStation
                    )
                }
                // handleVpsView and launchWeMapNavigation call into weMapManager, so they
                // are run on the main thread instead of the Default dispatcher used by this job.
                withContext(Dispatchers.Main) {
                    if (_weMapUiState.value.currentStation.isMapVps()) handleVpsView()
                    else weMapManager?.launchWeMapNavigation(localizationIntent)
                }

                analyticsStatSender.Events().trackInMessageDisplayOnPerimeter(_weMapUiState.value.currentStation.name)
            }
        }
    }

    /**
     * On SUCCESS, LOCATE_USER only changes the camera mode; any other intent centres the button,
     * emits a one-shot navigation-ready event, so isNavigationReady is always set in that branch,
     * and hides the scan view. Otherwise a scan starts: IN_PROGRESS, the scan view shown, the
     * in-bounds popup hidden, the button message checked and the timeout armed.
     */
    private fun handleVpsView() {
        if (_weMapUiState.value.vpsState == VPSState.SUCCESS) {
            if (localizationIntent == LocalizationIntent.LOCATE_USER) weMapManager?.changeCameraMode()
            else _weMapUiState.update {
                it.copy(
                    imageBtnLocation = WeMapManager.PositionViewState.CENTRED,
                    isNavigationReady = if(localizationIntent != LocalizationIntent.LOCATE_USER) {
                        Byte.MIN_VALUE.toOneTimeEvent()
                    } else { null },
                    showVpsView = false
                )
            }
        } else {
            _weMapUiState.update {
                it.copy(
                    vpsState = VPSState.IN_PROGRESS,
                    showVpsView = true,
                    userInBounds = it.userInBounds.copy(
                        isVisible = false
                    )
                )
            }
            showButtonMessage()
            setVPSTimeOutIfNeeded()
        }
    }

    /**
     * Reports the popup acknowledgement as a VPS or non-VPS event, then hides the popup.
     */
    fun onPopUpApproachStationDismissed() {
        if (_weMapUiState.value.currentStation.mapType == "vps") {
            analyticsStatSender.Events().trackOutClickOnUnderstoodPerimeterPopupVPS(_weMapUiState.value.currentStation.name)
        } else {
            analyticsStatSender.Events().trackOutClickOnUnderstoodPerimeterPopup(_weMapUiState.value.currentStation.name)
        }
        _weMapUiState.update { it.copy(isPopUpApproachStation = false) }
    }

    /**
     * The mapType at call time decides which observer set is wired: VPS callbacks for "vps", the
     * location-state observer for other maps. Both also wire the hardware toggle.
     */
    fun observePermissionResult(snackBarHostState: SnackbarHostState) {
        observePermissionResult()
        if (_weMapUiState.value.currentStation.mapType != "vps") {
            observeNaoLocationState(snackBarHostState)
        } else {
            observeVpsLocationState(snackBarHostState)
        }
        _isObserverSet.value = true
    }

    /**
     * Non-VPS maps watch the hardware toggle and the manager's location state.
     */
    private fun observeNaoLocationState(snackBarHostState: SnackbarHostState) {
        observeHardwareStateChange(snackBarHostState)
        this.observeLocationState(snackBarHostState)
    }

    /**
     * Shows the inside-station popup for 6 s, then hides it; calling again restarts the timer.
     */
    private fun showLocationIndicatorBriefly() {
        showLocIndicJob?.cancel()
        showLocIndicJob = viewModelScope.launch(Dispatchers.Default) {
            // show part-1 of the pop up
            _weMapUiState.update {
                it.copy(
                    userInBounds = it.userInBounds.copy(
                        isVisible = true,
                        message = androidResources.getString(R.string.user_inside_station),
                        icon = R.drawable.popup_location_icon,
                        isUserInBounds = true
                    )
                )
            }
            delay(6000L)
            _weMapUiState.update { it.copy(userInBounds = it.userInBounds.copy(isVisible = false)) }
        }
    }

    /**
     * Clears the permission flag and loading state and tells the manager that permission is off.
     */
    private fun onPermissionDenied() {
        areAllPermissionsOn = false
        _weMapUiState.update { it.copy(isLoading = false) }
        weMapManager?.onPermissionGranted(false)
    }

    /**
     * Maps handler results to view-model steps; DisplayRational changes nothing here.
     */
    private fun observePermissionResult() {
        permissionHandler?.observePermissionResult { state -> when (state) {
                PermissionStateUi.DisplayRational -> Unit
                is PermissionStateUi.Denied  -> onPermissionDenied()
                is PermissionStateUi.Granted -> onPermissionGranted()
                is PermissionStateUi.Loading -> _weMapUiState.update { it.copy(isLoading = state.isLoading) }
            }
        }
    }

    /**
     * Turning location off clears loading, and turning it on dismisses any snackbar being shown.
     * On "vps" maps scan readiness follows the toggle, and the manager is told either way.
     */
    private fun observeHardwareStateChange(snackbarHostState: SnackbarHostState) {
        permissionHandler?.observeHardwareStateChange { isLocationEnabledStated ->
            areAllPermissionsOn = isLocationEnabledStated
            weMapManager?.onPermissionGranted(isLocationEnabledStated)
            if (!isLocationEnabledStated) _weMapUiState.update { it.copy(isLoading = false) }
            else snackbarHostState.currentSnackbarData?.dismiss()

            if(_weMapUiState.value.currentStation.mapType == "vps") {
                viewModelScope.launch {
                    _weMapUiState.update { it.copy(isReadyForScanInsideStation = isLocationEnabledStated) }
                }
            }
        }
    }

    /**
     * The Error state clears loading and shows its message. Under LOCATE_USER, Loading shows only
     * while the user is not yet localized: a loading true while localized shows false.
     * LocationChanged emits navigation-ready only when the manager has no active navigation. The
     * button rule matches the VPS one, except that CENTRED is never downgraded.
     */
    private fun observeLocationState(snackbarHostState: SnackbarHostState) { weMapManager?.observeLocationState(
            loaderState = { telmeNoLocationState ->
                when (telmeNoLocationState) {
                    is LocationState.Error -> {
                        _weMapUiState.update {
                            it.copy(
                                isLoading = false
                            )
                        }
                        viewModelScope.launch {
                            snackbarHostState.showSnackbar(telmeNoLocationState.message)
                        }
                    }

                    is LocationState.Loading -> {
                        val state = if (localizationIntent == LocalizationIntent.LOCATE_USER)  telmeNoLocationState.isLoading && !isUserLocalized()
                        else telmeNoLocationState.isLoading

                        _weMapUiState.update { weMapUiState ->
                            weMapUiState.copy(
                                isLoading = state
                            )
                        }
                    }
                    is LocationState.LocationChanged -> {
                        weMapManager?.let { map ->
                            if(!map.hasActiveNavigation()) _weMapUiState.update { weMapUiState ->
                                weMapUiState.copy(
                                    isNavigationReady = OneTimeEvent(Byte.MIN_VALUE) {},
                                )
                            }
                        }
                    }
                }
            },
            changeImageBtnLocalisation = {
                when (it) {
                    WeMapManager.PositionViewState.ROTATED,
                    WeMapManager.PositionViewState.ENABLED,
                    WeMapManager.PositionViewState.CENTRED -> {
                        if (permissionHandler?.arePermissionsSetForNavigation() == true) {
                            _weMapUiState.update { weMapUiState ->
                                weMapUiState.copy(
                                    imageBtnLocation = it
                                )
                            }
                        }
                        else _weMapUiState.update { weMapUiState ->
                            weMapUiState.copy(
                                imageBtnLocation = WeMapManager.PositionViewState.DISABLED
                            )
                        }
                    }
                    else -> _weMapUiState.update { weMapUiState ->
                        weMapUiState.copy(
                            imageBtnLocation = it
                        )
                    }
                }
            }
        )
    }

    fun hideVpsScanView() { _weMapUiState.update { it.copy( showVpsView = false) } }

    /**
     * The sheet position last reported by the UI, read by the RESCAN branch to decide whether to
     * show the prompt now.
     */
    private var currentSheetState = SheetValue.PartiallyExpanded
    /**
     * Expanding while a rescan is pending resets vpsState to UNKNOWN before running the prompt, so
     * the deferred rescan runs once.
     */
    fun setSheetState(sheetValue: SheetValue) {
        currentSheetState = sheetValue
        if(sheetValue == SheetValue.Expanded) {
            if(weMapUiState.value.vpsState == VPSState.RESCAN){
                _weMapUiState.update { it.copy(vpsState = VPSState.UNKNOWN) }
                handelRescan()
            }
        }
    }

    /**
     * On the navigation screen, the states go toast on and dialog off, then after 8 s toast off,
     * then only the button message. Elsewhere they go toast and dialog on, then after 8 s only the
     * dialog.
     */
    private fun handelRescan(){
        _weMapUiState.update {
            it.copy(
                rescanVPSState = RescanVPSState(
                    showToast = true,
                    showDiaLog =  !_weMapUiState.value.topScreenState.isScreenNavigation()
                ),
            )
        }
        viewModelScope.launch {
            delay(RESCAN_DELAY)
            _weMapUiState.update { it.copy(
                rescanVPSState = RescanVPSState(
                    showToast = false,
                    showDiaLog = !_weMapUiState.value.topScreenState.isScreenNavigation()
                )
            ) }
            if(_weMapUiState.value.topScreenState.isScreenNavigation()){
                _weMapUiState.update {
                    it.copy(
                        rescanVPSState = RescanVPSState(
                            showButtonMessage = true,
                        )
                    )
                }
            }
        }
    }

    fun hideVpsRescanView() {
        _weMapUiState.update {
            it.copy(
                rescanVPSState =  RescanVPSState(
                    showButtonMessage = false
                )
            )
        }
    }

    /**
     * Each tracker below sends one analytics event tagged with the current station name.
     */
    fun trackDisplayPopUpImpreciseLocation() {
        analyticsStatSender.Events().displayPopUpImpreciseLocation(_weMapUiState.value.currentStation.name)
    }

    fun trackDisplayRescanDialog() {
        analyticsStatSender.Events().displayRescanDialog(_weMapUiState.value.currentStation.name)
    }

    fun trackOnRescanVPSClicked() {
        analyticsStatSender.Events().onRescanVPSClicked(_weMapUiState.value.currentStation.name)
    }

    fun trackOnCancelRescanVPSClicked() {
        analyticsStatSender.Events().onCancelRescanVPSClicked(_weMapUiState.value.currentStation.name)
    }

    private fun trackDisplayVPSError() {
        analyticsStatSender.Events().displayVPSError(_weMapUiState.value.currentStation.name)
    }

    /**
     * Reports entry only when the user is inside. After 6 s the popup is hidden using the stored
     * in-bounds value, which is the one set just before unless another update changed it
     * meanwhile.
     */
    private fun showLocationIndicatorBriefly(isUserInside: Boolean) {
        if (isUserInside) {
            analyticsStatSender.Events()
                .trackInMessageDisplayOnPerimeterVPS(_weMapUiState.value.currentStation.name)
        }
        showLocIndicJob?.cancel()
        showLocIndicJob = viewModelScope.launch(Dispatchers.Default) {
            // show part-1 of the pop up
            notifyProximityStationPopUp(true, isUserInside)
            delay(6000L)
            // use the user's in-bounds state as it is after the delay
            notifyProximityStationPopUp(false, _weMapUiState.value.userInBounds.isUserInBounds)
        }
    }

    /**
     * The inside flag selects both the message and the icon; the whole userInBounds value is
     * replaced.
     */
    private fun notifyProximityStationPopUp(isVisible: Boolean, isUserInside: Boolean) {
        val popUp = UserInBoundsPopUp(
            isVisible = isVisible,
            isUserInBounds = isUserInside,
            message = androidResources.getString(
                if (isUserInside) R.string.user_inside_station
                else R.string.user_outside_station
            ),
            icon = if (isUserInside) R.drawable.popup_location_icon
            else R.drawable.btn_location_disabled
        )
        _weMapUiState.update { it.copy(userInBounds = popUp) }
    }

    fun analyticUserIsInStationBounds() {
        analyticsStatSender.Events().displayUserIsInStationBounds(_weMapUiState.value.currentStation.name)
    }


    fun garviRoManager(): WeMapManager? {
        return weMapManager
    }

    /**
     * Shows the rescan dialog, without the toast, only while the scan has not succeeded and the
     * navigation screen is showing.
     */
    private fun showButtonMessage(){
        if (_weMapUiState.value.vpsState != VPSState.SUCCESS &&
            _weMapUiState.value.topScreenState.isScreenNavigation()
        )
            _weMapUiState.update {
                it.copy(rescanVPSState = RescanVPSState(
                    showToast = false,
                    showDiaLog = true
            )) }
    }

    /**
     * Cancelling first keeps a single timer. After 20 s, only a scan still IN_PROGRESS becomes
     * ERROR; the init collector cancels the timer earlier once the state leaves IN_PROGRESS.
     */
    private fun setVPSTimeOutIfNeeded() {
        cancelVPSTimeOutJob()
        timeOutJob = viewModelScope.launch(Dispatchers.IO)
        {
            delay(TIME_OUT_DELAY)
            if(_weMapUiState.value.vpsState == VPSState.IN_PROGRESS){
                _weMapUiState.update { it.copy(vpsState = VPSState.ERROR) }
            }
        }
    }

    private fun cancelVPSTimeOutJob() {timeOutJob?.cancel()}

    fun setCurrentScreenHeaderParams(topScreenState: TopScreenState){
        _weMapUiState.update {
            it.copy(topScreenState = topScreenState )
        }
    }

    companion object {
        const val VPS_ONBOARDING_SEEN = "VPS_ONBOARDING_SEEN"
        /**
         * Number of recent fixes locationObserver replays to new collectors and keeps in
         * replayCache.
         */
        const val FLOW_REPLAY_COUNT_USER_INSIDE: Int = 2
    }

    fun setMapPadding(topPadding: Int, bottomPadding: Int) {
        weMapManager?.setMapPadding(topPadding, bottomPadding)
    }

    /**
     * Applies the filter, then returns true only when the manager reports a POI with this tag on
     * the current floor; with no manager it returns false.
     */
    fun filterMapPoiByCategory(id: String): Boolean {
        weMapManager?.filterMapPoiByCategory(id)
        return isFilterHasPoiCurrentFloor(id) == true
    }

    fun resetPoiMapFilter() {
        weMapManager?.resetPoiMapFilter()
    }

    private fun isFilterHasPoiCurrentFloor(tag: String) : Boolean? {
        return weMapManager?.isFilterHasPoiCurrentFloor(tag)
    }

    /**
     * In-memory copy of VPS_ONBOARDING_SEEN, loaded from preferences on each station emission and
     * read by the banner and launch rules.
     */
    internal var _isOnBoardingBannerSeen = false

    /**
     * LOCATE_USER centres the camera on the user; LAUNCH_NAVIGATION leads to the navigation-ready
     * event or to launchWeMapNavigation.
     */
    enum class LocalizationIntent {
        LOCATE_USER, LAUNCH_NAVIGATION
    }

}

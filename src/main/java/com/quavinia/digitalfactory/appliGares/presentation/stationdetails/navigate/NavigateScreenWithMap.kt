/*
 * Builds a station map screen: the map fills the screen behind a Material 3 bottom sheet, and the
 * sheet hosts the POI screens through a nested NavController of their own. State flows from the
 * two view models and from HomeComponentsStateUiManager are collected here. They are combined with
 * measured sizes (drag handle, sheet content, scaffold, top bar) to get a peek height and a
 * maximum sheet height, and a chain of LaunchedEffects turns those into map padding and sheet
 * moves. The sheet position is kept in sync both ways through the manager. Navigation to a track
 * waits until the map view model reports that navigation is ready, and only then runs a stored
 * closure.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.quavinia.digitalfactory.appliGares.commons.extension.toDp
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionType
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.HomeStateAwareUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreens
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreensNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PreSelectedCategory
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenHomeList
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenPreview
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.toScreenNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentsStateUiManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.maplibre.android.MapLibre
import org.maplibre.android.geometry.LatLng

/**
 * Length in milliseconds of the peek height tween below.
 */
const val PEEK_HEIGHT_ANIM_DELAY = 200

/**
 * When trackPositionToLaunch is not null, an itinerary preview to that track is started once the
 * POI list, the map and the view model observer are ready. preSelectedCategory and
 * preSelectedPoiId go to the POI view model when the station's uic is first seen or changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
@Composable
fun NavigateScreenWithMap(
    appState: WalletAppState,
    weMapViewModel: WemapViewModel = hiltViewModel(),
    viewModelPoi: PoiViewModel = hiltViewModel(),
    trackPositionToLaunch: TrackPositionUi?,
    preSelectedCategory: PreSelectedCategory,
    preSelectedPoiId: String,
) {
    // This NavController is separate from appState.navController and serves only the POI screens
    // inside the sheet; onBackPressed pops it first.
    val navController = rememberNavController()
    var heightSheetDragHandle by remember { mutableStateOf(0.dp) }
    val coroutineScope = rememberCoroutineScope()
    // Created once per composition, so the manager keeps the view models and coroutine scope it
    // got on the first pass.
    val homeComponentsStateUiManager = remember {
        HomeComponentsStateUiManager(weMapViewModel, viewModelPoi, coroutineScope, true)
    }
    // Goes from false to true once after the first composition, so the key below rebuilds the
    // scaffold a single time; later passes keep it true.
    var refreshLayout by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Re-keys the scaffold below so that it is laid out again
            refreshLayout = true
        }
    }

    val density = LocalDensity.current
    val context = LocalContext.current
    // Gets the MapLibre instance for this context once the screen enters composition, ahead of any
    // map use.
    LaunchedEffect(Unit) {
        MapLibre.getInstance(context)
    }

    // Built by hand so that it starts partially expanded and has skipHiddenState set to true. It
    // is shared with the scaffold state and with the map content.
    val sheetState = remember {
        SheetState(
            skipPartiallyExpanded = false,
            density = density,
            initialValue = SheetValue.PartiallyExpanded,
            skipHiddenState = true
        )
    }
    // Action to run when navigation becomes ready. It starts as a no-op and is replaced either by
    // the deferred track launch or by the callback that PoiScreens passes in.
    val closureOnNavigationReady = remember { mutableStateOf<() -> Unit>({}) }
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    val localDensity = LocalDensity.current

    // Sheet peek height values
    var defaultPeekHeight by remember { mutableStateOf(50.dp) }
    // Both of these start from the 50.dp default only; they do not follow later changes to
    // defaultPeekHeight.
    var peekHeight by remember { mutableStateOf(defaultPeekHeight) }
    var bottomSheetContentHeight by remember { mutableStateOf(defaultPeekHeight) }
    // The State objects are kept next to their delegated vars so that the same State instance, not
    // its value, can be passed to NavigateScreenWithMapContent and used as a stable remember key.
    val isMapReadyState = remember { mutableStateOf(false) }
    var isMapReady by isMapReadyState
    val showSheetDragHandle = remember { mutableStateOf(true) }
    var scaffoldHeight by remember { mutableStateOf(defaultPeekHeight) }
    var maxSheetHeight by remember { mutableStateOf(defaultPeekHeight) }
    val topBarHeightState = remember { mutableStateOf(0.dp) }
    var topBarHeight by topBarHeightState
    val searchAndCategoryBarHeightState = remember { mutableStateOf(0.dp) }
    var searchAndCategoryBarHeight by searchAndCategoryBarHeightState
    val onClearFocus = remember { mutableStateOf(false) }
    // Holds the latest map padding job, so that a newer padding request cancels the older one
    // before it applies.
    var paddingJob by remember { mutableStateOf<Job?>(null) }

    // Status bar top inset in dp, read again on each composition.
    val statusBarHeight = WindowInsets.statusBars.getTop(localDensity).toDp()
    val isFocusRequested = remember { mutableStateOf(false) }

    // Animates the dp value of peekHeight as a float. Each new target restarts the 200 ms tween
    // from the current value, after a 10 ms delay.
    val animatedPeekHeightState = animateFloatAsState(
        targetValue = peekHeight.value,
        animationSpec = tween(
            durationMillis = PEEK_HEIGHT_ANIM_DELAY,
            delayMillis = 10,
            easing = LinearOutSlowInEasing
        ),
        label = ""
    )
    val animatedPeekHeight by animatedPeekHeightState
    val weMapUiStateState = weMapViewModel.garviRoUiState().collectAsStateWithLifecycle()
    val weMapUiState by weMapUiStateState
    // Chooses the permission to request from the station's map type: "vps" and "pellatro" each map
    // to their own type, and any other value maps to MAP_NONE.
    appState.permissionHandler.HandlePermission(
        when (weMapUiState.currentStation.mapType) {
            "vps" -> PermissionType.VPS_NAVIGATION
            "pellatro" -> PermissionType.NAO_NAVIGATION
            else -> PermissionType.MAP_NONE
        }
    )

    val poiCardsViewStateState = viewModelPoi.poiCardsViewState.collectAsStateWithLifecycle()
    val poiCardsViewState by poiCardsViewStateState

    // remember has no keys, so trackPositionToLaunch is the value captured on the first pass.
    // isMapReady and poiCardsViewState are snapshot state and re-trigger the derivation;
    // isObserverSet does so only if it is snapshot state itself.
    val shouldStartDifferedNavigation by remember {
        derivedStateOf {
            trackPositionToLaunch != null && poiCardsViewState.poiList.isNotEmpty()
                    && isMapReady
                    && weMapViewModel.isObserverSet
        }
    }
    val homeComponentsStateUiState = homeComponentsStateUiManager.homeComponentsStateUi.collectAsStateWithLifecycle()
    val homeComponentsStateUi by homeComponentsStateUiState

    // Top corners are square while the sheet is expanded and rounded by 8 percent in the other
    // states.
    val bottomSheetShape by remember {
        derivedStateOf {
            if (homeComponentsStateUi.sheetState == SheetValue.Expanded)
                RoundedCornerShape(topStartPercent = 0, topEndPercent = 0)
            else
                RoundedCornerShape(topStartPercent = 8, topEndPercent = 8)
        }
    }
    // Full-screen mode follows whether the bottom navigation menu is gone.
    appState.SetFullScreen(homeComponentsStateUi.isBottomNavMenuGone)
    LaunchedEffect(
        heightSheetDragHandle,
        bottomSheetContentHeight,
        weMapUiState.showVpsView,
        weMapUiState.isShowBannerOnBoarding,
        homeComponentsStateUi.isBottomSheetReduced,
        homeComponentsStateUi.currentScreen,
        defaultPeekHeight
    ) {
        // Example: on a screen that is not the home list, with a 24dp handle and 120dp of content,
        // the peek is 24 + 120 + 8 = 152dp. The home list uses defaultPeekHeight, and a VPS view
        // or onboarding banner takes the peek down to 0.
        peekHeight =
            if (weMapUiState.showVpsView || weMapUiState.isShowBannerOnBoarding) {
                0.dp
            } else {
                if (homeComponentsStateUi.currentScreen.isScreenHomeList()) {
                    defaultPeekHeight
                } else {
                    heightSheetDragHandle + bottomSheetContentHeight + 8.dp
                }
            }
    }

    LaunchedEffect(
        scaffoldHeight,
        homeComponentsStateUi.currentScreen,
        topBarHeight,
        heightSheetDragHandle
    ) {
        // The top bar padding is dropped on the preview, navigation and details screens, so the
        // sheet may grow over the top bar there.
        val topBarPadding = if (
            homeComponentsStateUi.currentScreen.isScreenPreview()
            || homeComponentsStateUi.currentScreen.isScreenNavigation()
            || homeComponentsStateUi.currentScreen.isScreenDetails()
        ) {
            0.dp
        } else {
            topBarHeight
        }
        // Example: with an 800dp scaffold, a 56dp top bar, a 24dp status bar and a 24dp handle,
        // the max is 696dp. On a finished navigation screen, the sheet is capped at its peek minus
        // the handle. peekHeight is not a key here, so its value at run time is used.
        maxSheetHeight = if (homeComponentsStateUi.currentScreen.toScreenNavigation()
                ?.isFinished == true
        ) {
            peekHeight - heightSheetDragHandle
        } else {
            scaffoldHeight - topBarPadding - statusBarHeight - heightSheetDragHandle
        }
    }

    // Runs on the first composition and again whenever the station's uic changes.
    LaunchedEffect(weMapUiState.currentStation.uic) {
        weMapViewModel.setPermissionHandler(appState.permissionHandler)
        viewModelPoi.setPreselectedCategory(preSelectedCategory.name, preSelectedCategory.subCategoryId)

        viewModelPoi.setSelectedPoi(preSelectedPoiId)
        // Onboarding is checked only when a track position is to be launched.
        if (trackPositionToLaunch != null) {
            weMapViewModel.shouldTriggerOnBoarding()
        }
    }

    val currentStation = weMapUiState.currentStation
    // Location updates start on resume and stop on pause, on dispose, or when currentStation
    // changes and the effect restarts.
    LifecycleResumeEffect(currentStation) {
        weMapViewModel.startLocationUpdates()
        onPauseOrDispose {
            weMapViewModel.stopLocationUpdates()
        }
    }

    LaunchedEffect(Unit) {
        launch(CoroutineExceptionHandler { _, _ -> }) {
            // Mirrors the sheet position set by the user into the shared component state
            snapshotFlow { sheetState.currentValue }.collect { sheetValue ->
                if (sheetValue != SheetValue.Expanded) {
                    // Any state other than expanded raises onClearFocus for the map overlays.
                    onClearFocus.value = true
                }
                // This is the sheet-to-manager direction of the sync; the effect keyed on
                // homeComponentsStateUi.sheetState replays the manager's value back onto the
                // sheet.
                homeComponentsStateUiManager.setSheetState(sheetValue)
            }
        }
    }

    // When filterMapPoiByCategory returns false, the sheet is expanded; when it returns true, the
    // sheet is partially expanded.
    val onFilterMapPoiByCategory: (String) -> Unit = { id ->
        if (!weMapViewModel.filterMapPoiByCategory(id)) {
            homeComponentsStateUiManager.setSheetState(SheetValue.Expanded)
        } else {
            homeComponentsStateUiManager.setSheetState(SheetValue.PartiallyExpanded)
        }
    }

    // The preselected category is applied only once the map is ready and the POI list has loaded,
    // and it is then reported as consumed.
    LaunchedEffect(poiCardsViewState.preSelectedCategory, poiCardsViewState.poiList, isMapReady) {
        if (poiCardsViewState.preSelectedCategory.name.isNotEmpty()
            && isMapReady
            && poiCardsViewState.poiList.isNotEmpty()
        ) {
            viewModelPoi.preselectedSubCategory()
            onFilterMapPoiByCategory(poiCardsViewState.preSelectedCategory.subCategoryId)
            viewModelPoi.onPreselectedCategoryConsumed()
        }
    }

    LaunchedEffect(weMapUiState.isNavigationReady) {
        // When the ready event arrives, the closure stored at that moment is invoked through
        // consumeOnce.
        weMapUiState.isNavigationReady?.consumeOnce {
            closureOnNavigationReady.value.invoke()
        }
    }
    LaunchedEffect(shouldStartDifferedNavigation) {
        if (shouldStartDifferedNavigation) {
            // A local copy of the parameter; the effect stops here if it is null.
            val trackPosition = trackPositionToLaunch ?: return@LaunchedEffect
            // The closure encodes the track's coordinates, level and name as JSON with Gson and
            // puts them in place of {NavigationDetail} in the PREVIEW_ITINERARY route. It runs
            // later, when the ready event fires after the location chain started below.
            closureOnNavigationReady.value = {
                val navigationDetailsInput = NavigationDetailsInput(
                    latLng = LatLng(trackPosition.latitude, trackPosition.longitude),
                    level = trackPosition.level.toString(),
                    name = trackPosition.track
                )
                navController.navigate(
                    PoiScreensNavigation.PREVIEW_ITINERARY.url.replace(
                        "{NavigationDetail}",
                        Gson().toJson(navigationDetailsInput)
                    )
                )
            }
            weMapViewModel.launchLocationChain(WemapViewModel.LocalizationIntent.LAUNCH_NAVIGATION)
        }
    }

    // Uses the target peekHeight rather than the animated value, so the padding jumps to the final
    // size.
    LaunchedEffect(isMapReady, peekHeight, searchAndCategoryBarHeight) {
        if (!isMapReady) return@LaunchedEffect
        paddingJob?.cancel()
        // Main.immediate starts the job at once when the effect is already running on the main
        // thread.
        paddingJob = launch(Dispatchers.Main.immediate) {
            // Keeps the map content clear of the search bar and of the bottom sheet
            with(localDensity) {
                // Example: at density 2, a 24dp status bar plus a 100dp bar gives 248 px of top
                // padding.
                weMapViewModel.setMapPadding(
                    topPadding = (statusBarHeight + searchAndCategoryBarHeight).roundToPx(),
                    bottomPadding = peekHeight.roundToPx()
                )
            }
        }
    }
    // Permission results are observed only once the map is ready, and they surface through the app
    // snackbar host.
    LaunchedEffect(isMapReady) {
        if (!isMapReady) return@LaunchedEffect
        weMapViewModel.observePermissionResult(appState.snackBarHostState)
    }
    // Replays the manager's sheet value onto the real SheetState. On the home list, the POI list
    // is also told whether the sheet is expanded.
    LaunchedEffect(homeComponentsStateUi.sheetState) {
        if (homeComponentsStateUi.currentScreen.isScreenHomeList()) {
            viewModelPoi.slideUpDownPoisList(homeComponentsStateUi.sheetState == SheetValue.Expanded)
        }
        when (homeComponentsStateUi.sheetState) {
            SheetValue.Hidden -> sheetState.hide()
            SheetValue.Expanded -> sheetState.expand()
            SheetValue.PartiallyExpanded -> sheetState.partialExpand()
        }
    }

    // The nested POI stack is popped first; the app-level stack is popped only when there is
    // nothing left to pop in the nested one.
    val onBackPressed: () -> Unit = {
        if (!navController.popBackStack()) {
            appState.navController.popBackStack()
        }
    }

    // A change of refreshLayout drops the scaffold subtree and builds it anew.
    key(refreshLayout) {
        // The sheet callbacks update the measured sizes. For example, defaultPeekHeight is two
        // thirds of the content height plus the handle: 150dp of content with a 24dp handle gives
        // 150 - 50 + 24 = 124dp.
        BottomSheetScaffold(
            sheetContent = {
                PoiScreens(
                    Modifier.heightIn(0.dp, maxSheetHeight),
                    poiCardsViewState,
                    navController,
                    viewModelPoi,
                    { onBackPressed() },
                    HomeStateAwareUi(
                        weMapUiState.showVpsView,
                        homeComponentsStateUi.sheetState,
                        poiCardsViewState.searchedText,
                        homeComponentsStateUiManager.isWithMap
                    ),
                    isMapReady,
                    { onNavigationReady ->
                        closureOnNavigationReady.value = onNavigationReady
                        // Stores the screen's closure and then starts the same location chain as
                        // the deferred track launch.
                        weMapViewModel.launchLocationChain(WemapViewModel.LocalizationIntent.LAUNCH_NAVIGATION)
                    },
                    { expanded ->
                        homeComponentsStateUiManager.setSheetState(
                            if (expanded) SheetValue.Expanded else SheetValue.PartiallyExpanded
                        )
                    },
                    { contentHeight -> bottomSheetContentHeight = contentHeight },
                    { contentHeight ->
                        defaultPeekHeight = contentHeight - contentHeight / 3 + heightSheetDragHandle
                    },
                    { show -> showSheetDragHandle.value = show },
                    { weMapViewModel.hideVpsScanView() },
                    { weMapViewModel.resetPoiMapFilter() },
                    { weMapViewModel.removeMarker() },
                    { weMapViewModel.resetNavigation() },
                    { screen -> homeComponentsStateUiManager.setCurrentScreen(screen) },
                    weMapViewModel.garviRoManager()
                )
            },
            modifier = Modifier
                .onSizeChanged {
                    // The scaffold height in dp feeds the maxSheetHeight effect.
                    scaffoldHeight = with(localDensity) { it.height.toDp() }
                }
                .fillMaxSize(),
            scaffoldState = scaffoldState,
            sheetPeekHeight = animatedPeekHeight.dp,
            sheetShape = bottomSheetShape,
            sheetContainerColor = Color.White,
            sheetDragHandle = {
                AnimatedVisibility(
                    showSheetDragHandle.value,
                    modifier = Modifier.clearAndSetSemantics {}, enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    BottomSheetDefaults.DragHandle(
                        modifier = Modifier.onSizeChanged {
                            // The handle height feeds both the peek and the max height. When the
                            // handle is hidden, the last measured value is kept.
                            heightSheetDragHandle = with(localDensity) { it.height.toDp() }
                        }
                    )
                }
            },
        ) { innerPadding ->
            // The map with its overlays: search and category bars, floor list, VPS views, pop-ups.
            // Kept while its inputs stay the same, as a content lambda with these captures is: a new
            // object on each pass gives the map's AndroidViewBinding a new update block (its
            // callbacks capture the object), and each run of it loads the map again.
            remember(
                weMapViewModel, appState, navController, homeComponentsStateUiManager, sheetState,
                statusBarHeight, animatedPeekHeightState, topBarHeightState, weMapUiStateState,
                homeComponentsStateUiState, isMapReadyState, localDensity, searchAndCategoryBarHeightState,
                onBackPressed, viewModelPoi, onClearFocus, isFocusRequested, poiCardsViewStateState,
                onFilterMapPoiByCategory,
            ) {
                // The remembered lambda is invoked with the scaffold's innerPadding on each pass.
                NavigateScreenWithMapContent(
                    weMapViewModel, appState, navController, homeComponentsStateUiManager, sheetState,
                    statusBarHeight, animatedPeekHeightState, topBarHeightState, weMapUiStateState,
                    homeComponentsStateUiState, isMapReadyState, localDensity, searchAndCategoryBarHeightState,
                    onBackPressed, viewModelPoi, onClearFocus, isFocusRequested, poiCardsViewStateState,
                    onFilterMapPoiByCategory,
                )
            }(innerPadding)
        }
    }
}

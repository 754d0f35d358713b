/*
 * Builds the turn-by-turn navigation screen that lives inside a host bottom sheet.
 * NavigateScreenRoot gets a NavigationViewModel from a Hilt assisted factory seeded with the map
 * manager and destination input, and collects its UI state. It starts routing, switches navigation
 * mode on and off with the lifecycle, and passes state and callbacks to the stateless
 * NavigateScreen. NavigateScreen sends header data up to the host and wraps
 * NavigateScreenComponent. Each quit or end action there fires its tracking call before the host
 * callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.HomeStateAwareUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationStateUiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

@Composable
fun NavigateScreenRoot(
    manager: WeMapManager?,
    navigationDetailsInput: NavigationDetailsInput,
    homeStateAwareUi: HomeStateAwareUi,
    showSheetDragHandle: (Boolean) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onPeekHeight: (Dp) -> Unit,
    onQuitClick: () -> Unit,
    onBackPressed: (Boolean) -> Unit,
    onCurrentScreenHeaderParams: (TopScreenState) -> Unit,
    navigationViewModel: NavigationViewModel = hiltViewModel<NavigationViewModel, NavigationViewModel.AssistedFactory>{
        // The creation lambda runs only when the ViewModel is first created for its owner, so the
        // manager, which may be null, and the input are fixed at that point.
        it.create(manager, navigationDetailsInput)
    },
){
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // this function with the latest state.
    val state by navigationViewModel.previewNavDetailUi.collectAsStateWithLifecycle()

    // Keyed on the input, this runs on first composition and again whenever a different
    // destination input arrives. Each run restarts route computation and collapses the sheet.
    LaunchedEffect(navigationDetailsInput) {
        navigationViewModel.navigateTo()
        setBottomSheetExpanded(false)
    }

    // Keyed on Unit, so the body runs on every resume. onPauseOrDispose clears the mode on pause
    // or when leaving composition, keeping navigation mode active only while resumed.
    LifecycleResumeEffect(Unit) {
        showSheetDragHandle(true)
        navigationViewModel.setNavigationMode()
        onPauseOrDispose {
            navigationViewModel.clearNavigationMode()
        }
    }

    // Recomputed on each recomposition from the host's sheet state. Hidden and partially expanded
    // both count as not expanded.
    val isExpanded = homeStateAwareUi.sheetState == SheetValue.Expanded

    NavigateScreen(
        navigationDetails = state,
        navigationDetailsInput = navigationDetailsInput,
        onDisplayRouteDetailsAnalytics = {
            navigationViewModel.displayRouteDetailsAnalytics()
        },
        onclickStepsMapBtnAnalytics = {clickedStepsMap ->
            navigationViewModel.clickStepsMapBtnAnalytics(clickedStepsMap)
        },
        onTrackingEndNavigation = {
            navigationViewModel.trackingEndNavigation()
        },
        onMapNavigateTo = {
            navigationViewModel.navigateTo()
        },
        onTrackingStopNavigation = {
            navigationViewModel.trackingStopNavigation(navigationDetailsInput.name)
        },
        isSheetExpanded = isExpanded,
        onBackPressed = onBackPressed,
        onQuitClick = onQuitClick,
        setBottomSheetExpanded = setBottomSheetExpanded,
        onPeekHeight = onPeekHeight,
        onCurrentScreenHeaderParams = onCurrentScreenHeaderParams
    )
}

@Composable
fun NavigateScreen(
    navigationDetails: NavigationStateUiState,
    navigationDetailsInput : NavigationDetailsInput,
    onDisplayRouteDetailsAnalytics : () -> Unit,
    onclickStepsMapBtnAnalytics : (Boolean) -> Unit,
    onTrackingEndNavigation : () -> Unit,
    onMapNavigateTo : () -> Unit,
    onTrackingStopNavigation : () -> Unit,
    isSheetExpanded: Boolean,
    onBackPressed: (Boolean) -> Unit,
    onQuitClick: () -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onPeekHeight: (Dp) -> Unit,
    onCurrentScreenHeaderParams: (TopScreenState) -> Unit
) {

    // Keyed on the whole state object, so the host header is resent whenever the state changes by
    // equality, carrying the upcoming steps and the finished flag.
    LaunchedEffect(navigationDetails) {
        onCurrentScreenHeaderParams(
            TopScreenState.Navigation(
                navigationDetails.nextSteps,
                navigationDetails.isFinished
            )
        )
    }

    // Registered with enabled set to false, so system back presses pass by this handler and its
    // lambda does not run.
    BackHandler(false) {
        onBackPressed(navigationDetails.isFinished)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
            // Retry re-runs navigateTo on the ViewModel. Ending navigation passes the isFinished
            // value captured from the state at this composition to onBackPressed.
            NavigateScreenComponent(
                navigationDetailsInput = navigationDetailsInput,
                infoNavigation = navigationDetails,
                onQuitClick = {
                    onTrackingStopNavigation()
                    onQuitClick()
                },
                onRetry = { onMapNavigateTo() },
                isExpanded = isSheetExpanded,
                setBottomSheetExpanded = setBottomSheetExpanded,
                onEndNavigationClick = {
                    onTrackingEndNavigation()
                    onBackPressed(navigationDetails.isFinished)
                },
                onDisplayRouteDetailsAnalytics = {
                    onDisplayRouteDetailsAnalytics()
                },
                onExpandedChange = {clickedStepsMap ->
                    onclickStepsMapBtnAnalytics(clickedStepsMap)
                },
                onPeekHeight = onPeekHeight
            )
        }
}

/**
 * Renders the stateless screen with initial values and no-op callbacks, so it needs no ViewModel
 * or map manager.
 */
@Composable
fun NavigateScreenPreview() {
    NavigateScreen(
        navigationDetails = NavigationStateUiState.initialValue,
        navigationDetailsInput = NavigationDetailsInput.initialValue,
        onDisplayRouteDetailsAnalytics = {},
        onMapNavigateTo = {},
        onTrackingEndNavigation = {},
        onTrackingStopNavigation = {},
        onclickStepsMapBtnAnalytics = {},
        onCurrentScreenHeaderParams = {},
        isSheetExpanded = false,
        onBackPressed = {},
        onQuitClick = {},
        setBottomSheetExpanded = {},
        onPeekHeight = {}
    )
}

package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.toScreenNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

@Composable
fun PoiScreens(
    modifier: Modifier = Modifier,
    poiCardsViewState: CategoriesViewState,
    navController: NavHostController,
    poiViewModel: PoiViewModel,
    onBackPressed: () -> Unit,
    homeStateAwareUi: HomeStateAwareUi,
    isExpanded: Boolean = false,
    onNavigationStopRequest: (() -> Unit) -> Unit = {},
    setBottomSheetExpanded: (Boolean) -> Unit,
    onPeekHeight: (Dp) -> Unit,
    onTitleHeight: (Dp) -> Unit,
    showSheetDragHandle: (Boolean) -> Unit,
    hideVpsScanView: () -> Unit,
    resetPoiMapFilter: () -> Unit,
    removeMarker: () -> Unit,
    resetNavigation: () -> Unit,
    onDestinationChanged: (TopScreenState) -> Unit,
    manager: WeMapManager? = null,
) {
    // Header state owned here. The start page updates it with next steps, and the listener below
    // reads it when building the navigation header.
    val screenState: MutableState<TopScreenState> = remember { mutableStateOf(TopScreenState.HomeList) }
    LaunchedEffect(screenState.value) {
        onDestinationChanged(
            screenState.value
        )
    }
    // Registered once for this composition. The listener reads screenState.value each time it
    // fires, so it sees the latest next steps.
    LaunchedEffect(key1 = Unit) {
        // Reports the header state matching each new destination of the POI graph
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.route == null) return@addOnDestinationChangedListener
            onDestinationChanged(
                destination.routeArgsToDestination(
                    arguments = arguments,
                    headerParams = screenState.value,
                    onStopNavigation = { manager?.stopNavigation() },
                )
            )
        }
    }

    NavHost(
        navController = navController,
        startDestination = PoiScreensNavigation.LIST_PAGE.url,
        modifier = modifier
            .padding(top = 5.dp),
        builder = {
            composable(
                PoiScreensNavigation.LIST_PAGE.url
            ) {
                val categories = poiViewModel.categories.collectAsState()
                val hasVenueKioskForCurrentStation = poiViewModel.hasVenueKioskForCurrentStation.collectAsState()
                // Keyed on isExpanded. Expanding hides the scan view before the sheet state is
                // pushed, and collapsing only pushes the state.
                LaunchedEffect(isExpanded) {
                    if (isExpanded) {
                        hideVpsScanView.invoke()
                    }
                    setBottomSheetExpanded.invoke(isExpanded)
                }
                // Runs once each time the list page enters composition.
                LaunchedEffect(Unit) {
                    homeStateAwareUi.showMapSearchBarView()
                    showSheetDragHandle(true)
                }
                PoiListView(
                    uiData = poiCardsViewState,
                    categories = categories.value,
                    isKioskButtonVisible = hasVenueKioskForCurrentStation.value,
                    onClosePoiScreen = {
                        resetPoiMapFilter.invoke()
                        onBackPressed.invoke()
                        navController.popBackStack()
                    },
                    onInvalidateHeaderHeight = {},
                    onSelectPoiCategoryFilter = { poiViewModel.onPoiMapFilterSelected(it) },
                    onSelectPoiKioskCategoryFilter = { poiViewModel.onPoiKioskMapFilterSelected() },
                    onPoiClicked = { poi ->
                        navController.navigate(
                            PoiScreensNavigation.DETAILS_PAGE.url.replace(specialChar, poi.id)
                        )
                    },
                    isExpanded = isExpanded,
                    onTitleHeight = onTitleHeight,
                )
            }
            composable(
                route = PoiScreensNavigation.DETAILS_PAGE.url,
                arguments = listOf(navArgument(navArgumentIdPoi) { type = NavType.StringType }),
            ) { backStackEntry ->
                val idPoi = backStackEntry.arguments?.getString(navArgumentIdPoi)
                // The POI is looked up in the currently loaded categories. If the id is not found,
                // only the drag handle effect runs and no details are drawn until categories
                // change.
                val poi = poiViewModel.categories.collectAsState().value.firstNotNullOfOrNull { sectionModel ->
                    sectionModel.pois.firstOrNull { it.id == idPoi }
                }
                LaunchedEffect(Unit) {
                    showSheetDragHandle(true)
                }
                poi?.let {
                    poi.gps?.let { gps ->
                        LaunchedEffect(gps) {
                            manager?.moveToLocation(
                                latitude = gps.latitude,
                                longitude = gps.longitude,
                            )
                        }
                    }
                    PoiDetailsView(
                        poi = it,
                        onSelectPoiCategoryFilter = { poiViewModel.onPoiMapFilterSelected(it) },
                        onClosePoiDetailsScreenOrPreviewItinerary = {
                            homeStateAwareUi.showNavigationReportButton()
                            if (manager?.currentNavigationInfo == null) {
                                hideVpsScanView.invoke()
                                setBottomSheetExpanded.invoke(false)
                                removeMarker.invoke()
                            }
                            onBackPressed.invoke()
                            navController.popBackStack()
                        },
                        onNavigationStopRequest = onNavigationStopRequest,
                        onInvalidateHeaderHeight = { onPeekHeight(it) },
                        onCloseNavigation = { navController.popBackStack() },
                        onPreviewUrlNavigation = {
                            navController.navigate(it)
                        },
                        onTitleHeight = onTitleHeight,
                    )
                }
            }
            composable(
                route = PoiScreensNavigation.PREVIEW_ITINERARY.url,
                arguments = listOf(navArgument(navArgumentDetail) { type = NavType.StringType }),
            ) { backStackEntry ->
                val details = backStackEntry.arguments?.getString(navArgumentDetail)?.let {
                    // A missing argument leaves details null, and the screen then draws nothing
                    // beyond the drag handle.
                    Gson().fromJson(it, NavigationDetailsInput::class.java)
                }
                val mapView: MutableState<WeMapViewController?> = remember { mutableStateOf(value = null) }
                LaunchedEffect(Unit) {
                    showSheetDragHandle(true)
                }
                details?.let {
                    // This is evaluated on every recomposition. It acts only when mapView holds a
                    // controller.
                    when (details.navigationType) {
                        NavigationType.TO_POI -> mapView.value?.let { controller ->
                            manager?.setWeMapViewController(controller)
                            manager?.previewPoi(details.poi)
                        }

                        NavigationType.TO_PLATFORM -> mapView.value?.let { controller ->
                            manager?.setWeMapViewController(controller)
                            manager?.previewPlatform(details.poi)
                        }
                    }
                    PoiPreviewItineraryView(
                        onNavigationStartButtonClicked = {
                            navController.navigate(
                                PoiScreensNavigation.NAVIGATION_START_PAGE.url.replace(newValue = Gson().toJson(details), oldValue = specialChar)
                            )
                        },
                        onInvalidateHeaderHeight = {
                            onPeekHeight(it)
                        },
                    ) {
                        homeStateAwareUi.showMapSearchBarView()
                        homeStateAwareUi.showBottomSheet()

                        if (mapView.value == null) {
                            setBottomSheetExpanded(false)
                        }
                        hideVpsScanView()
                        // An ongoing navigation is kept. Stop and reset happen only when none is
                        // running.
                        if (manager?.currentNavigationInfo == null) {
                            manager?.stopNavigation()
                            resetNavigation()
                        }
                        // When the preview was opened from the details page, go back to it, but
                        // only while a controller is held. Otherwise open the details page for
                        // this POI, so leaving the preview lands on its details.
                        if (navController.previousBackStackEntry?.destination?.route?.substringBefore(slashChar) ==
                            PoiScreensNavigation.DETAILS_PAGE.url.substringBefore(slashChar)
                        ) {
                            mapView.value?.let { controller ->
                                manager?.setWeMapViewController(controller)
                                navController.navigateUp()
                            }
                        } else {
                            navController.navigate(
                                PoiScreensNavigation.DETAILS_PAGE.url.replace(newValue = details.poi.id, oldValue = specialChar)
                            )
                        }
                    }
                }
            }

            composable(
                route = PoiScreensNavigation.NAVIGATION_START_PAGE.url,
                arguments = listOf(navArgument(navArgumentDetail) { type = NavType.StringType }),
            ) { backStackEntry ->
                val details = backStackEntry.arguments?.getString(navArgumentDetail)?.let {
                    Gson().fromJson(it, NavigationDetailsInput::class.java)
                }
                LaunchedEffect(Unit) {
                    showSheetDragHandle(true)
                }
                details?.let {
                    // Called during composition, so it runs again on every recomposition of this
                    // page.
                    homeStateAwareUi.showPoiItineraryNavigationReportButton()
                    NavStartScreen(
                        poi = details.poi,
                        manager = manager,
                        onReportNavigationClicked = {
                            homeStateAwareUi.showRatingButton()
                        },
                        onInvalidateHeaderHeight = { onPeekHeight(it) },
                        onNextStepsUpdated = {
                            screenState.value = screenState.value.updateNavigation(it)
                        },
                        onInvalidateInstructions = {
                            onPeekHeight(100.dp)
                        },
                        setBottomSheetExpanded = setBottomSheetExpanded,
                        onNavigationStopped = {
                            resetNavigation.invoke()
                            homeStateAwareUi.showNavigationReportButton()
                            onBackPressed.invoke()
                            navController.popBackStack()
                            hideVpsScanView.invoke()
                        },
                        onPreviewUrlNavigation = {
                            navController.navigate(
                                PoiScreensNavigation.NAVIGATION_START_PAGE.url.replace(newValue = Gson().toJson(details), oldValue = specialChar)
                            )
                        },
                    )
                }
            }
        }
    )
}

/**
 * Argument name under which the preview and start-navigation routes carry a NavigationDetailsInput
 * as JSON.
 */
const val navArgumentDetail = "NavigationDetail"

/**
 * Maps a POI destination to its header state by comparing the route text before the first "/" with
 * each template's prefix. A destination without a route, or with an unknown prefix, falls back to
 * HomeList. The NavigationDetail argument is parsed up front but is only read for the preview
 * route.
 */
private fun NavDestination.routeArgsToDestination(
    arguments: Bundle?,
    headerParams: TopScreenState,
    onStopNavigation: () -> Unit,
): TopScreenState = route?.substringBefore(slashChar)
    ?.let { routeName ->
        val detailsData = Gson().fromJson(arguments?.getString(navArgumentDetail), NavigationDetailsInput::class.java)

        // Comparison ignores case.
        when {
            routeName.equals(
                PoiScreensNavigation.LIST_PAGE.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.HomeList

            routeName.equals(
                PoiScreensNavigation.DETAILS_PAGE.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.Details

            // Reads the name from the parsed NavigationDetail argument, so this route must carry
            // that JSON argument.
            routeName.equals(
                PoiScreensNavigation.PREVIEW_ITINERARY.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.Preview(
                poiName = detailsData.name
            )

            // Keeps the next steps already shown when the current header converts to a navigation
            // state, so re-entering the start page does not blank the instructions. Otherwise
            // nextSteps is null.
            routeName.equals(
                PoiScreensNavigation.NAVIGATION_START_PAGE.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.Navigation(
                nextSteps = headerParams.toScreenNavigation()?.nextSteps
            )


            else -> TopScreenState.HomeList
        }
    }
    ?: TopScreenState.HomeList

/**
 * Route names are compared on the text before this separator, so the arguments in a route never
 * affect matching.
 */
const val slashChar = "/"

/**
 * Placeholder inside the route templates. Callers replace it with a POI id or a Gson JSON payload
 * before calling navigate().
 */
const val specialChar = "[|]"

/**
 * Argument name under which the details route carries the POI id.
 */
const val navArgumentIdPoi = "idPoi"

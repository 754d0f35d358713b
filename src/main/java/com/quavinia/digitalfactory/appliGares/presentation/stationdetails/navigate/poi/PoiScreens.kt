/*
 * Hosts the point-of-interest flow of a station sheet: a NavHost with four pages (list, details,
 * itinerary preview and turn-by-turn navigation) that share one NavHostController and the
 * callbacks passed in. Two paths feed onDestinationChanged. A destination listener maps each new
 * route and its arguments to a TopScreenState. A LaunchedEffect reports screenState again whenever
 * the navigation page changes it. routeArgsToDestination does the mapping by comparing the part of
 * the route before the first slash with each page's url.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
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

/**
 * Most parameters are callbacks owned by the enclosing sheet, and each page receives only the
 * subset it uses; screenState goes only to the navigation page.
 */
@Composable
fun PoiScreens(
    modifier: Modifier = Modifier,
    poiCardsViewState: CategoriesViewState,
    navController: NavHostController,
    poiViewModel: PoiViewModel,
    onBackPressed: () -> Unit,
    homeStateAwareUi: HomeStateAwareUi,
    isMapReady: Boolean = false,
    onLaunchNavigationFromDetails: (() -> Unit) -> Unit = {},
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
    // Starts at HomeList and survives recomposition. It can change only through the navigation
    // page, the one place it is passed.
    val screenState: MutableState<TopScreenState> = remember { mutableStateOf(TopScreenState.HomeList) }
    // Keyed on the value, so the effect restarts and reports on every change, such as new next
    // steps during turn-by-turn that no route change would announce. It also reports HomeList once
    // on first composition.
    LaunchedEffect(screenState.value) {
        onDestinationChanged(
            screenState.value
        )
    }
    // Registered once for this composition and removed when it leaves. The listener reads
    // screenState.value each time it fires, so it sees the latest next steps.
    DisposableEffect(navController) {
        // Reports the header state matching each new destination of the POI graph
        val listener = NavController.OnDestinationChangedListener { _, destination, arguments ->
            if (destination.route == null) return@OnDestinationChangedListener
            // For the navigation page the header state is rebuilt from the current screenState, so
            // the next steps already shown are kept across the destination change.
            onDestinationChanged(
                destination.routeArgsToDestination(
                    arguments = arguments,
                    headerParams = screenState.value,
                    onStopNavigation = { manager?.stopNavigation() },
                )
            )
        }
        // Rebinding is keyed on navController, so passing a different controller removes the old
        // listener before adding one to the new controller.
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // The graph opens on the list page, and 5dp of top padding is added to whatever modifier the
    // caller gives.
    NavHost(
        navController = navController,
        startDestination = PoiScreensNavigation.LIST_PAGE.url,
        modifier = modifier
            .padding(top = 5.dp),
        builder = {
            // Each page's content is its route class: the list, the POI details, the itinerary
            // preview and the turn-by-turn navigation.
            composable(PoiScreensNavigation.LIST_PAGE.url) { backStackEntry ->
                PoiScreensAnimatedContent(
                    showSheetDragHandle, homeStateAwareUi, hideVpsScanView, setBottomSheetExpanded,
                    poiViewModel, resetPoiMapFilter, onBackPressed, navController, poiCardsViewState,
                    isMapReady, onTitleHeight,
                )(this, backStackEntry)
            }
            composable(
                route = PoiScreensNavigation.DETAILS_PAGE.url,
                arguments = listOf(navArgument(navArgumentIdPoi) { type = NavType.StringType }),
            ) { backStackEntry ->
                PoiDetailsRoute(
                    poiViewModel, manager, homeStateAwareUi, hideVpsScanView, setBottomSheetExpanded,
                    removeMarker, onBackPressed, showSheetDragHandle, onPeekHeight,
                    onLaunchNavigationFromDetails, navController, onTitleHeight,
                )(this, backStackEntry)
            }
            composable(
                route = PoiScreensNavigation.PREVIEW_ITINERARY.url,
                arguments = listOf(navArgument(navArgumentDetail) { type = NavType.StringType }),
            ) { backStackEntry ->
                PoiPreviewRoute(
                    manager, homeStateAwareUi, hideVpsScanView, setBottomSheetExpanded, resetNavigation,
                    onBackPressed, showSheetDragHandle, onPeekHeight, navController,
                )(this, backStackEntry)
            }
            composable(
                route = PoiScreensNavigation.NAVIGATION_START_PAGE.url,
                arguments = listOf(navArgument(navArgumentDetail) { type = NavType.StringType }),
            ) { backStackEntry ->
                with(
                    NavigateScreenDestination(
                        manager, homeStateAwareUi, showSheetDragHandle, setBottomSheetExpanded, onPeekHeight,
                        resetNavigation, onBackPressed, navController, hideVpsScanView, screenState,
                    )
                ) { invoke(backStackEntry) }
            }
        }
    )
}

/**
 * Key of the string argument carrying a NavigationDetailsInput as JSON, used by the preview and
 * navigation routes and parsed again in routeArgsToDestination.
 */
const val navArgumentDetail = "NavigationDetail"

/**
 * A missing route falls through the elvis to HomeList. The detail argument is parsed with Gson
 * before the page is matched, so the parse runs for every destination, including the list and
 * details pages.
 */
private fun NavDestination.routeArgsToDestination(
    arguments: Bundle?,
    headerParams: TopScreenState,
    onStopNavigation: () -> Unit,
): TopScreenState = route?.substringBefore(slashChar)
    ?.let { routeName ->
        val detailsData = Gson().fromJson(arguments?.getString(navArgumentDetail), NavigationDetailsInput::class.java)

        // Only the text before the first slash is compared, ignoring case. A route such as
        // "x/{idPoi}" is matched as "x", so placeholders and argument values never take part. Any
        // route that matches no page maps to HomeList.
        when {
            routeName.equals(
                PoiScreensNavigation.LIST_PAGE.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.HomeList

            routeName.equals(
                PoiScreensNavigation.DETAILS_PAGE.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.Details

            // The preview header takes its destinationName from the name field of the parsed
            // NavigationDetail JSON.
            routeName.equals(
                PoiScreensNavigation.PREVIEW_ITINERARY.url.substringBefore(slashChar),
                ignoreCase = true
            ) -> TopScreenState.Preview(
                destinationName = detailsData.name
            )

            // nextSteps is copied from headerParams when toScreenNavigation returns a navigation
            // state. Otherwise it is null.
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
 * Separates a page name from its arguments in route strings.
 */
const val slashChar = "/"

const val specialChar = "[|]"

/**
 * Key of the string argument naming the POI shown by the details route.
 */
const val navArgumentIdPoi = "idPoi"

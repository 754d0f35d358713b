/*
 * Renders the navigation screen for one back-stack entry and decides what a back press does there.
 * The NavigationDetail route argument is read as JSON into a NavigationDetailsInput and passed to
 * NavigateScreenRoot with the map manager and the sheet callbacks. Back handling depends on
 * whether the screen is the POI root. If it is, it goes back to the POI details entry or falls
 * back to the graph's start destination. If it is not, it hides the VPS view, collapses the
 * expanded map sheet, or resets and leaves.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigateScreenRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

/**
 * Holds the host screen's callbacks and shared header state so the composable below can forward
 * them without reaching into the host.
 */
class NavigateScreenDestination(
    private val weMapManager: WeMapManager?,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val showSheetDragHandle: (Boolean) -> Unit,
    private val setBottomSheetExpanded: (Boolean) -> Unit,
    private val onPeekHeight: (Dp) -> Unit,
    private val resetNavigation: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val navController: NavHostController,
    private val hideVpsScanView: () -> Unit,
    private val currentScreenHeaderParams: MutableState<TopScreenState>,
) {

    /**
     * Declared as an extension on AnimatedContentScope, so it can only be called from inside a
     * navigation animated content block.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The key matches the {NavigationDetail} placeholder in the preview and start navigation
        // routes.
        val argument = backStackEntry.arguments?.getString("NavigationDetail")
        // Gson returns null for a null argument string, so an entry without this argument throws
        // here.
        val input = Gson().fromJson(argument, NavigationDetailsInput::class.java)!!
        // Quitting always resets navigation before calling back, so no navigation state is left
        // for the previous screen.
        NavigateScreenRoot(
            navigationDetailsInput = input,
            manager = weMapManager,
            homeStateAwareUi = homeStateAwareUi,
            showSheetDragHandle = showSheetDragHandle,
            setBottomSheetExpanded = { setBottomSheetExpanded.invoke(it) },
            onPeekHeight = onPeekHeight,
            onQuitClick = { resetNavigation.invoke(); onBackPressed.invoke() },
            onBackPressed = { isPoiRoot ->

                if (isPoiRoot) {

                    // Fall back to the start destination when the details page is not in the back stack
                    val predicate = navController.popBackStack("DETAILS_PAGE/${input.idPoi}", false)
                    // popBackStack returns false when no matching entry is found and nothing is
                    // popped.
                    if (!predicate) {
                        // Goes to the start route, or to an empty route when the start destination
                        // has none.
                        navController.navigate(
                            route = navController.graph.findStartDestination().route ?: "",
                            builder = {
                                popUpTo(navController.graph.findStartDestination().id) {
                                    // Removes the old start entry as well, so the start
                                    // destination ends up once in the stack rather than twice.
                                    inclusive = true
                                }
                            })
                    }
                } else {
                    // Each press undoes only the topmost layer: first the VPS scan view, then an
                    // expanded sheet over the map, and only then the screen itself.
                    when {
                        // While the scan view is showing, the press only hides it and stays on
                        // this screen.
                        homeStateAwareUi.showVpsView -> {
                            hideVpsScanView.invoke()
                        }

                        // Collapsing is only done when the map is visible behind the sheet;
                        // without the map the press falls through to leaving.
                        homeStateAwareUi.sheetState == SheetValue.Expanded && homeStateAwareUi.isWithMap -> {
                            setBottomSheetExpanded(false)
                        }

                        else -> {
                            // Resetting comes before the back callback, the same order as
                            // onQuitClick.
                            resetNavigation.invoke(); onBackPressed.invoke()
                        }
                    }
                }

            },
            onCurrentScreenHeaderParams = {
                currentScreenHeaderParams.value = it
            },
        )
    }
}

/*
 * Holds the navigation controller, snackbar host state, optional analytics sender, permission
 * handler and navigation analytics callback that app screens share. The composable getters derive
 * the current Screen from the controller's back stack entry observed as state, so any composable
 * reading them recomposes after each navigation. The full-screen, status-bar and
 * collapsing-top-bar flags read mutable values stored on that Screen and fall back to false when
 * no screen matches the route. navigateToRoot reports the move to the analytics callback and then
 * navigates to a main screen, trimming the back stack to the graph's start destination.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.getMainScreens
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.routeToScreen

@Stable
class WalletAppState(
    val navController: NavHostController,
    val snackBarHostState: SnackbarHostState,
    val sender: AnalyticsStatSender? = null,
    val permissionHandler: PermissionHandler,
    val navigationAnalyticsEvent: (Screen, NavDestination?) -> Unit,
) {
    /**
     * The [NavBackStackEntry] of the [NavHostController] in this state
     */
    private val navBackStackEntry: NavBackStackEntry?
        @Composable get() = navController.currentBackStackEntryAsState().value

    val currentDestination: NavDestination?
        @Composable get() = navBackStackEntry?.destination

    /**
     * The current [Screen] based on [NavDestination].
     */
    val currentScreen: Screen?
        @Composable get() = routeToScreen(currentDestination?.route)

    /**
     * A route that maps to no Screen (null) also counts as root, as does any screen in
     * getMainScreens().
     */
    val isRootScreen: Boolean
        @Composable
        get() = getMainScreens().contains(currentScreen) || currentScreen == null

    val isCurrentFullScreen: Boolean
        @Composable
        get() = currentScreen?.isFullScreen?.value ?: false

    val isNoStatusBar: Boolean
        @Composable
        get() = currentScreen?.isNoStatusBar?.value ?: false

    val isCanCollapseTopBar: Boolean
        @Composable
        get() = currentScreen?.canCollapseTopBar?.value ?: false

    @Composable
    fun SetFullScreen(fullScreen: Boolean) {
        // Writes into the current Screen's shared state, so every reader of isCurrentFullScreen
        // sees the change; does nothing when no screen matches the route.
        currentScreen?.isFullScreen?.value = fullScreen
    }

    fun navigateToRoot(screen: Screen, argumentRoute:String = "") {
        // Compares against screen.route, not argumentRoute, and returns before the analytics
        // event, so no event is sent in that case.
        if (navController.currentDestination?.route == screen.route) return
        // Runs before navigate, so the callback receives the destination being left.
        navigationAnalyticsEvent(screen, navController.currentDestination)
        // An empty argumentRoute (the default) means navigating to the screen's plain route.
        val route = if(argumentRoute.isEmpty()){
            screen.route
        }else{
            argumentRoute
        }
        navController.navigate(route) {
            // Pop up to the start destination of the graph
            popUpTo(navController.graph.findStartDestination().id) {
                // Keeps the start destination itself on the stack, so going back from any root
                // screen lands there.
                inclusive = false
            }
            // Avoid multiple copies of the same destination
            launchSingleTop = true
        }

    }
}

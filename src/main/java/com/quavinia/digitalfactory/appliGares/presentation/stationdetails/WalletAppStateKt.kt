/*
 * Builds and remembers a WalletAppState and adds NavController helpers that replace the current
 * entry instead of stacking a new one. The remember call is keyed only on the controller and
 * snackbar state. If sender, permissionHandler or the callback change while those keys stay the
 * same, the existing instance is kept.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen

@Composable
fun rememberWalletAppState(
    controller: NavHostController = rememberNavController(),
    state: SnackbarHostState = remember { SnackbarHostState() },
    sender: AnalyticsStatSender? = null,
    permissionHandler: PermissionHandler,
    navigationAnalyticsEvent: (Screen, NavDestination?) -> Unit,
) = remember(controller, state) {
    WalletAppState(
        navController = controller,
        snackBarHostState = state,
        sender = sender,
        permissionHandler = permissionHandler,
        navigationAnalyticsEvent = navigationAnalyticsEvent,
    )
}

fun NavController.navigateAndReplace(route: String, parameter: String) {
    // With route "detail" and parameter "42" this navigates to "detail/42".
    navigate(route = "$route/$parameter") {
        // The match ignores case. If the current route contains the base route, for example
        // "detail/{id}" contains "detail", the current entry is popped so the new one takes its
        // place.
        if (currentDestination?.route?.contains(
                route,
                true
            ) == true && currentBackStackEntry?.destination?.route != null
        ) {
            popUpTo(currentBackStackEntry?.destination?.route!!) { inclusive = true }
        }
    }
}

fun NavController.navigateAndReplace(route: String) {
    navigate(route = route) {
        // Only the part before the first "/" is matched. For "detail/42" the base compared is
        // "detail".
        if (currentDestination?.route?.contains(
                route.substringBefore("/"),
                true
            ) == true && currentBackStackEntry?.destination?.route != null
        ) {
            popUpTo(currentBackStackEntry?.destination?.route!!) { inclusive = true }
        }
    }
}

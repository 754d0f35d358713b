/*
 * Shows the itinerary preview by decoding a NavigationDetailsInput from the JSON in the
 * "NavigationDetail" argument and handing it to PreviewScreenRoot. Back follows the same priority
 * as the details route, but its last branch resets navigation instead of removing a marker.
 * Starting navigation serializes the same input into the navigation start page route and replaces
 * the current destination.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigateAndReplace
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.PreviewScreenRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

internal class PoiPreviewRoute(
    private val weMapManager: WeMapManager?,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val hideVpsScanView: () -> Unit,
    private val setBottomSheetExpanded: (Boolean) -> Unit,
    private val resetNavigation: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val showSheetDragHandle: (Boolean) -> Unit,
    private val onPeekHeight: (Dp) -> Unit,
    private val navController: NavHostController,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A new Gson instance is made on each composition.
        val gson = Gson()
        val json = backStackEntry.arguments?.getString("NavigationDetail")
        // The route must carry this argument: a missing value makes Gson return null and the !!
        // throw a NullPointerException.
        val navigationInput = gson.fromJson(json, NavigationDetailsInput::class.java)!!

        // Checks run in order: close the VPS scan, else collapse an expanded sheet when a map is
        // shown, else reset navigation and then run the host's back handler.
        val onBack = {
            if (homeStateAwareUi.showVpsView) {
                hideVpsScanView()
            } else if (homeStateAwareUi.sheetState == SheetValue.Expanded && homeStateAwareUi.isWithMap) {
                setBottomSheetExpanded(false)
            } else {
                resetNavigation()
                onBackPressed()
            }
        }

        // The input is passed on unchanged, so any "[|]" substitution in the name stays in place.
        val onNavigate = {
            // Aller sur la page de démarrage de la navigation
            val nextDestination = PoiScreensNavigation.NAVIGATION_START_PAGE.url
                .replace(
                    oldValue = "{NavigationDetail}",
                    newValue = Uri.encode(Gson().toJson(navigationInput))
                )
            navController.navigateAndReplace(nextDestination)
        }

        // hideVpsScanView and resetNavigation are also given raw, next to the wrapped onBack that
        // already calls them.
        PreviewScreenRoot(
            navigationDetailsInput = navigationInput,
            manager = weMapManager,
            homeStateAwareUi = homeStateAwareUi,
            hideVpsScanView = hideVpsScanView,
            setBottomSheetExpanded = setBottomSheetExpanded,
            resetNavigation = resetNavigation,
            onBackPressed = onBack,
            showSheetDragHandle = showSheetDragHandle,
            onPeekHeight = onPeekHeight,
            onStartNavigation = onNavigate
        )

    }
}

/*
 * Shows the details screen for one point of interest. It reads the POI id from the back-stack
 * arguments and watches the view model's station details in a lifecycle-aware way. Both go to
 * DetailsScreenRoot along with three callbacks built here. Back presses are handled in a fixed
 * priority order. Starting navigation packs the POI into JSON inside the preview-itinerary route.
 * Preselection finds the shown POI in the current state and passes its category group name to the
 * view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigateAndReplace
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.DetailsScreenRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

/**
 * The collaborators and host callbacks are fixed when the class is built; invoke runs on each
 * composition of the route, with that route's back stack entry.
 */
internal class PoiDetailsRoute(
    private val poiViewModel: PoiViewModel,
    private val weMapManager: WeMapManager?,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val hideVpsScanView: () -> Unit,
    private val setBottomSheetExpanded: (Boolean) -> Unit,
    private val removeMarker: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val showSheetDragHandle: (Boolean) -> Unit,
    private val onPeekHeight: (Dp) -> Unit,
    private val onLaunchNavigationFromDetails: (() -> Unit) -> Unit,
    private val navController: NavHostController,
    private val onTitleHeight: (Dp) -> Unit,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This is null when the entry has no arguments or no "idPoi" key; in that case onPreselect
        // matches a null list entry or a point whose id is null.
        val idPoi = backStackEntry.arguments?.getString("idPoi")
        // Reading .value during composition makes DetailsScreenRoot recompose on each emission,
        // and onPreselect reads .value only when it runs, so it sees the state at that moment.
        val poiDetailsUiStateFlow = poiViewModel.stationDetailsUi.collectAsStateWithLifecycle()
        // The checks run in order and only the first match acts: with the VPS view showing and the
        // sheet expanded, only hideVpsScanView runs.
        val onBack = {
            if (homeStateAwareUi.showVpsView) {
                hideVpsScanView()
            } else if (homeStateAwareUi.sheetState == SheetValue.Expanded && homeStateAwareUi.isWithMap) {
                // Collapsing applies only when a map is shown; without a map, an expanded sheet
                // falls through to the exit branch.
                setBottomSheetExpanded(false)
            } else {
                // The marker is removed before the host's back handler runs.
                removeMarker()
                onBackPressed()
            }
        }

        // Slashes in the name become "[|]", so "A/B" is sent as "A[|]B"; the JSON is then
        // URL-encoded to fit the route placeholder.
        val onNavigate: (PoiDetailUi) -> Unit = {
            // Aller sur la page d’itinéraire
            val navigationInput = NavigationDetailsInput(
                idPoi = it.id,
                name = it.poiName.replace("/", "[|]"),
                category = it.poiCategory
            )

            val nextDestination = PoiScreensNavigation.PREVIEW_ITINERARY.url
                .replace(
                    oldValue = "{NavigationDetail}",
                    newValue = Uri.encode(Gson().toJson(navigationInput))
                )
            navController.navigateAndReplace(nextDestination)
        }

        // Nothing happens when the state, its point list or a matching point is missing; entries
        // in the list may themselves be null.
        val onPreselect: () -> Unit = {
            poiDetailsUiStateFlow.value?.pointInterest?.firstOrNull { point -> point?.id == idPoi }
                ?.let {
                    poiViewModel.setPreselectedText(it.categoryGroupName)
                }
        }

        // The same setBottomSheetExpanded and navController are passed down raw, while back
        // presses go through the wrapped onBack.
        DetailsScreenRoot(
            manager = weMapManager,
            poiId = idPoi,
            stationDetails = poiDetailsUiStateFlow.value,
            onBackPressed = onBack,
            showSheetDragHandle = showSheetDragHandle,
            onPeekHeight = onPeekHeight,
            onLaunchNavigationFromDetails = onLaunchNavigationFromDetails,
            setBottomSheetExpanded = setBottomSheetExpanded,
            homeStateAwareUi = homeStateAwareUi,
            onStartNavigation = onNavigate,
            onStationDetails = onPreselect,
            onTitleHeight = onTitleHeight,
            navController = navController,
        )

    }
}

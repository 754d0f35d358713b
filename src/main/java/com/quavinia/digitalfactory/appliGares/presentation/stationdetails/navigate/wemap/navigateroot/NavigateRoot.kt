/*
 * Reads route arguments from the back stack entry and chooses between a map screen and a list
 * screen from the current station's mapType. It reports the map page display once, then builds an
 * optional track position and a category and POI preselection for either screen. Both view models
 * come from the "main_graph" entry, so their state is shared with other destinations in that
 * graph.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.NavigateScreenWithMap
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PreSelectedCategory
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.withoutcarte.NavigateScreenWithoutMap
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel

@Composable
fun NavigateRoot(
    navigateRootViewModel: NavigateRootViewModel = hiltViewModel(),
    backStackEntry: NavBackStackEntry,
    appState: WalletAppState
) {

    val station by navigateRootViewModel.currentStation.collectAsStateWithLifecycle()

    // Absent arguments become empty strings, and unparsable numbers become 0, so the code below
    // never sees null.
    val category = backStackEntry.arguments?.getString("category") ?: ""
    val subCategoryId = backStackEntry.arguments?.getString("subCategoryId") ?: ""
    val poiId = backStackEntry.arguments?.getString("poiId") ?: ""
    val latitude = backStackEntry.arguments?.getString("lat")?.toDoubleOrNull() ?: 0.0
    val longitude = backStackEntry.arguments?.getString("long")?.toDoubleOrNull() ?: 0.0
    val level = backStackEntry.arguments?.getString("level")?.toIntOrNull() ?: 0
    val track = backStackEntry.arguments?.getString("track") ?: ""

    // A latitude of 0.0, whether missing or unparsable, means no track position, so "lat" = "abc"
    // gives null while "48.8" builds a TrackPositionUi.
    val trackAttributes = if (latitude == 0.0) null else TrackPositionUi(track, latitude, longitude, level)

    // The Unit key runs this once while NavigateRoot stays in composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        navigateRootViewModel.sendMapPageDisplay()
    }

    // View models below are scoped to the main graph's back stack entry
    val mainEntry = remember(backStackEntry) {
        // Keyed on backStackEntry so the lookup is repeated only when the entry changes.
        // getBackStackEntry throws if "main_graph" is not on the back stack.
        appState.navController.getBackStackEntry("main_graph")
    }

    val poiViewModel = hiltViewModel<PoiViewModel>(mainEntry)

    // Only these three map types get the map screen. Any other value, including an empty one,
    // falls back to the screen without a map.
    when (station.mapType) {
        "wemapWithoutNavigation", "vps", "pellatro" -> {
            val wemapViewModel = hiltViewModel<WemapViewModel>(mainEntry)
            // Any poiId containing the text "poiId" is passed as empty, so no POI is preselected.
            NavigateScreenWithMap(
                appState = appState,
                weMapViewModel = wemapViewModel,
                viewModelPoi = poiViewModel,
                trackPositionToLaunch = trackAttributes,
                preSelectedCategory = PreSelectedCategory(category, subCategoryId),
                preSelectedPoiId = if (poiId.contains("poiId")) "" else poiId
            )
        }

        else -> {
            NavigateScreenWithoutMap(
                appState = appState,
                viewModelPoi = poiViewModel,
                preSelectedCategory = PreSelectedCategory(category, subCategoryId),
                preSelectedPoi = if (poiId.contains("poiId")) "" else poiId
            )
        }
    }

}

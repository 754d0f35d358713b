package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi

// Draws the point-of-interest details when data is available, or an empty state otherwise.
@Composable
fun PoiDetailScreen(
    modifier: Modifier = Modifier,
    itemStateFlow: UiState<PoiDetailUi>,
    expanded: Boolean,
    onBackPressed: () -> Unit,
    peekHeight: (Dp) -> Unit,
    onNavigationStart: (PoiDetailUi) -> Unit,
    showAllTracking: (String) -> Unit,
    tracking: Boolean,
    expandPoiHoursDetailsTracking: (Boolean, String) -> Unit,
    onTitleHeight: (Dp) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    navController: NavHostController,
    poiId: String?
) {

    // Only NetworkRestored and Success are read for data. Any other UiState goes straight to the
    // empty state without calling mapToData.
    if (itemStateFlow is UiState.NetworkRestored || itemStateFlow is UiState.Success) {
        val itemUi = itemStateFlow.mapToData()

        // mapToData can still yield null here, so a missing item shows the same empty state as a
        // non-data state.
        itemUi?.let {
            DetailPoi(
                itemUi,
                onBackPressed,
                onNavigationStart,
                showAllTracking,
                expanded,
                tracking,
                modifier,
                peekHeight,
                expandPoiHoursDetailsTracking,
                onTitleHeight,
                setBottomSheetExpanded,
                navController,
                poiId
            )
        } ?: PageEmptyState(
            "Point of interest empty",
            R.drawable.logo_sncf
        )
    } else {
        // Keep this text and logo in step with the null-data fallback above, so both cases look
        // the same.
        PageEmptyState(
            "Point of interest empty",
            R.drawable.logo_sncf
        )
    }
}

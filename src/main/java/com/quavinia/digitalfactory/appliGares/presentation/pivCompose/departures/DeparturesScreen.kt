/*
 * Shows the departures board by handing the shared PivScreen the departure labels, the departure
 * flag and ScreenType.DEPARTURE. The view model defaults to one supplied by Hilt for the current
 * ViewModelStoreOwner. Navigation and header changes go back to the caller through the two
 * callbacks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.PivScreen
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.ScreenType
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState

@Composable
fun DeparturesScreen(
    modifier: Modifier,
    model: PivDeparturesViewModel = hiltViewModel(),
    goToPivDetails: (originState: PivDetailsState) -> Unit,
    hideHeader: Boolean,
    onShouldHideHeader: (Boolean) -> Unit,
) {
    // The caller's hideHeader value reaches PivScreen as isStationChanged. Requests to change the
    // header come back through onShouldHideHeader.
    PivScreen(
        modifier = modifier,
        viewModel = model,
        stationNameLabelRes = R.string.label_filter_departure,
        searchPlaceholderRes = R.string.access_piv_filter_where_to_go,
        isDeparture = true,
        screenType = ScreenType.DEPARTURE,
        goToPivDetails = goToPivDetails,
        isStationChanged = hideHeader,
        onShouldHideHeader = onShouldHideHeader,
    )
}

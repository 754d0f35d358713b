/*
 * Handles a new sheet value. The value is stored in the home components state manager first. For
 * expanded or partially expanded, the focus-clearing flag is set, and a swipe up or down is
 * tracked with the selected POI's name. Any other sheet value is only stored.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentsStateUiManager

internal class SheetStateEffect(
    private val homeComponentsStateUiManager: HomeComponentsStateUiManager,
    private val onClearFocus: MutableState<Boolean>,
    private val weMapViewModel: WemapViewModel,
    private val poiViewModel: PoiViewModel,
) {
    operator fun invoke(it: SheetValue) {
        homeComponentsStateUiManager.setSheetState(it)
        when (it) {
            SheetValue.Expanded -> {
                // Expanding resets the clear-focus request that partially expanding sets to true,
                // so the two branches keep the flag in step with the sheet.
                onClearFocus.value = false
                // A missing POI or null name becomes empty through orEmpty, and then no swipe
                // event is tracked.
                val poiName = weMapViewModel.getSelectedPoi()?.name.orEmpty()
                if (poiName.isNotEmpty()) poiViewModel.trackSwipeUpPoiDetail(poiName)
            }

            SheetValue.PartiallyExpanded -> {
                // Lowering the sheet sets the flag to true, which asks the search header to drop
                // its focus.
                onClearFocus.value = true
                val poiName = weMapViewModel.getSelectedPoi()?.name.orEmpty()
                if (poiName.isNotEmpty()) poiViewModel.trackSwipeDownPoiDetail(poiName)
            }

            else -> Unit
        }
    }
}

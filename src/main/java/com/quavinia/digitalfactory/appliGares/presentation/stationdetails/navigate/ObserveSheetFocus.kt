/*
 * Watches the bottom sheet's target value and runs the collector from sheetFocusCollector for each
 * new value. It passes that collector the view models, the UI state manager and the clear-focus
 * flag. Because collectLatest is used, a newer target value cancels the work still running for the
 * previous one.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentsStateUiManager
import kotlinx.coroutines.flow.collectLatest

/**
 * The call suspends for as long as the snapshot flow is collected, so it must run in a coroutine
 * tied to the screen's lifetime.
 */
suspend fun observeSheetFocus(
    sheetState: SheetState,
    homeComponentsStateUiManager: HomeComponentsStateUiManager,
    onClearFocus: MutableState<Boolean>,
    weMapViewModel: WemapViewModel,
    viewModelPoi: PoiViewModel,
) = snapshotFlow { sheetState.targetValue }
    .collectLatest(
        sheetFocusCollector(
            homeComponentsStateUiManager,
            onClearFocus,
            weMapViewModel,
            viewModelPoi,
        ),
    )

/*
 * Collapses the bottom sheet to its peek height when it has one, otherwise hides it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun collapseOrHideBottomSheet(scaffoldState: BottomSheetScaffoldState) {
    // A sheet that skips the partial state cannot partially expand, so hiding is the fallback.
    if (scaffoldState.bottomSheetState.hasPartiallyExpandedState) {
        scaffoldState.bottomSheetState.partialExpand()
    } else {
        scaffoldState.bottomSheetState.hide()
    }
}

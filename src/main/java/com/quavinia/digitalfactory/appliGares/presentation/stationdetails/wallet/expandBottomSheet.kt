/*
 * Suspends until the scaffold's bottom sheet has animated to its fully expanded state, reached
 * through its bottomSheetState.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun expandBottomSheet(
    scaffoldState: BottomSheetScaffoldState,
) = scaffoldState.bottomSheetState.expand()

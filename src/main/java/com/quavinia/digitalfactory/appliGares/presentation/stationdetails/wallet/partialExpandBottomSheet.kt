/*
 * Animates the scaffold's bottom sheet to its peek height; onSheetValueChanged uses it to restore
 * a sheet that was hidden.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun partialExpandBottomSheet(scaffoldState: BottomSheetScaffoldState) =
    scaffoldState.bottomSheetState.partialExpand()

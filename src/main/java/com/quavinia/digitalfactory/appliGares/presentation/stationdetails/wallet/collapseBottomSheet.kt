/*
 * Suspends while the scaffold's bottom sheet animates to its partially expanded peek height,
 * keeping it on screen rather than hiding it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun collapseBottomSheet(
    scaffoldState: BottomSheetScaffoldState,
) = scaffoldState.bottomSheetState.partialExpand()

package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

// Default drag handle of the cultural agenda details bottom sheet
@OptIn(ExperimentalMaterial3Api::class)
internal val dragHandle: @Composable () -> Unit = {
  BottomSheetDefaults.DragHandle()
}

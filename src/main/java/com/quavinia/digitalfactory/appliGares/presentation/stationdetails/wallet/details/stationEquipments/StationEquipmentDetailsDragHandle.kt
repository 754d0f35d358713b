/*
 * Supplies the Material 3 default bottom sheet drag handle as a reusable composable lambda.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

internal val StationEquipmentDetailsDragHandle = @Composable {
    BottomSheetDefaults.DragHandle()
}

/*
 * Reacts to each new sheet value by writing shared Compose state: expanding clears the
 * sticky-collapsed flag and rounds the top corners, partial expansion sets the flag and squares
 * them, and a hidden sheet is pulled back up.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
suspend fun onSheetValueChanged(
    value: SheetValue,
    isStickyCollapsed: MutableState<Boolean>,
    scope: CoroutineScope,
    shape: MutableState<RoundedCornerShape>,
    shouldHideSheet: MutableState<Boolean>,
    scaffoldState: BottomSheetScaffoldState,
) {
    when (value) {
        SheetValue.Expanded -> {
            isStickyCollapsed.value = false
            // Corner radii are 3 percent of the shape's smaller side, so the fully open sheet has
            // slightly rounded top corners.
            shape.value = RoundedCornerShape(topStartPercent = 3, topEndPercent = 3)
        }

        SheetValue.PartiallyExpanded -> {
            isStickyCollapsed.value = true
            shape.value = RoundedCornerShape(topStartPercent = 0, topEndPercent = 0)
        }

        SheetValue.Hidden -> {
            // Bring the sheet back unless hiding was requested
            if (!shouldHideSheet.value) {
                // This is launched rather than awaited, so the handler returns at once while the
                // sheet animates back.
                scope.launch { partialExpandBottomSheet(scaffoldState) }
            }
        }
    }
}

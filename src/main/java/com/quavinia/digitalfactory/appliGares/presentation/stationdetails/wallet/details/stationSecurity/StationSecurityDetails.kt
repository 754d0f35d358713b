/*
 * Shows a full-height white modal bottom sheet that skips the partially expanded state, hosts
 * ModalBottomSheetContent and forwards each dismissal, whether from the sheet or from its content,
 * to onDismiss.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationSecurity

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

/**
 * Composant de la bottomsheet des informations d'une station
 *
 */
@Composable
fun StationSecurityDetails(onDismiss: () -> Unit) {
    val density = LocalDensity.current
    // Keying remember on density rebuilds the SheetState only when the screen density changes,
    // because the state is built with that density; otherwise the same state survives
    // recomposition.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = remember(density) {
            // Starting Hidden with skipHiddenState false lets the sheet animate in and be hidden
            // again, moving only between hidden and fully expanded.
            SheetState(
                skipPartiallyExpanded = true,
                density = density,
                initialValue = SheetValue.Hidden,
                skipHiddenState = false,
            )
        }
    )

    // statusBarsPadding keeps the full-height sheet clear of the status bar.
    ModalBottomSheet(
        modifier =
            Modifier
                .fillMaxHeight()
                .statusBarsPadding(),
        onDismissRequest = { onDismiss() },
        sheetState = scaffoldState.bottomSheetState,
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = {
            ModalBottomSheetContent({ onDismiss() })
        },
    )
}

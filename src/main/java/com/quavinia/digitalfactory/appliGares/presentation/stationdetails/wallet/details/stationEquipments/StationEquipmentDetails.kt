/*
 * Shows station equipment in a full-height modal bottom sheet, with each item's details reordered
 * so out-of-order entries come first. The sheet starts hidden and has no partially expanded stop.
 * The view model is told when the sheet is shown, dismissed, closed from its content, or has a
 * card expanded. Both closing paths call onDismiss before notifying the view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StationEquipmentDetails(
    mEquipmentList: List<StationEquipmentUi>,
    expandElevatorView: MutableState<Boolean>,
    expandEscalatorView: MutableState<Boolean>,
    viewModel: EquipmentDetailsViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
) {

    val density = LocalDensity.current
    // Keyed on density, so a density change builds a new sheet state that starts Hidden again.
    val modalBottomSheetState = remember(density) {
        SheetState(
            skipPartiallyExpanded = true,
            density = density,
            initialValue = SheetValue.Hidden,
            skipHiddenState = false
        )
    }
    val scaffoldState = rememberBottomSheetScaffoldState(modalBottomSheetState)

    // Out-of-order equipment first, then unknown, then working ones
    val sortingPriority = mapOf(
        EquipmentStatus.KO.toString() to 1,
        EquipmentStatus.UNKNOWN.toString() to 2,
        EquipmentStatus.OK.toString() to 3
    )

    // Sorted once per composition entry; a new mEquipmentList passed later is not re-sorted.
    // Statuses are matched by string against the enum's toString, and any status not in the map
    // sorts last. For example, OK, KO, "X" becomes KO, OK, "X", and equal priorities keep their
    // input order.
    val equipmentList = remember {
        mutableStateOf(mEquipmentList.map { equipment ->
            equipment.copy(equipmentDetails = equipment.equipmentDetails.sortedBy { sortingPriority[it.status] ?: Int.MAX_VALUE })
        })
    }

    // The Unit key runs this once when the sheet enters composition, not on every recomposition.
    LaunchedEffect(key1 = Unit){
        viewModel.displayEquipmentDetails()
    }

    // onDismissRequest handles swipe-down and outside taps, and reports a different view model
    // event than the content's own close action.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
            viewModel.slideDownEquipmentDetails()
        },
        modifier = Modifier
            .fillMaxHeight()
            .statusBarsPadding(),
        sheetState = scaffoldState.bottomSheetState,
        containerColor = Color.White,
        dragHandle = {}
    ) {
        // The expand-state holders are shared with the caller, so card expansion survives this
        // sheet closing.
        EquipmentModalBottomSheetContent(
            equipmentList = equipmentList.value,
            onHide = {
                onDismiss()
                viewModel.clickOnCloseEquipmentDetailsModalSheet()
            },
            expandElevatorView = expandElevatorView,
            expandEscalatorView = expandEscalatorView,
            onExpandEquipmentDetails = { isExpanded, cardTitle ->
                viewModel.clickOnExpandEquipmentDetails(isExpanded, cardTitle)
            }
        )
    }
}

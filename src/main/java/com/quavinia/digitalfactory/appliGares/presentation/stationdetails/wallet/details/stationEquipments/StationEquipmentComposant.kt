/*
 * Builds a station's equipment section and the bottom sheet that shows elevator and escalator
 * details. StationEquipmentComposant draws one card per equipment entry: a grey card with no click
 * handlers when the entry reports isEmpty(), a bordered card that forwards both callbacks
 * otherwise, or a single "no equipment" card when there is nothing to show.
 * EquipmentModalBottomSheetContent shows a close button, two headings and a lazy list with a
 * dropdown card for the first elevator entry and the first escalator entry. The caller owns the
 * expansion flags as MutableState objects. Top-level helpers turn an equipmentId code into an icon
 * or title resource and fall back to elevator resources for unknown codes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomCloseButton
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine30
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing4XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi

/**
 * These codes are compared for exact equality against StationEquipmentUi.equipmentId in the
 * filters and when-mappers below, so any other id takes the else branches.
 */
const val ELEVATOR = "ASC_EPMR"
const val ESCALATOR = "ESM"

@Composable
fun StationEquipmentComposant(
    stationEquipmentList: List<StationEquipmentUi>,
    clickOnStationEquipmentCard: (List<StationEquipmentUi>, Boolean, Boolean) -> Unit,
    trackOnEquipmentCardClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {


    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(id = R.string.station_equipment_title),
            style = MaterialTheme.typography.bodyLarge,
            color = blackCarbon,
            modifier = Modifier.padding(bottom = spacingLg),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            softWrap = false
        )

        // any() is already false on an empty list, so the else branch runs when the list is empty
        // or when every entry reports isEmpty(). For example, [empty elevator, non-empty
        // escalator] takes this branch and shows one grey card followed by one bordered card.
        if (stationEquipmentList.isNotEmpty() && stationEquipmentList.any { !it.isEmpty() }) {// If station has equipements

            stationEquipmentList.forEach { stationEquipement ->
                if (stationEquipement.isEmpty()) {

                    // Empty entries are passed as a copy with equipmentDetails cleared and with no
                    // onSelected or onClick. This card therefore receives no click handlers from
                    // here, although it still gets the whole list.
                    EquipmentCardWrapper(
                        title = stringResource(id = getEquipmentDisplayTitle(stationEquipement.equipmentId)),
                        iconRes = getNotExistEquipmentIcon(equipmentId = stationEquipement.equipmentId),
                        equipmentState = stationEquipement.copy(
                            equipmentDetails = emptyList()
                        ),
                        stationEquipmentList = stationEquipmentList,
                        backgroundColor = colorResource(R.color.settings_bg_color),
                    )

                    Spacer(modifier = Modifier.height(spacingLg))
                } else {
                    // The full list goes to the card along with clickOnStationEquipmentCard,
                    // unchanged. The card supplies the two Boolean arguments of that callback.
                    // trackOnEquipmentCardClick is passed as onClick.
                    EquipmentCardWrapper(
                        title = stringResource(id = getEquipmentDisplayTitle(stationEquipement.equipmentId)),
                        iconRes = getEquipmentIcon(equipmentId = stationEquipement.equipmentId),
                        onSelected = clickOnStationEquipmentCard,
                        equipmentState = stationEquipement,
                        stationEquipmentList = stationEquipmentList,
                        backgroundColor = colorResource(R.color.white),
                        modifier = Modifier.border(1.dp, colorResource(R.color.blackCarbon), maGareShapes.medium),
                        onClick = trackOnEquipmentCardClick
                    )

                    Spacer(modifier = Modifier.height(spacingLg))
                }
            }
        } else { // If no equipments
            // The no-elevator and no-escalator icons are fixed here and do not depend on which
            // equipment codes the list contains.
            NoEquipmentCardWrapper(
                textId = stringResource(id = R.string.no_station_equipment_title),
                iconId =  R.drawable.no_elevator_icon,
                secondIconId =  R.drawable.no_escalator_icon,
                backgroundColor = colorResource(R.color.settings_bg_color),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(spacingLg))
        }

        // This adds a small trailing gap after the spacingLg spacer that each branch already
        // emits.
        Spacer(modifier = Modifier.height(spacingSm))


    }


}

/**
 * The caller supplies expandElevatorView and expandEscalatorView and passes each one to its
 * dropdown card. Both cards share the single onExpandEquipmentDetails callback.
 */
@Composable
fun EquipmentModalBottomSheetContent(
    equipmentList:List<StationEquipmentUi>,
    onHide: () -> Unit,
    expandElevatorView: MutableState<Boolean>,
    expandEscalatorView: MutableState<Boolean>,
    onExpandEquipmentDetails: (Boolean, String) -> Unit
) {
    val localContext = LocalContext.current
    // The string is resolved through the Context while composing, then used as the close button's
    // content description further down.
    val hideA11yLabel = localContext.getString(R.string.close_folder_wallet)

    val columnA11yLabel = ""

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .wrapContentHeight()
            .semantics(mergeDescendants = false) {
                contentDescription = columnA11yLabel
            }
            .padding(start = spacingLg, end = spacingLg, bottom = spacing2Xl),

        ) {

               // The button is aligned to the column's end, and onHide is passed through as its
               // onDismiss action.
               CustomCloseButton(
            onDismiss = onHide,
            iconId = R.drawable.btn_cancel,

            modifier= Modifier
                .align(Alignment.End)
                    .semantics(mergeDescendants = false) {
                        contentDescription = hideA11yLabel
                    }

        )

        // focusable() together with a contentDescription equal to the visible text makes this
        // heading its own focus target with its own spoken label.
        Text(
            text = localContext.getString(R.string.station_equipment_first_title),
            color = blackCarbon,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding( start = keyLine30, end =spacingLg, top = 0.dp, bottom = keyLine30 )
                .focusable()
                .semantics(mergeDescendants = false) {
                    contentDescription =
                        localContext.getString(R.string.station_equipment_first_title)
                }


        )
        // This heading works like the first one but uses a larger display style with an explicit
        // bundled font and different horizontal padding.
        Text(
            text = localContext.getString(R.string.station_equipment_second_title),
            color = blackCarbon,
            style = MaterialTheme.typography.displayMedium.copy(fontFamily = FontFamily(Font(R.font.avenir_std_black))),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding( start = spacing4XL, end =keyLine24, top = 0.dp, bottom = spacing4XL )
                .focusable()
                .semantics(mergeDescendants = false) {
                    contentDescription =
                        localContext.getString(R.string.station_equipment_second_title)
                }


        )

        // The two filters below run inside the LazyColumn content lambda, so they are recomputed
        // each time that lambda runs.
        LazyColumn(modifier = Modifier.fillMaxHeight()) {


            val elevatorList = equipmentList.filter { item -> item.equipmentId == ELEVATOR }
            val escalatorList = equipmentList.filter { item -> item.equipmentId == ESCALATOR }

            item{
                // This requires at least one entry whose id equals ELEVATOR, because first()
                // throws NoSuchElementException when no entry matches. Only the first match is
                // shown, and only when its details are non-empty; otherwise the item slot stays
                // empty.
                if (elevatorList.first().equipmentDetails.isNotEmpty()) {
                    EquipmentDetailsDropDownCard(
                        equipment = elevatorList.first(),
                        isExpanded = expandElevatorView,
                        onExpandEquipmentDetails = onExpandEquipmentDetails
                    )
                }
            }
            item{
                // This follows the same rule as the elevator item. At least one ESCALATOR entry
                // must be present, and only the first match with non-empty details produces a
                // card.
                if (escalatorList.first().equipmentDetails.isNotEmpty()) {
                    EquipmentDetailsDropDownCard(
                        equipment = escalatorList.first(),
                        isExpanded = expandEscalatorView,
                        onExpandEquipmentDetails = onExpandEquipmentDetails
                    )
                }
            }
        }



    }


}

/**
 * This returns a drawable id for an equipment card. For example, "ESM" gives escalator_icon, and
 * any unrecognised id gives elevator_icon.
 */
fun getEquipmentIcon(equipmentId: String): Int {
    return when (equipmentId) {
        ELEVATOR -> R.drawable.elevator_icon
        ESCALATOR -> R.drawable.escalator_icon
        else -> R.drawable.elevator_icon
    }
}
/**
 * This is used only for empty entries. Unrecognised ids get the regular elevator_icon, not a "no"
 * variant.
 */
private fun getNotExistEquipmentIcon(equipmentId: String): Int {
    return when (equipmentId) {
        ELEVATOR -> R.drawable.no_elevator_icon
        ESCALATOR -> R.drawable.no_escalator_icon
        else -> R.drawable.elevator_icon
    }
}

/**
 * This returns a string resource id, which the caller resolves with stringResource. Unrecognised
 * ids are titled as elevators.
 */
fun getEquipmentDisplayTitle(equipmentId: String): Int {
    return when (equipmentId) {
        ELEVATOR -> R.string.elevator_title
        ESCALATOR -> R.string.escalator_title
        else -> R.string.elevator_title
    }

}

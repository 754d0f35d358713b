/*
 * Draws an expandable card for one station equipment group, followed by the detail cards listed
 * under it. Tapping the header row flips the caller-owned isExpanded state and reports the new
 * value with the equipment title to onExpandEquipmentDetails. It also animates the arrow between 0
 * and 180 degrees, while AnimatedVisibility grows or shrinks the list of EquipmentDetailsCard
 * entries. Each detail card shows an optional label, an optional location and a status box. It
 * also merges these into one spoken description, using getStatusAccess so the spoken status
 * matches the visible status text. getDisplayTitle picks the header title from the equipment id.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.grey50
import com.quavinia.digitalfactory.appliGares.designsystem.theme.inValidEquipmentBgrd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.inValidEquipmentText
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine36
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.unknownEquipmentBgrd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.validEquipmentBgrd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.validEquipmentText
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.EquipmentDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi

import kotlinx.coroutines.launch

@Composable
fun EquipmentDetailsDropDownCard(
    equipment: StationEquipmentUi,
    isExpanded: MutableState<Boolean>,
    onExpandEquipmentDetails: (expand: Boolean, type: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The arrow angle starts from isExpanded at first composition, so a card that opens already
    // expanded shows the arrow at 180. Because the Animatable is remembered without a key, only
    // the header click below moves it afterwards.
    val rotation = remember { Animatable(if (isExpanded.value) 180f else 0f) }
    // The scope is tied to this composable, so a running arrow animation is cancelled when the
    // card leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 76.dp)
            .wrapContentHeight()
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = defaultRipple(), onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first row will have the name of the equipment with the expand arrow, when the isExpanded var is set to true this column will be visible
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The state is flipped before the callback runs, so the callback gets the new
                    // value: a collapsed card (false) reports true together with equipmentTitle.
                    isExpanded.value = !isExpanded.value
                    onExpandEquipmentDetails(isExpanded.value, equipment.equipmentTitle)
                    coroutineScope.launch {
                        // animateTo starts from the current angle. A second tap during the 500 ms
                        // linear turn cancels the first animation and turns back from wherever the
                        // arrow stopped, rather than jumping.
                        rotation.animateTo(
                            targetValue = if (isExpanded.value) 180f else 0f,
                            animationSpec = tween(durationMillis = 500, easing = LinearEasing)
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //This will be the equipment icon
            Image(
                painter = painterResource(id = getEquipmentIcon(equipment.equipmentId)),
                contentDescription = null,
                modifier = modifier
                    .padding(vertical = spacingLg)
                    .size(keyLine36)
            )
            // weight(1f) gives the title all the width left after the icon, the spacer and the
            // arrow, which keeps the arrow at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(spacingLg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The shown title comes from equipmentId through getDisplayTitle, while the expand
                // callback receives equipmentTitle instead.
                Text(
                    text = getDisplayTitle(equipmentId = equipment.equipmentId),
                    modifier = Modifier.fillMaxWidth(),
                    color = blackCarbon,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.width(spacingLg))
            // At 0 degrees the drawable points down (collapsed); at 180 it points up (expanded).
            Image(
                painter = painterResource(id = R.drawable.floor_arrow_down),
                contentDescription = null,
                modifier = modifier
                    .rotate(rotation.value)
                    .padding(vertical = spacingLg)
                    .size(keyLine24),
                colorFilter = ColorFilter.tint(blackCarbon)
            )
        }
        // The second equipment list column will contain the equipment details and will be displayed when the isExpanded var is set to true
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = spacingXs)
                    .semantics {
                    },
                verticalArrangement = Arrangement.spacedBy(space = spacingLg),
                horizontalAlignment = Alignment.Start,
            ) {
                // One card is drawn per detail, in list order; an empty list leaves only the
                // vertical padding visible when expanded.
                equipment.equipmentDetails.forEach { equipmentDetail ->
                    EquipmentDetailsCard(equipmentDetail = equipmentDetail)
                }
            }
        }
    }
}

@Composable
fun EquipmentDetailsCard(equipmentDetail: EquipmentDetailsUi) {
    // The status text is worked out once, here, so the accessibility description below uses the
    // same wording as the visible status box.
    val statusAccess = getStatusAccess(equipmentDetail.status)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                grey50,
                maGareShapes.medium
            )
            .padding(spacingLg)
            .focusable()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's own semantics, so a screen reader
                // reads one string. For example, label "Lift 3", location "Platform 1" and status
                // OK give "Lift 3 Platform 1 " followed by the active status text. Empty fields
                // still add their separating spaces, and an unmatched status adds nothing after
                // the last space.
                contentDescription =
                    equipmentDetail.label + " " + equipmentDetail.localisation + " " + statusAccess
            },
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty label the label line is left out entirely, so the column's 8 dp spacing
        // does not leave a blank gap.
        if (equipmentDetail.label.isNotEmpty()) {
            Text(
                text = equipmentDetail.label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                color = blackCarbon,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = mediumLabel
            )
        }
        // The location row with its pin icon appears only when a location is given.
        if (equipmentDetail.localisation.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.location_on),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The location text fills the remaining width after the 16 dp icon and 8 dp
                // spacer, and is cut with an ellipsis after two lines.
                Text(
                    text = equipmentDetail.localisation,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFA09D9B),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = mediumLabel
                )
            }
        }

        // The status string is compared with the toString() of each EquipmentStatus value. Any
        // other string, or an empty one, draws no status box at all.
        when (equipmentDetail.status) {
            EquipmentStatus.KO.toString() -> {
                StatusBox(
                    iconRes = R.drawable.invalid_icon,
                    backgroundColor = inValidEquipmentBgrd,
                    iconTint = Color.Unspecified,
                    textColor = inValidEquipmentText,
                    text = stringResource(R.string.offservice_status_title)
                )
            }

            EquipmentStatus.UNKNOWN.toString() -> {
                StatusBox(
                    iconRes = R.drawable.unknow_icon,
                    backgroundColor = unknownEquipmentBgrd,
                    iconTint = Color.Unspecified,
                    textColor = blackCarbon,
                    text = stringResource(R.string.unknown_status_title)
                )
            }

            EquipmentStatus.OK.toString() -> {
                StatusBox(
                    iconRes = R.drawable.valid_icon,
                    backgroundColor = validEquipmentBgrd,
                    iconTint = Color.Unspecified,
                    textColor = validEquipmentText,
                    text = stringResource(R.string.active_status_title)
                )
            }
        }
    }
}

@Composable
fun getStatusAccess(status: String): String {
    // This uses the same three-way mapping as the status box in EquipmentDetailsCard and returns
    // an empty string for any unmatched status. If one mapping changes, the other must change too,
    // or the spoken and visible status will differ.
    return when (status) {
        EquipmentStatus.KO.toString() -> stringResource(R.string.offservice_status_title)
        EquipmentStatus.UNKNOWN.toString() -> stringResource(R.string.unknown_status_title)
        EquipmentStatus.OK.toString() -> stringResource(R.string.active_status_title)
        else -> ""
    }
}

/**
 * This is marked Composable only because stringResource needs a composition. An ELEVATOR id gets
 * the elevator title, and every other id, not just ESCALATOR, falls back to the escalator title.
 */
@Composable
fun getDisplayTitle(equipmentId: String) = when (equipmentId) {
    ELEVATOR -> stringResource(R.string.elevator_text_title)
    ESCALATOR -> stringResource(R.string.escalator_text_title)
    else -> stringResource(R.string.escalator_text_title)
}

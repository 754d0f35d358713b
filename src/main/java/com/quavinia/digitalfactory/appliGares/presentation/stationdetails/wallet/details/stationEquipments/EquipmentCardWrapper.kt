/*
 * Draws a tappable card for one kind of station equipment, showing an icon, a title and a row of
 * colored pills that count equipment per status. EquipmentCardWrapper builds the card from a
 * StationEquipmentUi. On tap it reports the whole equipment list with two flags that tell whether
 * this card's id equals ELEVATOR, then passes the equipment title to onClick. StatusBox draws each
 * pill as a rounded chip with an icon and a number. The card calls it once for each status entry
 * whose count is non-zero. The only thing kept across compositions is the remembered interaction
 * source.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.inValidEquipmentBgrd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.inValidEquipmentText
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.unknownEquipmentBgrd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.validEquipmentBgrd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.validEquipmentText
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi

/**
 * Renders nothing when title is empty. Otherwise the card fills the available width, is clipped to
 * the medium shape and painted with backgroundColor. The whole card is one click target, and the
 * status pills appear only when equipmentState is not empty.
 */
@Composable
fun EquipmentCardWrapper(
    title: String = "",
    iconRes: Int,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    backgroundColor: Color = Color.Unspecified,
    titleStyle: TextStyle = MaterialTheme.typography.titleMedium,
    titleColor: Color = colorResource(R.color.blackCarbon),
    equipmentState: StationEquipmentUi,
    onSelected: (equipment: List<StationEquipmentUi>, ascEpmr: Boolean, ascNotEpmr: Boolean) -> Unit = { _, _,_ -> },
    stationEquipmentList: List<StationEquipmentUi>,
    onClick: (equipmentId: String) -> Unit = {},

) {
    // This early return skips the whole card, so a card with an empty title is neither shown nor
    // clickable.
    if (title.isEmpty())
        return

    // Both flags start as false on each composition and are set only inside the click handler.
    // Because the branch below is an if/else, a tap sets exactly one of them.
    var isAscEpmr = false
    var isNotAscEpmr = false

    // Remembered so that the same interaction source, which drives the ripple, is reused across
    // recompositions.
    val source = remember { MutableInteractionSource() }

    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(maGareShapes.medium)
            .background(backgroundColor)
            .clickable(interactionSource = source, indication = defaultRipple()) {

                // For example, an equipmentId equal to ELEVATOR reports (true, false), and any
                // other id reports (false, true).
                if (equipmentState.equipmentId == ELEVATOR) isAscEpmr = true
                else isNotAscEpmr = true
                // onSelected runs before onClick and receives the full stationEquipmentList rather
                // than only this card's entry.
                onSelected(stationEquipmentList, isAscEpmr, isNotAscEpmr)
                // onClick gets the equipment's title as its argument, after onSelected has already
                // run.
                onClick(equipmentState.equipmentTitle)
            }) {
        // The content description is attached to this inner row, so screen readers announce it,
        // while the icon below sets its own description to null.
        Row(
            Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .padding(vertical = spacingLg)
                .semantics { this.contentDescription = contentDescription },
            Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(spacingLg))
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(spacing2Xl))
            Column(
                Modifier
                    .align(Alignment.CenterVertically),
                Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    style = titleStyle
                )
            }
            // This weighted spacer takes up the leftover width, which pushes the status pills to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            if (!equipmentState.isEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacingXs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each entry is checked against all three statuses. An entry whose statusTitle
                    // matches none of them, or whose count is zero, draws nothing. For example,
                    // OK=3, KO=0 and UNKNOWN=2 yield two pills, "3" then "2", in list order.
                    equipmentState.statusCount.forEach { statusCount ->
                        if (statusCount.statusTitle == EquipmentStatus.OK.toString() && statusCount.impactedEquipment != 0) {
                            StatusBox(
                                iconRes = R.drawable.valid_icon,
                                backgroundColor = validEquipmentBgrd,
                                iconTint = Color.Unspecified,
                                textColor = validEquipmentText,
                                text = statusCount.impactedEquipment.toString()
                            )
                        }
                        // KO entries use the invalid icon and colors, so a failure count stands
                        // apart from the OK pill drawn before it.
                        if (statusCount.statusTitle == EquipmentStatus.KO.toString() && statusCount.impactedEquipment != 0) {
                            StatusBox(
                                iconRes = R.drawable.invalid_icon,
                                backgroundColor = inValidEquipmentBgrd,
                                iconTint = Color.Unspecified,
                                textColor = inValidEquipmentText,
                                text = statusCount.impactedEquipment.toString()
                            )
                        }
                        // UNKNOWN entries reuse the plain dark text color rather than a
                        // status-specific one.
                        if (statusCount.statusTitle == EquipmentStatus.UNKNOWN.toString() && statusCount.impactedEquipment != 0) {
                            StatusBox(
                                iconRes = R.drawable.unknow_icon,
                                backgroundColor = unknownEquipmentBgrd,
                                iconTint = Color.Unspecified,
                                textColor = blackCarbon,
                                text = statusCount.impactedEquipment.toString()
                            )
                        }
                    }
                }
                // This trailing gap is added only when the pills are shown, so the right margin
                // follows the pill row.
                Spacer(modifier = Modifier.width(spacingSm))
            }
        }
    }
}


/**
 * Draws one pill with the icon on the left and the given text beside it, in colors supplied by the
 * caller. It holds no state and has no click behavior.
 */
@Composable
fun StatusBox(
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    iconTint: Color,
    textColor: Color,
    text: String
) {
    // wrapContentSize keeps the pill only as large as its content. The padding comes after clip
    // and background, so it sits inside the colored circle shape.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clip(shape = CircleShape)
            .background(backgroundColor)
            .padding(horizontal = spacingSm, vertical = keyLine6),

        horizontalArrangement = Arrangement.spacedBy(spacingXs, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null, so the icon is decorative and only the text carries
        // meaning.
        Icon(painter = painterResource(id = iconRes), contentDescription = null, tint = iconTint)
        // The small top padding moves the number down to line it up with the icon.
        Text(
            text = text,
            modifier = Modifier.padding(top = spacingXs), color = textColor,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/*
 * Draws the detail card for a single PivUi entry. The card has a header (an origin or destination
 * label, station names and train info), then a divider, then a row with the day, time, status
 * badge and hall/track. A tinted traffic block follows only when the traffic status has text.
 * Accessibility services see the whole card as one node, whose spoken text is built once by
 * getAccessibilityContentDesc, so the visible children are never read one by one. Colors come from
 * theme constants and from piv fields, some as resource ids and some as raw color ints.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.subHeadlineHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white_10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white_60
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.AnimatedStationNames
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.HallTrack
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.StatusContentItem
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.TrainInfoContent
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.getAccessibilityContentDesc

@Composable
fun PivInfo(modifier: Modifier, piv: PivUi, backgroundColor: Color, ) {
    val context = LocalContext.current
    // Computed on each recomposition from piv and the current context. It becomes the only
    // description exposed for everything inside the card.
    val accessibilityContentDesc = getAccessibilityContentDesc(piv, context)
    // Modifier order matters here. The background is drawn before the padding, so the color and
    // rounded shape fill the padded area. clearAndSetSemantics then drops all descendant semantics
    // and keeps only the one contentDescription.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, MaterialTheme.shapes.medium)
            .padding(spacingLg)
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                contentDescription = accessibilityContentDesc
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacingXs),
            horizontalAlignment = Alignment.Start
        ) {
            // When isDeparture is true the label reads as a destination, otherwise as an origin.
            // Either way, the station list below is read from listDepart.
            Text(
                text = if (piv.isDeparture) stringResource(R.string.piv_info_destination) else stringResource(
                    R.string.piv_info_origin
                ),
                color = white_60,
                style = MaterialTheme.typography.labelMedium
            )
            // With maxLines set to Int.MAX_VALUE, a long list of station names wraps onto as many
            // lines as it needs instead of being cut off.
            AnimatedStationNames(
                modifier = Modifier,
                listDepart = piv.destinationsName.listDepart,
                style = subHeadlineHeavy,
                maxLines = Int.MAX_VALUE
            )
            TrainInfoContent(modifier = Modifier, piv, true)
        }
        // The same spacingMd gap is placed above and below the divider, so the divider sits
        // centered between the header and the time row.
        Spacer(modifier = Modifier.height(spacingMd))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = white_10
        )
        Spacer(modifier = Modifier.height(spacingMd))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes this column take whatever width is left after HallTrack is
            // measured. This keeps the hall/track element pinned at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = piv.dayLabel,
                    color = white,
                    style = MaterialTheme.typography.titleSmall
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacingXs),
                    verticalAlignment = Alignment.Top,
                ) {
                    // colorTime is wrapped directly in Color(), so it must hold an ARGB int.
                    // statusCompose.first, used below, is instead resolved with colorResource and
                    // must be a resource id. Swapping the two would yield wrong colors or a
                    // resource lookup failure.
                    Text(
                        text = piv.time,
                        modifier = Modifier,
                        color = Color(piv.colorTime),
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // The badge background is set here by the caller, using the first element of
                    // statusCompose as a color resource and the extraLarge shape.
                    StatusContentItem(
                        modifier = Modifier
                            .background(
                                colorResource(piv.statusCompose.first),
                                maGareShapes.extraLarge
                            ), piv = piv
                    )
                }
            }
            // HallTrack's text is given the card's own background color as its textColor.
            HallTrack(modifier = Modifier, piv = piv, textColor = backgroundColor)
        }
        // The spacer is inside the condition, so an empty traffic text leaves no gap or empty
        // block at the bottom of the card.
        if (piv.trafficPivStatus.text.isNotEmpty()) {
            Spacer(modifier = Modifier.height(spacingMd))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(piv.trafficPivStatus.backgroundColor),
                        maGareShapes.small
                    )
                    .padding(horizontal = spacingLg, vertical = spacingMd),
                verticalArrangement = Arrangement.spacedBy(spacingSm),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = piv.trafficPivStatus.text,
                    color = Color(piv.trafficPivStatus.textColor),
                    style = MaterialTheme.typography.titleSmall
                )
                // This text is nested inside the traffic block. A non-empty alternativeMeans
                // therefore stays hidden whenever the traffic status text is empty.
                if (piv.alternativeMeans.isNotEmpty()) {
                    Text(
                        text = piv.alternativeMeans,
                        modifier = Modifier.fillMaxWidth(),
                        color = blackCarbon,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}

/*
 * Draws a loading placeholder for the station equipment section while its data is not yet
 * available. The section title is real text, and below it sits a translucent rounded card. The
 * card holds shimmering blocks laid out in one row: a round icon, two short text bars, and three
 * pill shapes pushed to the right edge.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs

/**
 * Emits the title and the card as two sibling nodes with no wrapping container, so the caller's
 * layout decides how they stack; the modifier argument reaches only the card, never the title.
 */
@Composable
fun ShimmerEquipmentCardWrapper(modifier: Modifier = Modifier) {
    // The title is ordinary text rather than a shimmer block, so the heading is already readable
    // during loading; it is capped at two lines and ends with an ellipsis.
    Text(
        modifier = Modifier.padding(bottom = spacingLg),
        text = stringResource(id = R.string.station_equipment_title),
        color = blackCarbon,
        style = MaterialTheme.typography.bodyLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
    // Clip comes before background so the 30%-alpha white fill follows the rounded medium shape
    // instead of painting square corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(maGareShapes.medium)
            .background(colorResource(id = R.color.white).copy(alpha = 0.3f))
    ) {
        // The card wraps its content height, so its height is the tallest child plus spacingLg
        // above and below.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .padding(top = spacingLg, bottom = spacingLg),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(spacingLg))
            // A 32dp square with a 64dp corner radius: any radius of 16dp or more fully rounds the
            // corners, so this renders as a circle.
            Box(
                Modifier
                    .size(32.dp)
                    .shimmerLoadingAnimation(
                        true,
                        shape = RoundedCornerShape(64.dp)
                    )
            )
            Spacer(modifier = Modifier.width(spacing2Xl))
            // Two 10dp bars with an 8dp gap give this column a height of 28dp, the same as the
            // pills.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Box(
                    Modifier
                        .width(80.dp)
                        .height(10.dp)
                        .shimmerLoadingAnimation(
                            true,
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                Box(
                    Modifier
                        .width(80.dp)
                        .height(10.dp)
                        .shimmerLoadingAnimation(
                            true,
                            shape = RoundedCornerShape(4.dp)
                        )
                )

            }
            // The weighted spacer takes all leftover width, which pushes the pill row to the
            // card's right side whatever the card width.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spacingXs)
            ) {
                // Each pill is 35x28dp; its 50dp radius exceeds half the height (14dp), so the
                // ends are fully round. The row width is 3 × 35dp plus two spacingXs gaps.
                repeat(3) {
                    Box(
                        Modifier
                            .width(35.dp)
                            .height(28.dp)
                            .shimmerLoadingAnimation(
                                true,
                                shape = RoundedCornerShape(50.dp)
                            )
                    )

                }
            }
            // A trailing gap keeps the last pill from touching the card's right edge.
            Spacer(modifier = Modifier.width(spacingSm))
        }
    }
}

/*
 * Renders one tappable service row in the wallet details: a rounded box with a background image, a
 * single-line title and, for every display type except EXPAND, a trailing link arrow. The row's
 * click and the arrow's click call the caller's callback with the same three values: the title,
 * the target URL and whether that URL opens in a browser.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.service

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.BackgroundImage
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.SectionDisplayType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.ArrowIcon

@Composable
fun ServiceItemSection(item: ContentSectionUi, onItemServiceClicked: (String, String, Boolean) -> Unit) {
    val sectionTitle = item.displayTitle
    // Puts the title into a formatted string resource, which is set on the title text further
    // down.
    val locationDescription = stringResource(R.string.access_card_service_wallet_details, sectionTitle)

    // Clip comes before padding, so the rounded corners follow the full 76dp bounds, while the
    // 14dp bottom padding shrinks the background and click area to 62dp and leaves a gap under the
    // row.
    val modifier = Modifier
        .fillMaxWidth()
        .height(76.dp)
        .clip(RoundedCornerShape(8.dp))
        .padding(bottom = 14.dp)
        .background(Color.Transparent)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = defaultRipple(),
            onClick = remember(onItemServiceClicked, item) {
                { onItemServiceClicked(item.displayTitle, item.targetUrl, item.isTargetUrlInBrowser) }
            }
        )
        .semantics(mergeDescendants = false) {
            contentDescription = ""
        }

    // Box draws its children in order, so the background image sits behind the title and the
    // arrow.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        BackgroundImage(R.drawable.section_placeholder, item.presentation)

        // The 60dp end padding keeps the ellipsised title clear of the arrow at the right edge.
        Text(
            text = sectionTitle,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, end = 60.dp)
                .semantics(mergeDescendants = false) {
                    // A screen reader reads the formatted description here instead of the bare
                    // title.
                    contentDescription = locationDescription
                },
            color = colorResource(id = R.color.blackCarbon),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )

        // For EXPAND sections the arrow is left out, but the whole row can still be tapped.
        if (item.displayType != SectionDisplayType.EXPAND) {
            val targetIcon = R.drawable.ic_link_wallet

            // The click lambda is remembered with the callback and the item as keys, so it is only
            // rebuilt when one of them changes.
            ArrowIcon(modifier = Modifier
                .padding(end = 13.dp)
                .align(Alignment.CenterEnd),
                targetIcon,
                onClicked = remember(onItemServiceClicked, item) {
                    { onItemServiceClicked(item.displayTitle, item.targetUrl, item.isTargetUrlInBrowser) }
                }
            )

        }
    }
}

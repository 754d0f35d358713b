/*
 * Draws a full-width, rounded, clickable card showing two icons side by side followed by up to two
 * lines of text, and draws nothing when the text is empty. The outer Box carries the caller's
 * modifier, shape, background and ripple, and an inner Row lays out a leading gap, the two icons
 * and a weighted text column. The Row holds one accessibility description for the whole card,
 * while both images are marked decorative with a null description. Text style and colour default
 * to the theme's titleMedium and the black colour resource.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg

@Composable
fun NoEquipmentCardWrapper(
    textId: String = "",
    @DrawableRes iconId: Int,
    @DrawableRes secondIconId: Int,
    modifier: Modifier = Modifier,
    descriptionId: String = "",
    backgroundColor: Color = Color.Unspecified,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    textColor: Color = colorResource(R.color.black),
) {
    // An empty textId emits no UI at all, so the caller's modifier, background and spacing are
    // never applied and the card takes no room in its parent.
    if (textId.isEmpty()) return
    // clip comes before background and clickable so both the fill and the ripple follow the medium
    // rounded shape rather than the rectangular bounds.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape = maGareShapes.medium)
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = {},
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = spacingLg, bottom = spacingLg)
                .align(Alignment.Center)
                .semantics {
                    // With the default empty descriptionId the Row still gets a content
                    // description, just an empty one.
                    contentDescription = descriptionId
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the start edge gets a horizontal gap; nothing separates the second icon from
            // the text, and there is no end gap.
            Spacer(modifier = Modifier.width(spacingLg))
            //Icons
            Image(
                painterResource(
                    id = iconId,
                ),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(spacing2Xl))
            Image(
                painterResource(
                    id = secondIconId,
                ),
                contentDescription = null,
            )

            // weight(1f) gives the text whatever width is left after the spacers and both icons,
            // so long text wraps and then ellipsizes after two lines instead of pushing the icons
            // off the card.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = textId,
                    modifier = Modifier,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = style,
                )
            }
        }
    }
}

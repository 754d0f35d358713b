/*
 * Draws one tappable row in a navigation-choice list: a round start logo, a title over a grey
 * description, and a round bordered end icon, all laid out with constraints inside a padded box.
 * Tapping anywhere on the row shows a ripple and calls onSelected. For accessibility the row
 * merges its children into one node announced as accessibilityText, while the text column and both
 * images add nothing of their own.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.navigationChoicesItems

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_400
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.ares.commons.tools.nothing

@Composable
fun ExternalNavigationItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    accessibilityText: String,
    @DrawableRes startIcon: Int,
    @DrawableRes endIcon: Int,
    endIconSize: Dp = 48.dp,
    onSelected: () -> Unit
) {
    // remember keeps the same interaction source across recompositions, so the ripple's pressed
    // state is not reset whenever the composable redraws.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = defaultRipple()

    // clickable comes before padding, so the touch target and ripple cover the padded area too;
    // semantics comes last and merges descendants, so a screen reader sees one node for the whole
    // row.
    val interactionModifier = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = { onSelected() },
        )
        .padding(horizontal = spacingLg, vertical = spacingMd)
        .semantics(mergeDescendants = true) {
            contentDescription = accessibilityText
        }

    Box(
        modifier = interactionModifier,
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // These three references tie the start image, the text column and the end icon to one
            // another in the constraint blocks below.
            val (imgRef, textRef, externalIcon) = createRefs()

            // ContentScale.Inside draws the drawable at its own size, or smaller, within the 48dp
            // circle and never enlarges it.
            Image(
                painter = painterResource(id = startIcon),
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .constrainAs(imgRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // The top is tied to the parent and the bottom to the text column's
                        // bottom, so the logo is centred on the text block's height rather than
                        // pinned to the top.
                        bottom.linkTo(textRef.bottom)
                    },
                contentScale = ContentScale.Inside,
            )

            Column(
                modifier = Modifier
                    .constrainAs(textRef) {
                        // fillToConstraints gives the text all the width between the two icons
                        // minus the 16dp gaps, so long titles wrap instead of running under the
                        // end icon; for example, a 328dp content width with the default 48dp end
                        // icon leaves 328 - 48 - 16 - 16 - 48 = 200dp.
                        start.linkTo(imgRef.end, 16.dp)
                        top.linkTo(parent.top)
                        // Linking both top and bottom to the parent centres the column vertically
                        // when the row is taller than the text.
                        bottom.linkTo(parent.bottom)
                        end.linkTo(externalIcon.start, 16.dp)
                        width = Dimension.fillToConstraints
                    }
                    // The whole item is announced through accessibilityText instead
                    .clearAndSetSemantics { },
                verticalArrangement = Arrangement.spacedBy(
                    space = spacingXs,
                    alignment = Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    text = description,
                    color = carbon_400,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            Image(
                painter = painterResource(id = endIcon),
                contentDescription = "",
                modifier = Modifier
                    .size(endIconSize)
                    .clip(CircleShape)
                    .border(1.dp, blackCarbon, CircleShape)
                    .constrainAs(externalIcon) {
                        // The end icon is centred against the text column and pinned to the right
                        // edge; only its size follows endIconSize, while its border is always 1dp.
                        top.linkTo(textRef.top)
                        bottom.linkTo(textRef.bottom)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.Inside,
            )
        }
    }
}

/**
 * PreviewLightDark renders this sample in both light and dark themes, with nothing as a callback
 * that does no work.
 */
@PreviewLightDark
@Composable
fun ExternalNavigationItemPreview() {
    ExternalNavigationItem(
        title = "Evelety",
        description = "Guider les personnes en situation de handicap",
        accessibilityText = "",
        startIcon = R.drawable.evelity_logo,
        endIcon = R.drawable.tooltip_external_link,
        onSelected = nothing,
    )
}

/*
 * Renders a full-width tappable row for the classic navigation choice, with a tinted circular
 * location icon at the start, a title in the middle and a circular arrow icon at the end. A tap
 * anywhere on the row shows a ripple and calls the caller's onClicked lambda. The row's children
 * merge into one accessibility node with a single description. ConstraintLayout places the three
 * children relative to each other, and a preview renders the row with a no-op click.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.navigationChoicesItems

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_600
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

/**
 * The caller's modifier is applied before fillMaxWidth, the clickable area and the padding.
 * Because the padding comes after clickable, the ripple and touch area include the padded space.
 */
@Composable
fun ClassicNavigationItem(
    modifier: Modifier,
    onClicked: () -> Unit
) {
    // The context is captured during composition because the semantics lambda is not composable
    // and cannot call stringResource.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = defaultRipple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onClicked() }
            )
            .padding(horizontal = spacingLg, vertical = spacingMd)
            .semantics(mergeDescendants = true) {
                contentDescription =
                    context.getString(R.string.navigation_choice_classic_nav_access)
            }
    ) {
        // Only the start icon uses this modifier. Clipping comes before background so the fill is
        // circular. The final padding insets the drawn icon by spacingSm inside the 48dp circle.
        val modifierIconStart = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(blue_100)
            .border(1.dp, blue_600, CircleShape)
            .padding(spacingSm)

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

            val (locationIcon, text, arrowIcon) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.near_me_icon),
                contentDescription = "",
                modifier = modifierIconStart.constrainAs(locationIcon) {
                    // The icon is centred vertically on the text rather than on the parent, so it
                    // stays aligned with the title.
                    linkTo(text.top, text.bottom)
                    start.linkTo(parent.start)
                },
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(blue_600)
            )
            Text(
                text = stringResource(id = R.string.navigation_choice_ma_gare),
                modifier = Modifier.constrainAs(text) {
                    linkTo(parent.top, parent.bottom)
                    // The text spans the gap between the two icons. fillToConstraints sets its
                    // width to that gap minus the start margin, so a long title wraps instead of
                    // running under the arrow.
                    linkTo(locationIcon.end, arrowIcon.start, startMargin = spacingMd)
                    width = Dimension.fillToConstraints
                },
                style = MaterialTheme.typography.titleLarge
            )
            // This has the same circle as the start icon but with no background fill, only a
            // blackCarbon border.
            val modifierIconEnd = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .border(1.dp, blackCarbon, CircleShape)
                .padding(spacingSm)

            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = "",
                modifier = modifierIconEnd.constrainAs(arrowIcon) {
                    // The arrow is centred vertically on the text and pinned to the parent's end,
                    // which fixes where the text's width stops.
                    linkTo(text.top, text.bottom)
                    end.linkTo(parent.end)
                },
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(blackCarbon)
            )
        }
    }
}

@Preview
@Composable
fun ClassicNavigationPreview() {
    // The preview passes a bare Modifier and an empty click lambda, so the row renders with its
    // default layout only.
    ClassicNavigationItem(modifier = Modifier, onClicked = {})
}

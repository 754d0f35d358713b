/*
 * Draws the turn-by-turn banner at the top of the navigation screen from the pair of upcoming
 * steps in TopScreenState.Navigation. The first step gets a large card with a white-tinted arrow,
 * a distance and a direction. The step after it gets a smaller chip with a prefix label and an
 * arrow. Each block merges its children into one accessibility node whose description is built
 * from a formatted string resource. Nothing is drawn when the navigation state or its step pair is
 * null.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.directionTopBar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundNextNextStepBanner
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundNextStepBanner
import com.quavinia.digitalfactory.appliGares.designsystem.theme.titleLargeBold
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState

import kotlin.Pair

@Composable
internal fun DirectionTopBar(
    navigation: TopScreenState.Navigation?
) {
    // The pair is destructured into the next step and the one after; a null navigation or a null
    // pair makes the composable return without emitting anything.
    val (nextStepUiState, nextNextStepUiState) = navigation?.nextSteps ?: return
    // The context is read here because the semantics lambdas below are not composable, so they
    // call context.getString instead of stringResource.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = INSET_SIDE_DP.dp,
                top = INSET_VERTICAL_DP.dp,
                end = INSET_SIDE_DP.dp
            )
    ) {
        // Both banners sit inside this check, so a following step is never shown without a next
        // step.
        if (nextStepUiState != null) {
            ConstraintLayout(
                modifier = Modifier
                    .background(
                        color = backgroundNextStepBanner,
                        shape = RoundedCornerShape(RADIUS_NEXT_STEP.dp)
                    )
                    .fillMaxWidth()
                    .padding(INSET_DIRECTION_DP.dp)
                    .semantics(mergeDescendants = true) {
                        // The distance and then the direction fill the format arguments, and this
                        // single description is what accessibility services read instead of the
                        // two Text nodes.
                        contentDescription = context.getString(
                            R.string.navigation_next_access,
                            nextStepUiState.distanceText,
                            nextStepUiState.directionText
                        )
                    },
            ) {
                val (image, infoTxt) = createRefs()
                // This painter is only used to read the drawable's intrinsic size, and a second
                // painterResource call supplies the drawn image; a 24 by 48 drawable gives an
                // aspect ratio of 0.5.
                val painter = painterResource(id = nextStepUiState.image)
                Image(
                    painterResource(nextStepUiState.image),
                    "",
                    modifier = Modifier
                        .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height)
                        .constrainAs(image) {
                            // The arrow spans the text column's top and bottom with a height
                            // filled to those constraints, so it grows from one to two lines of
                            // text and its width follows the aspect ratio.
                            linkTo(top = infoTxt.top, bottom = infoTxt.bottom)
                            start.linkTo(anchor = parent.start)
                            width = Dimension.preferredWrapContent
                            height = Dimension.fillToConstraints
                        },
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(Color.White)
                )
                Column(
                    modifier = Modifier.constrainAs(infoTxt) {
                        // A bias of 0 pins the column 13dp after the arrow instead of centring it
                        // in the free space, and preferredWrapContent lets it shrink so long text
                        // wraps and ellipsizes.
                        linkTo(start = image.end, end = parent.end, startMargin = 13.dp, bias = 0f)
                        linkTo(top = parent.top, bottom = parent.bottom)
                        width = Dimension.preferredWrapContent
                    },
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                ) {
                    // Distance and direction are each capped at two lines and ellipsized so the
                    // card height stays bounded.
                    Text(
                        text = nextStepUiState.distanceText,
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = nextStepUiState.directionText,
                        color = Color.White,
                        style = titleLargeBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            if (nextNextStepUiState != null) {
                // Padding of 20dp is applied before the background, so it acts as an outer indent;
                // the 8dp padding after the background is inside the chip. The row is not full
                // width, so the chip wraps its content.
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .background(
                            color = backgroundNextNextStepBanner,
                            shape = RoundedCornerShape(RADIUS_NEXT_NEXT_STEP.dp)
                        )
                        .padding(8.dp)
                        .semantics(mergeDescendants = true) {
                            contentDescription = context.getString(
                                R.string.navigation_next_access,
                                nextNextStepUiState.distanceText,
                                nextNextStepUiState.directionText
                            )
                        },
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only a prefix label and the arrow are shown here; this step's distance and
                    // direction texts reach users only through the content description.
                    Text(
                        text = stringResource(id = R.string.navigation_next_prefix_step),
                        color = Color.White,
                        style = MaterialTheme.typography.titleSmall
                    )
                    val painter = painterResource(id = nextNextStepUiState.image)
                    // The arrow has a fixed 30dp box, and ContentScale.Inside only scales the
                    // drawable down when it is larger than that box.
                    Image(
                        painter,
                        "",
                        modifier = Modifier.size(30.dp),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
    }
}

/**
 * The preview supplies both steps, so the card and the chip both render.
 */
@Preview
@Composable
internal fun DirectionTopBarPreview() {
    DirectionTopBar(
        navigation = TopScreenState.Navigation(
            Pair(
                StepsUi(
                    R.drawable.arrow_left_normal,
                    Color.White,
                    "Dans 5 m",
                    "Tourner \u00e0 guache"
                ),
                StepsUi(
                    R.drawable.arrow_right_normal,
                    Color.White,
                    "Dans 6 m",
                    "Tourner \u00e0 droite"
                )
            )
        )
    )
}

/**
 * These values are plain numbers, converted with .dp where they are used.
 */
private const val INSET_VERTICAL_DP = 20
private const val INSET_SIDE_DP = 30
private const val INSET_DIRECTION_DP = 28
private const val RADIUS_NEXT_STEP = 10
private const val RADIUS_NEXT_NEXT_STEP = 10

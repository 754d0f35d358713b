/*
 * Draws the hall and platform badges for one departure row, or a bus icon for road services.
 * HallTrack checks the cancellation flags, the train mode and the hallPlatform fields in a fixed
 * order, and the first branch that matches decides the output. Hall draws a badge coloured from a
 * colour string, and Track draws a badge with a fixed platform label above a number. Both badges
 * are squares of 37dp scaled by autoAdaptToFontScale, so they stay the same size side by side.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.AutoResizedText
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.autoAdaptToFontScale
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodySmallH
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine2
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6
import com.quavinia.digitalfactory.appliGares.designsystem.theme.labelSmallHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.pivList.Icon
import java.util.Locale

@Composable
fun HallTrack(
    modifier: Modifier,
    piv: PivUi,
    textColor: Color
) {
    Row(
        modifier = modifier.padding(top = keyLine4),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // If any cancellation flag is set, nothing is drawn and the row is left empty apart from
        // its top padding.
        if (!piv.isStationCancelled && !piv.isTrainCancelled && !piv.isBusCancelled) {
            // The comparison ignores case, so "CAR" or "Car" also shows only the bus icon, with no
            // hall or track.
            if (piv.trainMode.equals("car", ignoreCase = true)) {
                Icon(R.drawable.car_bus_icon)
            } else if (piv.hallPlatform.isShowBothPlatform) {
                Hall(
                    piv.hallPlatform.trackTitle,
                    piv.hallPlatform.trackNumber,
                    piv.hallPlatform.backgroundColor
                )
                if (piv.hallPlatform.isShowTrackPlaceHolder) {
                    Spacer(modifier = Modifier.width(keyLine4))
                    Track(piv.hallPlatform.wayNumber, textColor = textColor)
                }
            } else if (piv.hallPlatform.trackNumber.isNotEmpty() && piv.hallPlatform.trackTitle.isNotEmpty()) {
                Hall(
                    piv.hallPlatform.trackTitle,
                    piv.hallPlatform.trackNumber,
                    piv.hallPlatform.backgroundColor
                )
                if (piv.hallPlatform.isShowTrackPlaceHolder) {
                    Spacer(modifier = Modifier.width(keyLine4))
                    Track("-", colorResource(R.color.grey_voie), textColor)
                }
            } else if (piv.isTrackActive && piv.hallPlatform.wayNumber.isNotEmpty()) {
                if (piv.hallPlatform.isShowTrackPlaceHolder) {
                    Track(piv.hallPlatform.wayNumber, textColor = textColor)
                }
            } else if (piv.hallPlatform.isShowTrackPlaceHolder) {
                Track("-", colorResource(R.color.grey_voie), textColor)
            }
        }

    }
}

@Composable
private fun Hall(hallName: String, hallNumber: String, color: String) {
    val shape = maGareShapes.medium
    val style = labelSmallHeavy
    val valueStyle = bodySmallH
    // The text is white on the transparent badge (empty colour) and carbon_900 on any filled
    // badge, whatever fill colour is given.
    fun colorStringToColor(color: String): Color {
        return if (color.isEmpty()) {
            Color.White
        } else {
            carbon_900
        }
    }

    // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on any
    // other string, so a malformed backgroundColor fails here while composing.
    fun colorString(color: String): Int {
        return android.graphics.Color.parseColor(color)
    }

    // Without a background color: white border and transparent background
    fun colorStringBorder(color: String, borderColor: Boolean): Color {
        return if (color.isEmpty()) {
            if (borderColor) {
                Color(colorString("#FFFFFF"))
            } else {
                Color(colorString("#00FFFFFF"))
            }
        } else {
            // When a colour is given, the border and the fill both use it, so the border merges
            // into the fill.
            Color(colorString(color))
        }
    }

    // The two children have weight 1f each, so each gets half the badge height, e.g. about 18.5dp
    // each at the default font scale.
    Column(
        modifier = Modifier
            .border(1.5.dp, colorStringBorder(color, true), shape)
            .background(colorStringBorder(color, false), shape)
            .size(autoAdaptToFontScale(37.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        Text(
            hallName.uppercase(Locale.ROOT),
            modifier = Modifier
                .weight(1f)
                .padding(top = keyLine6),
            color = colorStringToColor(color),
            textAlign = TextAlign.Center,
            style = style
        )
        AutoResizedText(
            text = hallNumber,
            style = valueStyle,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = keyLine2),
            color = colorStringToColor(color)
        )
    }
}

/**
 * The background defaults to white; the placeholder calls pass grey_voie and "-" instead.
 */
@Composable
private fun Track(
    number: String,
    backgroundColor: Color = Color.White,
    textColor: Color
) {
    val shape = maGareShapes.medium
    val style = labelSmallHeavy
    val valueStyle = bodySmallH
    ConstraintLayout(
        modifier = Modifier
            .background(backgroundColor, shape)
            .size(autoAdaptToFontScale(37.dp))
    ) {
        // The title runs from the parent top to the number's top, and the number runs from the
        // title's bottom to the parent bottom. With fillToConstraints on both, they form a
        // vertical chain that shares the badge height.
        val (trackTitle, trackNumber) = createRefs()
        Text(
            stringResource(R.string.piv_platform).uppercase(Locale.ROOT),
            modifier = Modifier
                .constrainAs(trackTitle) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(trackNumber.top)
                    height = Dimension.fillToConstraints
                }
                .padding(top = keyLine6),
            color = textColor,
            textAlign = TextAlign.Justify,
            style = style
        )
        AutoResizedText(
            text = number,
            style = valueStyle,
            modifier = Modifier.constrainAs(trackNumber) {
                top.linkTo(trackTitle.bottom)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            },
            color = textColor
        )
    }
}

@Preview
@Composable
private fun HallPreview() {
    // An empty colour shows the transparent badge with its white border.
    Hall("Hall", "2", "")
}


@Preview
@Composable
private fun TrackPreview() {
    // Shows a black badge with white text.
    Track("2", Color.Black, Color.White)
}

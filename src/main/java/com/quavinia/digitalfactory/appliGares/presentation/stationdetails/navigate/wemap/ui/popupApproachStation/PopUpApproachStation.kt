/*
 * Shows a modal dialog telling the user they are approaching a station, with an icon, a title, a
 * subtitle and a button that closes it. The subtitle depends on whether `distanceToStation` is
 * empty. The caller owns visibility: the popup shows only while `visible` is true, and the button
 * and the dialog's dismiss request both just call `onDismiss`, so the caller must set `visible` to
 * false to hide it. Back press and outside taps are turned off, which leaves the button as the way
 * to close it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.popupApproachStation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.secondary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun PopUpApproachStation(
    modifier: Modifier = Modifier,
    stationName: String,
    visible: Boolean,
    onDismiss: () -> Unit,
    distanceToStation: String
) {
    // With a distance, `popup_approach_text1` is joined straight to the station name. Without one,
    // the station name is passed as the format argument of `popup_approach_text2`.
    val title = if (distanceToStation.isNotEmpty())
        stringResource(R.string.popup_approach_text1) + stationName
    else
        stringResource(R.string.popup_approach_text2, stationName)

    // `popup_approach_text2` is reused here with the distance as its argument plus a trailing
    // period, so "300 m" is formatted into that string and a "." is added. An empty distance falls
    // back to the fixed subtitle without a distance.
    val distanceToStationNormalized = if (distanceToStation.isNotEmpty())
        stringResource(R.string.popup_approach_text2, distanceToStation) + "."
    else
        stringResource(R.string.popup_approach_sub_title_without_distance)

    // Joins the title, the subtitle and a fixed accessibility string into one state description on
    // the animated container, so the popup's text can be announced as a single phrase.
    val accessibilityDescription =
        "$title , $distanceToStationNormalized, ${stringResource(R.string.access_popin_approach_station)}"

    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .semantics {
                stateDescription = accessibilityDescription
            },
    ) {
        // Because both dismiss flags are false, `onDismissRequest` is not fired by back or outside
        // clicks; it only forwards to the caller.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The caller's `modifier` is applied to this column, not to `AnimatedVisibility`,
            // which gets a fresh `Modifier`.
            Column(
                modifier = modifier
                    .background(
                        Color.White,
                        RoundedCornerShape(keyLine8)
                    )
                    .padding(start = 48.dp, end = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.approach_station_icon),
                    contentDescription = "",
                    Modifier
                        .padding(top = keyLine24)
                        .align(Alignment.CenterHorizontally)
                )
                // Two lines at most, with an ellipsis, so a long station name is cut off rather
                // than making the dialog grow.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = keyLine24)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.bodyLarge
                )
                // Padding is applied after `align` here, the reverse of the title's order.
                Text(
                    text = distanceToStationNormalized,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = keyLine4),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.titleMedium
                )
                // The label is read here because `stringResource` is composable and cannot be
                // called inside the non-composable `semantics` lambda below.
                val accessBtn = stringResource(R.string.understood_btn)
                Button(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = keyLine24, bottom = keyLine24),
                    colors = ButtonDefaults.buttonColors(containerColor = secondary)
                ) {
                    Text(
                        stringResource(R.string.understood_btn),
                        modifier = Modifier.semantics {
                            stateDescription = accessBtn
                        },
                        style = mediumLabel
                    )
                }
            }
        }
    }
}

/**
 * An empty distance renders the variant without a distance: the title uses `popup_approach_text2`,
 * followed by the fixed subtitle.
 */
@Preview
@Composable
fun PopUpApproachStationPreview() {
    PopUpApproachStation(
        stationName = "Gare de Lyon",
        visible = true,
        onDismiss = {},
        distanceToStation = ""
    )
}

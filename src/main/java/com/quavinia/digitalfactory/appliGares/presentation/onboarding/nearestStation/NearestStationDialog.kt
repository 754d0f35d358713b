/*
 * Shows a white rounded card that proposes a station to the user, with a two-part styled title and
 * two buttons whose clicks go straight to callbacks supplied by the caller. The caller gives
 * stationName for the proposed station and may give actualStationName. Whether actualStationName
 * is empty decides the second button's label and whether the accessibility descriptions get any
 * text. The composable keeps no state of its own, so its content changes only when it recomposes
 * with new arguments. A preview function shows it with both names filled in.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.BlackCarbon

/**
 * actualStationName defaults to empty, which this function treats as "no current station".
 * stationName is required because both the visible title and the title's accessibility text are
 * formatted with it.
 */
@Composable
fun NearestStationDialog(
    modifier: Modifier = Modifier,
    actualStationName: String = "",
    stationName: String,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        // The padding comes before the background, so the background fills only the area inside
        // the padding. The Card's white container still shows in the padded margin.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 27.dp, bottom = 10.dp)
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Accessibility description is only provided when a current station is known
            val titleDescription = if (actualStationName.isNotEmpty()) {
                // The check is on actualStationName, but the string is formatted with stationName.
                // With actualStationName "Paris Gare de Lyon" and stationName "Gare de Lyon", the
                // description mentions "Gare de Lyon".
                stringResource(id = R.string.access_nearest_dialog_title, stationName)
            } else {
                ""
            }

            // The title has two spans of equal size and weight that differ only in color and font
            // file. The fixed title text comes first, then the station name set in the heavier
            // font.
            val title = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = BlackCarbon,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(R.font.avenir_std_medium)
                        )

                    )
                ) {
                    // This span holds only the fixed title string, with no format arguments.
                    append(stringResource(id = R.string.nearest_dialog_title))
                }
                withStyle(
                    SpanStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(
                            Font(R.font.avenir_std_black)
                        )
                    )
                ) {
                    // The station name is inserted through a format resource rather than appended
                    // directly, so the resource controls the text around the name.
                    append(stringResource(id = R.string.nearest_dialog_station_name, stationName))
                }
            }

            // Both spans set 16.sp and together cover all of the title. Span styles override the
            // Text style within their ranges, so the 23.sp given here is overridden wherever there
            // is text. The contentDescription is set in every case and is empty when there is no
            // current station.
            Text(
                text = title,
                textAlign = TextAlign.Center,
                fontSize = 23.sp,
                modifier = Modifier
                    .focusable()
                    .semantics {
                        contentDescription = titleDescription
                    }
            )

            // This spacer separates the title from the buttons.
            Spacer(modifier = Modifier.height(14.dp))

            // Unlike the negative button below, this button has no fillMaxWidth, so it is only as
            // wide as its label.
            Button(
                onClick = onPositiveButtonClicked,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.colorSecondary)
                )
            ) {
                // The confirm description uses a fixed resource with no arguments, but it is still
                // empty when there is no current station.
                val confirmDescription = if (actualStationName.isNotEmpty()) {
                    stringResource(id = R.string.access_nearest_dialog_btn_confirm)
                } else {
                    ""
                }
                Text(
                    text = stringResource(id = R.string.nearest_dialog_btn_confirm),
                    style = MaterialTheme.typography.titleSmall,
                    color = Color.White,
                    modifier = Modifier
                        .semantics {
                            contentDescription = confirmDescription
                        }
                )
            }

            // A white container with text in colorSecondary makes this the visually secondary
            // action, and the button spans the full card width.
            Button(
                onClick = onNegativeButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                )
            ) {
                // The description is formatted with actualStationName, so it names the station the
                // user would stay on.
                val remainDescription = if (actualStationName.isNotEmpty()) {
                    stringResource(
                        id = R.string.access_nearest_dialog_btn_remain_actual_station,
                        actualStationName
                    )
                } else {
                    ""
                }
                // With a current station, the label is btn_remain_actual_station formatted with
                // its name. Otherwise it falls back to nearest_dialog_btn_change_station. So the
                // same callback is presented either as staying or as changing station.
                Text(
                    text = if (actualStationName.isNotEmpty()) {
                        stringResource(id = R.string.btn_remain_actual_station, actualStationName)
                    } else {
                        stringResource(id = R.string.nearest_dialog_btn_change_station)
                    },
                    style = MaterialTheme.typography.labelMedium,
                    color = colorResource(id = R.color.colorSecondary),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .semantics {
                            contentDescription = remainDescription
                        }
                )
            }
        }
    }
}

/**
 * The preview fills actualStationName, so it shows only the "remain" label and the non-empty
 * descriptions, never the empty-name branch.
 */
@Preview
@Composable
fun NearestStationDialogPreview() {
    NearestStationDialog(
        actualStationName = "Paris Gare de Lyon",
        stationName = "Gare de Lyon",
        onPositiveButtonClicked = {},
        onNegativeButtonClicked = {}
    )
}

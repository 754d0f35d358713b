/*
 * Renders a 72 dp banner for the departure or arrival stop the user has picked. It has a star
 * toggle on the left, a label above the station name in the middle and a clear icon on the right.
 * SelectedStop keeps no state of its own. It derives every text, accessibility label and icon from
 * isDeparture and pivStationUi.isFavorite, and it passes taps upward through its three callbacks.
 * The caller must therefore recompose it with an updated PivStopUi before the star changes. The
 * preview shows a departure stop already marked as favorite.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivStopUi

@Composable
@Preview(showBackground = true)
fun SelectedStopPreview() {
    // PivStopUi is passed by position after the named modifier, which Kotlin accepts only because
    // modifier sits in its own declared position.
    SelectedStop(
        modifier = Modifier,
        PivStopUi(
            uic = "123",
            stationName = "Lyon",
            isFavorite = true
        ),
        isDeparture = true,
        color = colorResource(R.color.departure_color),
        onClear = {},
        onAddFavorite = {},
        onRemoveFavorite = {}
    )
}

/**
 * The caller's modifier is applied first, so its size or placement settings come before the fixed
 * height, background and padding added below.
 */
@Composable
fun SelectedStop(
    modifier: Modifier,
    pivStationUi: PivStopUi,
    isDeparture: Boolean,
    color: Color,
    onClear: () -> Unit,
    onAddFavorite: () -> Unit,
    onRemoveFavorite: () -> Unit,
) {
    val title: String = if (isDeparture) {
        stringResource(R.string.label_selected_stop_departure)
    } else {
        stringResource(R.string.label_selected_stop_arrivals)
    }

    // For a departure stop named "Lyon", this formats the departure accessibility string with
    // "Lyon". The result becomes the whole row's description for screen readers.
    val rowDesc: String = if (isDeparture) {
        stringResource(
            R.string.label_selected_stop_departure_access,
            pivStationUi.stationName
        )
    } else {
        stringResource(
            R.string.label_selected_stop_arrivals_access,
            pivStationUi.stationName
        )
    }

    val clearDesc: String = if (isDeparture) {
        stringResource(R.string.access_piv_clear_stop_departure)
    } else {
        stringResource(R.string.access_piv_clear_stop_arrival)
    }

    // The label describes what a tap will do, not the current state. A stop that is already a
    // favorite gets the remove wording.
    val favoriteDesc: String = if (pivStationUi.isFavorite) {
        stringResource(R.string.access_remove_filter, pivStationUi.stationName)
    } else {
        stringResource(R.string.access_add_filter, pivStationUi.stationName)
    }

    // The filled star marks a favorite, and the outlined star marks a stop that is not one.
    val painter: Painter = if (pivStationUi.isFavorite) {
        painterResource(id = R.drawable.filled_icon_star)
    } else {
        painterResource(id = R.drawable.star_icon)
    }

    // Background comes after height, so the colour fills all 72 dp. Padding comes after
    // background, so the colour also shows under the side padding. zIndex 50 draws the row above
    // overlapping siblings in the same parent.
    Row(
        modifier = modifier
            .height(72.dp)
            .background(color)
            .padding(horizontal = spacingMd)
            .zIndex(50f)
            .semantics { contentDescription = rowDesc },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painter,
            modifier = Modifier
                .size(40.dp)
                .clickable {
                    // The branch reads isFavorite from the value given at this composition, so the
                    // callback that fires always matches the icon on screen.
                    if (pivStationUi.isFavorite) {
                        onRemoveFavorite()
                    } else {
                        onAddFavorite()
                    }
                },
            contentDescription = favoriteDesc
        )

        // weight(1f) gives the column the width left between the two fixed-size images. This keeps
        // a long name from pushing the clear icon out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacingMd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = Color.White,
                style = mediumLabel
            )
            // The name stays on one unwrapped line and ends in an ellipsis when it is too wide.
            Text(
                text = pivStationUi.stationName,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                modifier = Modifier.padding(top = keyLine6),
                style = MaterialTheme.typography.titleMedium
            )
        }

        // onClear takes no argument. The caller must already know which stop, departure or
        // arrival, this banner stands for.
        Image(
            painter = painterResource(R.drawable.round_clear),
            modifier = Modifier
                .size(25.dp)
                .clickable { onClear() },
            contentDescription = clearDesc
        )
    }
}

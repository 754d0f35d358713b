/*
 * Shows a station's title row: the station name, cut off with an ellipsis, followed by a heart
 * icon that toggles the favorite. TitleSection places TitleStation and FavoriteIcon in a Row and
 * binds the station to the add and remove callbacks. FavoriteIcon keeps its own copy of the
 * favorite flag, so the heart can change as soon as a bounce starts, before the caller updates the
 * station. That copy is reset whenever the caller's flag changes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.animation.bounceClickable
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi

/**
 * Section titre : nom de gare et icône favori.
 * @param maxLines nombre de lignes max.
 */
@Composable
fun TitleSection(
    modifier: Modifier = Modifier,
    station: StationUi,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit = { },
    maxLines: Int,
    clickWithoutBounce: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the name all the width left after the spacer and the icon, so a long name
        // wraps or truncates instead of pushing the heart off the row.
        TitleStation(
            station = station,
            modifier = Modifier.weight(1F),
            maxLines = maxLines,
        )
        Spacer(modifier = Modifier.width(spacingSm))
        // Both lambdas capture the current station, so the caller's callbacks receive the station
        // even though FavoriteIcon only knows a Boolean.
        FavoriteIcon(
            isFavorite = station.isFavorite,
            clickWithoutBounce = clickWithoutBounce,
            onAdd = { addFavorite.invoke(station) },
            onRemove = { removeFavorite.invoke(station) },
        )
    }
}

@Composable
fun FavoriteIcon(
    isFavorite: Boolean,
    clickWithoutBounce: Boolean,
    onAdd: () -> Unit = { },
    onRemove: () -> Unit = { },
) {
    // Remembered without a key, so this initial value is read only on first composition; later
    // changes of isFavorite reach it through the effect below.
    var isFavoriteState by remember {
        mutableStateOf(isFavorite)
    }

    // Keeps the local state in sync when the favorite flag changes from outside
    LaunchedEffect(key1 = isFavorite) {
        isFavoriteState = isFavorite
    }

    // Chosen from the parameter, not the local state, so after a tap the spoken label keeps
    // describing the previous action until the caller passes the new flag.
    val description = if (isFavorite) {
        stringResource(R.string.access_btn_remove_favorite)
    } else {
        stringResource(R.string.access_btn_add_favorite)
    }

    Image(
        painter = painterResource(
            id = if (isFavoriteState) {
                R.drawable.ic_heart_full
            } else {
                R.drawable.ic_heart_empty
            }
        ),
        contentDescription = "",
        modifier = (
            if (clickWithoutBounce) {
                // In this mode the click only calls onRemove and leaves the local state unchanged;
                // the heart changes only once the caller's isFavorite changes.
                Modifier.clickable { onRemove.invoke() }
            } else {
                // start flips the local state at the beginning of the bounce, so end reads the new
                // value: a heart now full adds the favorite, one now empty removes it.
                Modifier.bounceClickable(
                    0.5F,
                    start = {
                        isFavoriteState = isFavoriteState.not()
                    },
                    end = {
                        if (isFavoriteState) {
                            onAdd.invoke()
                        } else {
                            onRemove.invoke()
                        }
                    }
                )
            }
            )
            .semantics {
                contentDescription = description
            }
    )
}

/**
 * Section nom de station (truncated si trop long)
 */
@Composable
fun TitleStation(
    station: StationUi,
    modifier: Modifier,
    maxLines: Int,
) {
    // The station's span styles are applied over the name; past maxLines the text ends with an
    // ellipsis.
    Text(
        text = AnnotatedString(text = station.name, spanStyles = station.stationNameAnnotations),
        modifier = modifier,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.titleMedium,
    )
}

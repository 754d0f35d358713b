/*
 * Lays out one station row as a full-width column, with the title and favorite controls first,
 * then the distance, then the transporters, spaced by spacingSm and aligned to the start. maxLines
 * and both favorite callbacks pass straight through to TitleSection, which decides when the
 * callbacks are invoked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi

@Composable
fun BaseStationItem(
    station: StationUi,
    modifier: Modifier = Modifier,
    maxLines: Int,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        TitleSection(
            station = station,
            removeFavorite = removeFavorite,
            addFavorite = addFavorite,
            maxLines = maxLines,
        )

        // DistanceSection emits nothing when distance is null, so the column then holds only the
        // title and the transporters.
        DistanceSection(distance = station.distance)

        TransporterSection(transporters = station.transporters)
    }
}

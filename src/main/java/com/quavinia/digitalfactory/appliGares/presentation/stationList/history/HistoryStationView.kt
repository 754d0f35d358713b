/*
 * Renders the station history as a scrolling white list. HistoryStationView collects the view
 * model's history state and passes the list and both callbacks to HistoryStationList, which emits
 * one HistoryItem row per station. A tap on a row sends that row's station to onStationSelected,
 * and a tap on its trailing clear icon sends it to removeStationHistory. The view never edits the
 * list itself, so a removal appears only once uiStateHistory emits a new list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.history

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_400
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.TitleStation
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.TransporterSection

@Composable
internal fun HistoryStationView(
    modifier: Modifier = Modifier,
    viewModel: StationViewModel,
    onStationSelected: (StationUi) -> Unit,
    removeStationHistory: (StationUi) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the list below.
    val stations by viewModel.uiStateHistory.collectAsStateWithLifecycle()

    // Arguments are positional and must follow HistoryStationList's order (stations, modifier,
    // removeStationHistory, onStationSelected); both callbacks share one type, so swapping them
    // would still compile but would invert select and remove.
    HistoryStationList(
        stations, modifier, removeStationHistory, onStationSelected
    )
}

@Composable
private fun HistoryStationList(
    stations: List<StationUi>,
    modifier: Modifier = Modifier,
    removeStationHistory: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // This leading item is always emitted but holds a spacer only when there are stations, so
        // an empty history leaves a bare white column with no top gap.
        item {
            if (stations.isNotEmpty()) {
                Spacer(modifier = Modifier.height(spacingSm))
            }
        }
        // Rows are addressed by position: with three stations, indices 0 to 2 each render
        // stations[index] with the same two callbacks.
        items(stations.size) { index ->
            HistoryItem(
                station = stations[index],
                removeStationHistory = removeStationHistory,
                onStationSelected = onStationSelected,
            )
        }
    }
}

@Composable
private fun HistoryItem(
    station: StationUi,
    modifier: Modifier = Modifier,
    removeStationHistory: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit
) {
    // Padding comes after clickable in the chain, so the ripple and touch area cover the padded
    // row, not just its content.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = { onStationSelected.invoke(station) }
            )
            .padding(spacingLg),
        horizontalArrangement = Arrangement.spacedBy(spacingLg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 36dp circle filled with carbon_050 and centred behind the station drawable.
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(carbon_050, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_station), contentDescription = ""
            )
        }
        // weight(1f) gives the text column all width left after the icon box and clear icon, so a
        // long title wraps instead of pushing the clear icon out of the row.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacingSm),
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            TitleStation(
                station,
                Modifier,
                2
            )
            // clearAndSetSemantics replaces this section's semantics with an empty description, so
            // accessibility services do not read the transporter children.
            TransporterSection(
                modifier = Modifier.clearAndSetSemantics { contentDescription = "" },
                transporters = station.transporters
            )
        }

        // The icon has its own clickable, which consumes its taps, so removing a station does not
        // also fire the row's onStationSelected.
        Icon(
            painter = painterResource(id = R.drawable.baseline_clear_24),
            contentDescription = stringResource(id = R.string.remove),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = defaultRipple(),
                    onClick = { removeStationHistory(station) }
                ),
            tint = carbon_400
        )
    }
}

/*
 * Shows the results of a station search. SearchStationView collects the view model's search UI
 * state and builds callbacks that send favorite changes and selections back to the view model.
 * SearchStationList then shows either an empty-state picture with a message or a lazy list of
 * clickable rows. Each row wraps BaseStationItem and passes the favorite callbacks to it
 * unchanged. State flows down from the view model, and user events flow back up through the
 * lambdas.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.serach

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing5XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing6XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.BaseStationItem

@Composable
fun SearchStationView(
    modifier: Modifier = Modifier,
    viewModel: StationViewModel,
    onStationSelected: (StationUi) -> Unit
) {
    // Collection pauses when the lifecycle falls below STARTED. Each new emission recomposes this
    // function with the latest station list.
    val state by viewModel.uiStateSearch.collectAsStateWithLifecycle()
    val list = state.stationUi
    val removeFavorite: (StationUi) -> Unit = { station -> viewModel.removeFavoriteStation(station) }
    val addFavorite: (StationUi) -> Unit = { station -> viewModel.addFavoriteStation(station) }
    // A selection does two things in order: it first notifies the caller, then asks the view model
    // to update its history with the same station.
    val selectStation: (StationUi) -> Unit = { station ->
        onStationSelected(station)
        viewModel.updateHistoryIndex(station)
    }
    SearchStationList(modifier, list, removeFavorite, addFavorite, selectStation)
}

@Composable
fun SearchStationList(
    modifier: Modifier,
    list: List<StationUi>,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit
) {
    // An empty list, such as a search with no matches, shows the empty state instead of an empty
    // LazyColumn. The modifier passed in is not forwarded to EmptySearchList, so the empty state
    // always uses its own default Modifier.
    if (list.isEmpty()) {
        EmptySearchList()
    } else {
        SearchListView(
            modifier = modifier,
            list = list,
            removeFavorite = removeFavorite,
            addFavorite = addFavorite,
            onStationSelected = onStationSelected
        )
    }
}

@Composable
private fun EmptySearchList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(top = spacing5XL)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(spacingSm),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable is forced into a 96 by 96 dp box. FillBounds stretches it to fill that box
        // whatever its own aspect ratio is.
        Image(
            painter = painterResource(id = R.drawable.ic_search_empty_state),
            contentDescription = stringResource(id = R.string.access_favorite_image),
            modifier = Modifier.Companion
                .width(96.dp)
                .height(96.dp),
            contentScale = ContentScale.Companion.FillBounds
        )

        Text(
            text = stringResource(id = R.string.label_empty_search_stop),
            modifier = Modifier.padding(
                start = spacing6XL,
                top = spacingMd,
                end = spacing6XL
            ),
            color = blackCarbon,
            textAlign = TextAlign.Center,
            style = bodyMediumHeavy,
        )
    }
}


@Composable
fun SearchListView(
    modifier: Modifier,
    list: List<StationUi>,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacingLg)
    ) {
        // The items call gets no key, so rows are identified by their position in the list. Every
        // station, including the last one, gets a divider after its row.
        items(list) { station ->
            SearchStationItem(station, removeFavorite, addFavorite, onStationSelected)
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = spacingMd)
            )
        }
    }
}

@Composable
fun SearchStationItem(
    stationUi: StationUi,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit
) {
    // remember keeps the same interaction source across recompositions, so the ripple's pressed
    // state is not lost when the row recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = defaultRipple()
    // The clickable modifier comes before padding, so the horizontal padding and the trailing
    // Spacer are part of the tap target as well.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = {
                    onStationSelected(stationUi)
                }
            )
            .padding(horizontal = spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        // The two favorite callbacks go to BaseStationItem without changes; this row only handles
        // taps for selection.
        BaseStationItem(stationUi, maxLines = 2, removeFavorite = removeFavorite, addFavorite = addFavorite)
        // The Spacer sits inside the clickable Column, so the gap below each row also counts as
        // part of that row's tap area.
        Spacer(modifier = Modifier.height(spacingMd))
    }
}

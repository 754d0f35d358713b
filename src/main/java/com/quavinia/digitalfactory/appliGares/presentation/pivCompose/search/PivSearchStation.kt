/*
 * Shows a full-height modal bottom sheet where the user picks a station for the departure or
 * arrival filter, driven by a Hilt view model whose state flow decides what the sheet shows. When
 * the sheet first composes, the view model's search text is cleared and its stops and favourite
 * sections for the given uic are loaded. Each keystroke is then forwarded to the view model. The
 * returned displayType selects one of three bodies: favourite destinations, search results (with a
 * progress bar or an empty-state page when there are no rows), or a no-favourites message. Each
 * search row highlights the typed text inside the station name and hands the tapped stop back
 * through the caller's callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderSearch
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.presentation.stationList.serach.SearchStationUtils

/**
 * isDeparture picks the colours and labels for departure or arrival. Picking a station only calls
 * onStationClicked; the sheet itself closes only through onDismiss.
 */
@ExperimentalMaterial3Api
@Composable
fun SearchStation(isDeparture: Boolean,
                  uic: String,
                  onDismiss: () -> Unit,
                  onClear: () -> Unit,
                  onStationClicked: (PivStopUi) -> Unit,
                  onRemoveDestinationIconClicked: (String,String,String) -> Unit,
                  onFavouriteStationClickedTracking: (Boolean,String) -> Unit) {

    // The same colour resource is used for the sheet container, the search header background and
    // the loading bar, so the three always match.
    val headerColorBg = if(isDeparture) R.color.piv_depart_color else R.color.piv_arrival_color

    val title = if(isDeparture) stringResource(R.string.label_filter_departure) else stringResource(R.string.label_filter_arrivals)
    val accessibilityLabel = if(isDeparture) stringResource(R.string.access_piv_filter_where_to_go) else stringResource(R.string.access_piv_filter_where_to_go_arrival)

    // The view model comes from the enclosing ViewModelStoreOwner rather than being created for
    // each sheet, which is why its text is reset in the effect below.
    val searchStationViewModel: PivSearchStationViewModel = hiltViewModel()
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the body below.
    val searchState by searchStationViewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once each time the sheet enters composition and not on
    // recomposition; a later change of uic does not restart it. The text is cleared before both
    // loads are started.
    LaunchedEffect(Unit){
        searchStationViewModel.onTextChanged("")
        searchStationViewModel.getAllStops(uic)
        searchStationViewModel.getFavouriteSectionItems(uic)
    }

    // With skipPartiallyExpanded set, the sheet opens straight to full height with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // onDismissRequest fires when the user swipes the sheet down, taps outside it or presses back;
    // the empty dragHandle removes the default handle.
    ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                    .fillMaxHeight()
                    .systemBarsPadding(),
            sheetState = sheetState,
            containerColor = colorResource(headerColorBg),
            dragHandle = {}
    ) {
        // The white column covers the coloured container, so the sheet colour shows only where the
        // column does not reach.
        Column (
                modifier = Modifier
                            .fillMaxSize()
                            .background(color = Color.White)
        ) {
            // onClear only calls the caller's callback; the view model text changes only through
            // onValueChanged. The tracking and focus hooks are left as no-ops here.
            CustomHeaderSearch(
                    backgroundColorRes = headerColorBg,
                    textColor = Color.White,
                    label = title,
                    accessText = accessibilityLabel,
                    isVisible = true,
                    onDismiss = onDismiss,
                    onClear = onClear,
                    onValueChanged = { text -> searchStationViewModel.onTextChanged(text) },
                    leadingIconColor = Color.White,
                    clickOnWhatsAppBotTracking = {},
                    onFocusChanged = {}
            )
            Column(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()) {

                // Only the branch matching the current displayType is composed, so switching type
                // replaces the whole body.
                when (searchState.displayType) {
                    DisplayType.FAVORITE_LIST -> {
                        // The favourites header is shown even when favoriteList is empty.
                        DisplayHeaderFavoriteDestination()
                        if(searchState.favoriteList.isNotEmpty()) {
                            LazyColumn {
                                // Rows are addressed by index with no stable key, so row identity
                                // follows position in the list.
                                items(searchState.favoriteList.size) { index ->
                                    val stationUi = searchState.favoriteList[index]
                                    // A station tap first forwards the station, then reports the
                                    // tracking flag with that station's name.
                                    DisplayFavouriteDestinationList(
                                            favouriteDestinationSection = stationUi,
                                            onStationClicked = { favoriteStation,isTracking->
                                                onStationClicked(favoriteStation)
                                                onFavouriteStationClickedTracking(isTracking,favoriteStation.stationName)
                                                               },
                                            onRemoveDestinationIconClicked = { stationUic: String,
                                                                                    destinationUic: String,
                                                                                    destinationName: String->
                                                onRemoveDestinationIconClicked(stationUic, destinationUic, destinationName)
                                            },
                                            isDeparture = isDeparture)

                                }
                            }
                        }
                    }
                    DisplayType.SEARCH_LIST -> {
                        // Result rows take priority over the loading state: if earlier results are
                        // still present, no progress bar is shown.
                        if(searchState.stations.isNotEmpty()) {
                            LazyColumn {
                                items(searchState.stations.size) { index ->
                                    val stationUi = searchState.stations[index]
                                    ItemPivStation(stationUi, searchState.searchedText
                                    ) { pickedStation ->
                                        onStationClicked(pickedStation)
                                    }
                                }
                            }
                        } else {
                            // With no rows, a thin 3 dp bar is shown while loading, and the
                            // empty-state page once loading is over.
                            if (searchState.isLoading) {
                                LinearProgressIndicator(
                                        modifier = Modifier
                                                .fillMaxWidth()
                                                .height(3.dp),
                                        color = colorResource(headerColorBg),
                                        trackColor = Color.White
                                )
                            } else {
                                PageEmptyState(
                                        message = stringResource(R.string.label_empty_search_stop),
                                        icon = R.drawable.ic_train_empty_state
                                )
                            }
                        }
                    }

                    DisplayType.EMPTY_FAVORITE_LIST -> {
                        // Shown when the view model reports that no favourite destination exists;
                        // isDeparture picks the variant.
                        NoFavouriteDestinationExisted(isDeparture)
                    }
                }
            }

        }

    }
}

/**
 * A single result row. Tapping anywhere on it passes its own PivStopUi to onStationClicked.
 */
@Composable
fun ItemPivStation(ui: PivStopUi,
                   searchedText: String,
                   onStationClicked: (PivStopUi) -> Unit) {
    ConstraintLayout(modifier = Modifier.clickable {
        onStationClicked(ui)
    }) {
        // Two references: the label is pinned to the top, and the divider is chained below it.
        val (textViewLabel, divider) = createRefs()

        // span styles highlighting the searched text inside the station name
        val annotatedString: List<AnnotatedString.Range<SpanStyle>> = SearchStationUtils.getAnnotatedString(searchedText, ui.stationName)

        // The span ranges come from SearchStationUtils for this name and query, and each must fall
        // within stationName for AnnotatedString to accept it.
        Text(text = AnnotatedString(ui.stationName, annotatedString), modifier = Modifier
                .padding(start = 10.dp, top = 17.dp, end = 10.dp)
                .constrainAs(textViewLabel) {
                    // The label spans the parent's full width and wraps its height to the text.
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.top)
                    height = Dimension.preferredWrapContent
                    width = Dimension.matchParent
                },
                color = colorResource(R.color.blackCarbon),
                textAlign = TextAlign.Start,
                style = mediumLabel.copy(fontSize = 16.sp))

        // The divider sits 18 dp under the label and is pinned to the parent's bottom, so it sets
        // the row's lower edge.
        Divider(modifier = Modifier
                .padding(start = 10.dp, top = 18.dp, end = 10.dp)
                .constrainAs(divider) {
                    top.linkTo(textViewLabel.bottom)
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                    width = Dimension.matchParent
                },
                color = colorResource(R.color.divider_color))
    }
}

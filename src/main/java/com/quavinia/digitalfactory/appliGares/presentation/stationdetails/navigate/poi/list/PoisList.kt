/*
 * Shows a station's points of interest from a CategoriesViewState. While the state is loading, a
 * thin bar sits above the content. The content is one of four things: an error message, a
 * two-column grid of cards grouped by category, a no-search-result message or a no-POI message.
 * PoiScreen chooses which one to show and fires the caller's tracking and ready callbacks.
 * PoiListPageSuccess draws the grid and reports the grid's vertical offset through onTitleHeight.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CategoriesViewState

@Composable
fun PoiScreen(
    poiCardsViewState: CategoriesViewState,
    onItemSelected: (String, String) -> Unit,
    onPoiListReady: () -> Unit,
    modifier: Modifier = Modifier,
    emptyStateTracking: () -> Unit,
    onTitleHeight: (Dp) -> Unit,
) {
    Box(
        modifier = modifier
    ) {
        // The bar is drawn in the same Box as the branch below, not instead of it, so a loading
        // state can show the bar over a list or message.
        if (poiCardsViewState.isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = colorResource(id = R.color.colorPrimary),
                trackColor = Color.White
            )
        }

        when {
            // Branches are checked in order, so an error hides any list, and a non-empty list wins
            // over both empty-state flags. If no flag is set and the list is empty, nothing but
            // the Box is drawn.
            poiCardsViewState.isError -> {
                PageEmptyState(
                    message = stringResource(id = R.string.generic_error),
                    icon = R.drawable.logo_sncf
                )
            }

            poiCardsViewState.poiList.isNotEmpty() -> {
                // This call sits directly in composition, so it runs again on every recomposition
                // that reaches this branch. The search tracking below is different: it is wrapped
                // in LaunchedEffect.
                onPoiListReady()
                PoiListPageSuccess(
                    pointsOfInterest = poiCardsViewState.poiList,
                    onItemSelected = onItemSelected,
                    onTitleHeight = onTitleHeight
                )
            }

            poiCardsViewState.noFoundSearchState -> {
                PageEmptyState(
                    message = stringResource(id = R.string.empty_search_text_wallet),
                    icon = R.drawable.search_not_found_icon
                )
                // Keyed on Unit, so tracking fires once each time this branch enters composition.
                // It fires again only after the branch is left and re-entered.
                LaunchedEffect(Unit) {
                    emptyStateTracking()
                }
            }

            poiCardsViewState.stationWithoutPoi -> {
                PageEmptyState(
                    message = stringResource(id = R.string.station_without_poi),
                    icon = R.drawable.search_not_found_icon
                )
            }
        }
    }
}

@Composable
fun PoiListPageSuccess(pointsOfInterest: Map<String, List<CardComponent?>>, onItemSelected: (String, String) -> Unit, modifier: Modifier = Modifier, onTitleHeight: (Dp) -> Unit) {
    // PoiScreen never reaches this fallback, because it only calls with a non-empty map.
    if(pointsOfInterest.isEmpty()) {
        PageEmptyState(
            message = "Point of interest empty",
            icon = com.quavinia.digitalfactory.appliGares.R.drawable.logo_sncf,
            modifier,
        )
    } else {
        val lazyGridState = rememberLazyGridState()
        // Map keys compare as sets. The grid jumps back to the top only when the set of category
        // names changes. Card changes inside the same categories keep the scroll position.
        LaunchedEffect(key1 = pointsOfInterest.keys) {
            lazyGridState.scrollToItem(0, 0)
        }
        val localDensity = LocalDensity.current
        Column (modifier = modifier.padding(horizontal = 16.dp)){
            Row (
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.poi_list_title),
                    style = MaterialTheme.typography.bodyLarge,
                    color = blackCarbon
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        val yPosition = with(localDensity) {
                            // Pixels are converted to dp with the current density, so at density
                            // 2.0, 100 px becomes 50 dp. The grid's position in the Column is the
                            // title row's height plus the 16 dp spacer.
                            coordinates.positionInParent().y.toDp()
                        }
                        // Called on every layout pass that positions the grid, so the receiver may
                        // get the same value many times.
                        onTitleHeight(yPosition)
                    },
                state = lazyGridState,
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(bottom = 30.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Categories appear in the map's iteration order. Each header is keyed by its
                // category name, and map keys are unique, so these item keys are unique too.
                pointsOfInterest.forEach { (categoryName, cardList) ->
                    item(
                        key = categoryName,
                        span = {
                            GridItemSpan(maxLineSpan)
                        }
                    ) {
                        // Screen readers announce this formatted description instead of the bare
                        // category name.
                        val description = stringResource(id = R.string.poi_list_title_accessibility, categoryName)
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics {
                                    contentDescription = description
                                },
                            text = categoryName,
                            style = MaterialTheme.typography.titleLarge,
                            color = blackCarbon,
                            textAlign = TextAlign.Start
                        )
                    }
                    // Null cards are dropped, and each remaining card spans one of the two
                    // columns, so cards fill rows in pairs. Only CardPoi receives the selection
                    // callback.
                    items(cardList.filterNotNull(), span = { GridItemSpan(1) }) { poiInList ->
                        when(poiInList) {
                            is CardComponent.CardPoi -> CardPoiView(poiInList, { idPoi, name -> onItemSelected(idPoi, name) })
                            is CardComponent.CardShowAll -> CardPoiShowAll(poiInList)
                        }
                    }
                }
            }
        }


    }
}

@Preview
@Composable
fun PoiScreenPreview() {
    val viewState = CategoriesViewState.initial
    // Arguments are positional: selection, ready, modifier, empty-state tracking, then title
    // height. All callbacks are no-ops, so the preview only shows the branch the initial state
    // selects.
    PoiScreen(viewState, { _, _ -> }, {}, Modifier.height(500.dp), {}, {})
}

/*
 * Shows the user's favorite stations as a list they can reorder by dragging, or an empty-state
 * screen when there are none. FavoritesView asks the view model to load favorites and log the
 * screen once, then collects the view model's favorites state and picks between EmptyFavoritesList
 * and a LazyColumn of Item cards. The LazyListState is shared by the column and by
 * rememberDragDropState and dragContainer, and every move is handed to viewModel.update(from, to).
 * While a row is dragged it is drawn above its neighbours and shifted by the drag state's delta.
 * Each card shows a handle, the station image with its rating, and the title, distance and
 * transporter sections.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Carbon_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing6XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.DistanceSection
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.TitleSection
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.TransporterSection
import com.quavinia.digitalfactory.appliGares.presentation.stationList.rating.CapsuleRating

/**
 * Caller supplies the view model holding favorites state and a callback run when a card is tapped;
 * the caller's modifier is applied only to the non-empty list.
 */
@Composable
fun FavoritesView(
    modifier: Modifier = Modifier,
    viewModel: StationViewModel,
    onStationSelected: (StationUi) -> Unit
) {
    // Keyed on Unit, so this runs once when the view enters composition and not on recompositions;
    // it runs again only if the view leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.getFavorites()
        viewModel.trackFavoritesScreen()
    }

    // Collection runs only while the lifecycle is at least STARTED, so updates made while the
    // screen is hidden show up on return.
    val favorites by viewModel.uiStateFavorite.collectAsStateWithLifecycle()
    // Reading size through derivedStateOf means readers of itemCount recompose only when the count
    // changes. A reorder that keeps, say, 5 items does not trigger them.
    val itemCount by remember { derivedStateOf { favorites.size } }
    val lazyListState = rememberLazyListState()
    // The drag state gets the same LazyListState as the column so it can match touch positions to
    // visible rows; each drop from index `from` to `to` is forwarded to viewModel.update.
    val dragDropState = rememberDragDropState(lazyListState, { from, to -> viewModel.update(from, to) }, itemCount)

    // The empty screen is built from a fresh Modifier, so padding or size from the caller's
    // modifier does not reach it.
    if(favorites.isEmpty()) EmptyFavoritesList(Modifier.background(colorResource(R.color.favorite_grey)))
    else {
        // dragContainer comes first in the chain, so its gesture handling covers the whole column,
        // including the 14dp content padding and the 12dp gaps.
        LazyColumn(
            modifier = modifier
                .dragContainer(dragDropState)
                .background(colorResource(R.color.favorite_grey))
                .fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A row counts as dragged when its index equals draggingItemIndex. After the view
            // model reorders the list, the dragged item's index changes along with it.
            itemsIndexed(favorites) { index, item ->
                val dragging = index == dragDropState.draggingItemIndex
                // Rows that are not dragged get a plain Modifier and keep their normal layout
                // position.
                var draggingModifier: Modifier = Modifier
                if (dragging) {
                    // zIndex 1 draws the dragged row over the rows it passes. The translation is
                    // set inside graphicsLayer, so changes to delta redraw the layer without
                    // recomposing the row.
                    draggingModifier = Modifier
                        .zIndex(1f)
                        .graphicsLayer {
                            translationY = dragDropState.delta
                        }
                }
                // Removal goes straight to the view model; the extra `true` argument is passed as
                // it stands.
                Item(
                    modifier = draggingModifier,
                    station = item,
                    removeFavorite = { viewModel.removeFavoriteStation(it, true) },
                    onStationSelected = onStationSelected,
                    isDragging = dragging
                )
            }
        }
    }
}

/**
 * One favorite card. isDragging only raises the shadow, and the positional offset comes from the
 * caller's modifier.
 */
@Composable
private fun Item(
    modifier: Modifier = Modifier,
    station: StationUi,
    removeFavorite: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit,
    isDragging: Boolean
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // The whole card opens the station on tap. Shadow elevation switches between 6dp while
        // dragging and 0dp at rest, so only the lifted card casts a shadow.
        Card(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = Carbon_100,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onStationSelected(station) }
                .shadow(
                    elevation = (if (isDragging) 6.dp else 0.dp),
                ),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val context = LocalContext.current
                // The handle icon is only a visual cue, centred vertically against the taller
                // image.
                Image(
                    painter = painterResource(id = R.drawable.drag_indicator),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp)
                )
                // SvgDecoder.Factory lets Coil decode SVG station images as well as ordinary
                // bitmaps. The request is rebuilt on each recomposition of the row.
                val imageRequest = ImageRequest.Builder(context)
                    .data(station.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()
                // The rating is layered over the image inside this box, so the two share the same
                // top-start origin.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .padding(start = 4.dp, top = spacingSm, bottom = spacingSm),
                    contentAlignment = Alignment.Companion.TopStart
                ) {
                    // The image is fixed at 100x92dp and stretched with FillBounds, so the aspect
                    // ratio is not kept. The same placeholder shows while loading, on a failed
                    // load, and when the URL is null.
                    AsyncImage(
                        model = imageRequest,
                        modifier = Modifier
                            .width(100.dp)
                            .height(92.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null,
                        placeholder = painterResource(R.drawable.ic_station_place_holder),
                        error = painterResource(R.drawable.ic_station_place_holder),
                        fallback = painterResource(R.drawable.ic_station_place_holder)
                    )
                    // The rating capsule sits in the image's top-end corner with 10dp inset, and
                    // the review count is hidden.
                    CapsuleRating(
                        rating = station.rating,
                        reviews = station.reviews,
                        gareName = station.name,
                        showReviews = false,
                        modifier = Modifier
                            .align(Alignment.Companion.TopEnd)
                            .padding(10.dp)
                    )
                }
                // weight(1f) gives the text column all the width left after the handle and the
                // image.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = spacingSm, top = spacingSm, end = spacingLg, bottom = spacingSm),
                    verticalArrangement = Arrangement.spacedBy(spacingSm),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Titles are capped at 2 lines to keep card heights consistent; the remove
                    // action is handled inside this section.
                    TitleSection(
                        station = station,
                        removeFavorite = removeFavorite,
                        maxLines = 2,
                        clickWithoutBounce = true
                    )
                    DistanceSection(distance = station.distance)
                    TransporterSection(transporters = station.transporters)
                }
            }
        }
    }
}

/**
 * Empty state with an illustration, then a title and an explanation underneath.
 */
@Composable
private fun EmptyFavoritesList(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .padding(top = spacing2Xl)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_empty_favorite),
            contentDescription = stringResource(R.string.access_favorite_image),
            modifier = Modifier
                .width(96.dp)
                .height(96.dp),
            contentScale = ContentScale.FillBounds
        )
                // clearAndSetSemantics replaces the two Text nodes with one description, so a
                // screen reader reads title and body as a single phrase. The block is not
                // composable, so it uses context.getString instead of stringResource.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            contentDescription = context.getString(R.string.favorite_empty_title) +
                                    " " +
                                    context.getString(R.string.favorite_empty_text)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Text(
                        text = stringResource(R.string.favorite_empty_title),
                        style = bodyMediumHeavy,
                        color = blackCarbon,
                        modifier = Modifier.padding(top= spacing2Xl)
                    )
                    // The long explanation is centred with wide side padding so it wraps into a
                    // narrow block under the title.
                    Text(
                        text = stringResource(R.string.favorite_empty_text),
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Center,
                        color = blackCarbon,
                        modifier = Modifier.padding(start = spacing6XL, top = spacingMd, end = spacing6XL)
                    )
        }
    }
}

/*
 * Renders the nearest-stations screen from the view model's `uiStateNearest` flow inside a grey
 * full-screen box. The initial state asks the user to turn on location, loading shows a thin
 * progress bar, and success or network-restored shows a lazy list of station cards. Each card
 * sends favorite toggles and taps back to `StationViewModel` and the caller's `onStationSelected`.
 * Error, network-error and refresh states draw nothing, so only the grey background shows.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.nearest

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.primary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.BaseStationItem
import com.quavinia.digitalfactory.appliGares.presentation.stationList.rating.CapsuleRating

@Composable
fun NearestStationView(
    modifier: Modifier = Modifier,
    viewModel: StationViewModel,
    onStationSelected: (StationUi) -> Unit
) {
    // Keyed on `Unit`, so screen tracking fires once each time this view enters composition and
    // not on every state change.
    LaunchedEffect(Unit) {
        viewModel.trackingNearestScreen()
    }

    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // `when` below.
    val state by viewModel.uiStateNearest.collectAsStateWithLifecycle()

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.favorite_grey)),
        contentAlignment = Alignment.TopStart
    ) {
        // A local `val` gives one stable value for the whole `when` and can be smart cast, which
        // the delegated `state` property cannot.
        when (val uiState = state) {
            is UiState.Error -> Unit
            // Like `Error` above, this state shows nothing here; it leaves the grey background
            // empty.
            UiState.ErrorNetwork -> Unit
            // The button only calls `activateLocation`; which state follows is decided by the view
            // model.
            UiState.InitialState -> GpsView(
                onClick = {
                    viewModel.activateLocation()
                }
            )

            UiState.Loading -> Loading()
            // Switching to this state removes any list already shown, because the list is composed
            // only in the branch below.
            UiState.RefreshData -> Unit
            is UiState.NetworkRestored, is UiState.Success -> {
                // A null result becomes an empty list, so the screen shows an empty white list
                // rather than failing.
                val list = uiState.mapToData() ?: emptyList()
                NearestListView(
                    list = list,
                    removeFavorite = {
                        viewModel.removeFavoriteStation(it)
                    },
                    addFavorite = {
                        viewModel.addFavoriteStation(it)
                    },
                    onStationSelected = {
                        onStationSelected(it)
                        viewModel.trackingItemListGareClick(false, it.name)
                    }
                )
            }
        }
    }
}

/**
 * Shows the prompt to activate location: an icon, a title and text read out as one description,
 * and a primary-coloured button that calls `onClick`.
 */
@Composable
private fun GpsView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = spacing2Xl),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.pin_proximity_icon),
            contentDescription = stringResource(id = R.string.access_favorite_image),
        )

        // The context is read here because the semantics lambda below is not composable, so
        // `stringResource` cannot be called inside it.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing2Xl)
                // Title and text are announced together as a single description
                .clearAndSetSemantics {
                    contentDescription =
                        context.getString(R.string.proximity_title) + " " + context.getString(
                            R.string.proximity_text
                        )
                },
            verticalArrangement = Arrangement.spacedBy(spacingMd),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.proximity_title),
                color = blackCarbon,
                style = bodyMediumHeavy
            )
            Text(
                text = stringResource(id = R.string.proximity_text),
                color = blackCarbon,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
            )
        }

        // The minimum height of 48 dp keeps the touch target at the common accessibility size even
        // with short labels.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(top = spacingMd)
                .defaultMinSize(minWidth = 233.dp, minHeight = 48.dp),
            colors = ButtonDefaults.buttonColors(containerColor = primary),
        ) {
            Text(text = stringResource(id = R.string.activate_location))
        }
    }
}

@Composable
private fun Loading() {
    // The 3 dp column limits the indicator's height, and the parent box's `TopStart` alignment
    // pins it to the top edge.
    Column(modifier = Modifier.height(3.dp)) {
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp),
            color = colorResource(id = R.color.colorPrimary),
            trackColor = Color.White
        )
    }
}

@Composable
private fun NearestListView(
    modifier: Modifier = Modifier,
    list: List<StationUi>,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit,
) {
    // The white background covers the parent's grey wherever the list is shown, including when it
    // is empty.
    LazyColumn(modifier = modifier.fillMaxSize().background(Color.White)) {
        // Items are addressed by index with no key, so state remembered inside an item stays with
        // its position if the list is reordered.
        items(list.size) { index ->
            NearestViewItem(
                ui = list[index],
                removeFavorite = removeFavorite,
                addFavorite = addFavorite,
                onStationSelected = onStationSelected,
            )
        }
    }
}

/**
 * One station card: a 156 dp cropped image with a rating capsule overlaid, then the shared station
 * row with favorite actions; tapping anywhere on the card passes `ui` to `onStationSelected`.
 */
@Composable
internal fun NearestViewItem(
    modifier: Modifier = Modifier,
    ui: StationUi,
    removeFavorite: (StationUi) -> Unit,
    addFavorite: (StationUi) -> Unit,
    onStationSelected: (StationUi) -> Unit
) {
    // Remembering the source keeps the same press and ripple state across recompositions of this
    // card.
    val source = remember { MutableInteractionSource() }
    val indication = defaultRipple()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = indication,
                onClick = {
                    onStationSelected(ui)
                }
            )
            .padding(horizontal = spacingLg)
    ) {
        val context = LocalContext.current
        // The request is rebuilt on each recomposition and decodes the image URL with Coil's SVG
        // decoder.
        val request = ImageRequest.Builder(context)
            .data(ui.imageUrl)
            .decoderFactory(SvgDecoder.Factory())
            .build()

        // The clip here is applied before the padding, so it rounds the outer bounds; the image
        // below applies its own rounded clip as well.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .padding(top = spacingSm, bottom = spacingSm)) {
            // In Coil, the placeholder shows while loading, `error` shows after a failed load, and
            // `fallback` shows when the data is null; all three use the same wide station
            // drawable.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(156.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(id = R.drawable.ic_station_holder_wide),
                error = painterResource(id = R.drawable.ic_station_holder_wide),
                fallback = painterResource(id = R.drawable.ic_station_holder_wide),
                contentScale = ContentScale.Crop
            )

            // The capsule sits in the image's top-end corner with a 10 dp inset, and the review
            // count is hidden.
            CapsuleRating(
                rating = ui.rating,
                reviews = ui.reviews,
                gareName = ui.name,
                showReviews = false,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp)
            )
        }
        Spacer(Modifier.height(spacingMd))
        // The station row limits its text to two lines and receives the favorite callbacks
        // unchanged.
        BaseStationItem(
            station = ui,
            maxLines = 2,
            removeFavorite = removeFavorite,
            addFavorite = addFavorite
        )
        // The bottom spacer separates this card from the next one in the list.
        Spacer(modifier = Modifier.height(spacingLg))
    }
}

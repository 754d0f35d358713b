/*
 * Draws the departures or arrivals board for the current station. The top row holds either a
 * destination search field or the chosen destination, next to a schedule button. Below it come the
 * transport filters, loading placeholders, the list or an empty message, a pull-to-refresh
 * indicator, a refresh hint arrow, and on demand a time picker and a station search overlay. The
 * view model supplies the data and the current station. Local remembered state holds what the user
 * picked: the destination, the date and whether the search is open. User actions call the view
 * model to change the refresh cycle or favourites and to send tracking events, and the view
 * model's new state then decides which branches render.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basePivViewModel.PivStateManagerViewModel
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.filter.FiltersViewCompose
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.pivList.PivList
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker.PivScheduleView
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker.PivTimePicker
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker.SelectedDate
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.SearchStation
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivStopUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.shimmer.FilterShimmerLoaderView
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.shimmer.ShimmerLoaderView

/**
 * Top-level and without a visibility modifier, so it is public and readable from other files as a
 * compile-time constant.
 */
const val Z_INDEX_TOOLTIP = 5f

/**
 * The screen has three sources of state: flows from the view model, local remembered state, and
 * the flags passed in by the caller. isDeparture switches wording, tracking and which end of a
 * journey is shown. When isStationChanged becomes true, the chosen destination is cleared.
 * onShouldHideHeader passes on the scroll-driven hide flag that PivList reports.
 */
@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalMaterial3Api::class
)
@Composable
internal fun PivScreen(
    modifier: Modifier,
    viewModel: PivStateManagerViewModel,
    @StringRes stationNameLabelRes: Int,
    @StringRes searchPlaceholderRes: Int,
    isDeparture: Boolean,
    screenType: ScreenType,
    goToPivDetails: (PivDetailsState) -> Unit,
    isStationChanged: Boolean,
    onShouldHideHeader: (Boolean) -> Unit,
) {

    // Set true only by the search field's click and set false by the overlay's dismiss or by
    // picking a station.
    var showSearchScreen by remember {
        mutableStateOf(false)
    }

    // An empty stationName means no destination filter. It decides between the search field and
    // the chosen-stop chip, and it also gates the shimmer loaders and the choice of empty-state
    // text.
    var selectedStop by remember {
        mutableStateOf(PivStopUi.initialValue)
    }

    // Shown by the schedule button and preselected in the picker. Only the picker's onTimeSelected
    // callback changes it.
    var selectedDate by remember {
        mutableStateOf(SelectedDate.initialValue)
    }

    // Written by PivList's onScroll. Both effects keyed on it rerun on every change.
    var shouldHideHeader by remember {
        mutableStateOf(false)
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // board does not recompose in the background.
    val pivViewState by viewModel.state.collectAsStateWithLifecycle()

    // The station whose board is shown. Its name and uic feed tracking, the search overlay and the
    // details screen.
    val selectedPivOnFromStop by viewModel.currentStation.collectAsStateWithLifecycle()

    // Also runs on first composition, so the caller receives the initial false before any scroll.
    LaunchedEffect(key1 = shouldHideHeader) {
        onShouldHideHeader(shouldHideHeader)
    }

    // Runs on first composition and again on every switch between departures and arrivals. It
    // resets the view model and logs which board is now shown.
    LaunchedEffect(key1 = isDeparture) {
        viewModel.reset()
        viewModel.trackArrivalsDeparturesEvent(isDeparture)
    }

    // The resume block registers nothing else. onPauseOrDispose runs when the lifecycle pauses or
    // this composable leaves composition, so refreshing stops whenever the screen is not resumed.
    LifecycleResumeEffect(Unit) {
        onPauseOrDispose {
            viewModel.stopRefresh()
        }
    }

    // Acts only when the flag turns true. Only the local selectedStop is cleared here; no view
    // model call is made.
    LaunchedEffect(key1 = isStationChanged) {
        if (isStationChanged) {
            selectedStop = PivStopUi.initialValue
        }
    }

    // The refreshing argument is a constant false, so the indicator shows only while the user
    // drags and is never held open. A completed pull starts the view model refresh and the scroll
    // tracking.
    val pullRefreshState = rememberPullRefreshState(false, onRefresh = {
        viewModel.apply {
            swipeToRefresh()
            scrollOnPivPageTracking()
        }
    })
    val offsetY = remember { Animatable(0f) }
    // Animates to 0 when the header is hidden and to 1 when it is shown, over 800 ms. A new key
    // change restarts the effect and cancels the animation still running.
    LaunchedEffect(key1 = shouldHideHeader) {
        offsetY.animateTo(if (shouldHideHeader) 0f else 1f, tween(durationMillis = 800))
    }
    // The Box layers the column, the pull indicator and the refresh arrow. pullRefresh on the
    // outer Box picks up nested scroll from the list inside.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .animateContentSize()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The left element has weight 1f and fills the width the fixed-height schedule button
            // leaves free.
            Row(
                modifier = Modifier
                    .background(colorResource(screenType.colorResId))
                    .animateContentSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                if (selectedStop.stationName.isNotEmpty()) {
                    // Each favourite callback first copies selectedStop with the new flag so the
                    // star flips at once, then persists the change through the view model. Later
                    // reads of selectedStop see the copy, whose uic and stationName are unchanged.
                    // onClear sends tracking before resetting, so the event still carries the old
                    // station name.
                    SelectedStop(modifier = Modifier.weight(1f), pivStationUi = selectedStop, isDeparture = isDeparture,
                        color =  Color.Transparent,
                        onRemoveFavorite = {
                            // update UI locally
                            selectedStop = selectedStop.copy(isFavorite = false)
                            viewModel.removeFavouriteDestination(selectedStop.uic)
                            viewModel.clickRemoveFavoriteDestination(
                                isDeparture,
                                selectedStop.stationName
                            )
                        }, onAddFavorite = {
                            // update UI locally
                            selectedStop = selectedStop.copy(isFavorite = true)
                            viewModel.saveFavouriteDestination(
                                selectedStop.stationName,
                                selectedStop.uic,
                                true
                            )
                            viewModel.clickSelectFavoriteDestination(
                                isDeparture,
                                selectedStop.stationName
                            )

                        }, onClear = {
                            viewModel.sendOnClearTracking(
                                isDeparture,
                                selectedStop.stationName
                            )
                            viewModel.resetDestination()
                            selectedStop = PivStopUi.initialValue
                        })

                } else {
                    // Opens the search overlay and tracks the opening with the current station's
                    // name, not a destination name.
                    Search(modifier = Modifier.weight(1f), text = stringResource(stationNameLabelRes),
                        backgroundColor = colorResource(screenType.colorResId),
                        accessText = stringResource(searchPlaceholderRes)
                    ) {
                        showSearchScreen = true
                        viewModel.trackOpenSearchStation(
                            isDeparture,
                            selectedPivOnFromStop.name
                        )
                    }
                }
                // Picker visibility is kept in the view model state, not here. The click only asks
                // the view model to raise showTimePicker, which the block below reads.
                PivScheduleView(
                    Modifier
                        .height(52.dp)
                        .padding(end = spacingLg)
                        .background(
                            color = colorResource(screenType.selectedStopBgColor),
                            RoundedCornerShape(8.dp)
                        ), onClick = {
                        viewModel.showOrHideTimePicker(true)
                        viewModel.clickTimePickerTracking(
                            isDeparture,
                        )
                    },
                    selectedDate
                )
            }

            Divider()
            // The State object itself is passed, not its value. Every filter click reaches
            // filtersClick, but the transport-category tracking is sent only when the inferred
            // category is non-null.
            if (pivViewState.pivList.isNotEmpty()) {
                val selectedPivTab =
                    viewModel.selectedFilter.collectAsStateWithLifecycle()

                FiltersViewCompose(
                    isDeparture,
                    filterSelected = selectedPivTab,
                    filtersList = pivViewState.listOfFilters,
                    onClickListener = { filterCategory, inferredTransportCategory ->
                        Log.d("FiltersViewCompose --> ", "$filterCategory $inferredTransportCategory")
                        viewModel.filtersClick(filterCategory)
                        inferredTransportCategory?.let {
                            viewModel.clickOnFilterByTransportCategory(
                                filterCategory = it
                            )
                        }
                    }, modifier = Modifier
                        .background(colorResource(screenType.colorResId))
                        .fillMaxWidth()
                        .height(60.dp)
                )
            }

            // The same three conditions guard the shimmer below: loading, no rows and no
            // destination. With a destination chosen, a load that starts with an empty list shows
            // neither shimmer nor empty state, because the empty state also needs isLoading to be
            // false.
            if (pivViewState.isLoading && pivViewState.pivList.isEmpty() && selectedStop.stationName.isEmpty())
                FilterShimmerLoaderView(color = colorResource(id = screenType.colorResId))

            //Show the Shimmer loader view while the list is loading and still empty
            if (pivViewState.isLoading && pivViewState.pivList.isEmpty() && selectedStop.stationName.isEmpty()) {
                Divider()
                ShimmerLoaderView(color = colorResource(id = screenType.colorResId))
            }

            // When rows already exist, a reload keeps them on screen and only adds the 2 dp
            // progress bar above them.
            if (pivViewState.pivList.isNotEmpty()) {
                if (pivViewState.isLoading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        color = colorResource(screenType.listColorResId),
                        trackColor = Color.White
                    )
                }
                // For departures the row's destination is the other station, for arrivals its
                // origin. The same value goes to tracking and to PivDetailsState, and onScroll
                // feeds shouldHideHeader.
                PivList(
                    modifier = Modifier,
                    pivList = pivViewState.pivList,
                    backgroundColor = colorResource(screenType.listColorResId),
                    onItemClicked = { pivUi ->
                        val stationDestinationName =
                            if (isDeparture) pivUi.destination else pivUi.origin
                        viewModel.trackOnPivItemClick(
                            stationName = selectedPivOnFromStop.name,
                            isDeparture = isDeparture,
                            transporterName = pivUi.trainType,
                            originName = stationDestinationName,
                        )

                        goToPivDetails.invoke(
                            PivDetailsState(
                                stationUic = selectedPivOnFromStop.uic,
                                stationName = selectedPivOnFromStop.name,
                                trainNumber = pivUi.trainNumber,
                                trainType = pivUi.trainType,
                                destination = stationDestinationName,
                                pivUi.departureDateTime,
                                isDeparture,
                                pivUi.trainDetailsTitle
                            )
                        )
                    },
                    onScroll = {
                        shouldHideHeader = it
                    },
                    isStationChanged = isStationChanged
                )
            } else if (pivViewState.isLoading.not()) {
                // Reached only with no rows and no load running.
                ConfigEmptyState(
                    isDeparture,
                    selectedPivOnFromStop.name,
                    selectedStop.stationName
                )
            }
        }
        // Declared after the Column, so it draws on top of the list at the top center.
        PullRefreshIndicator(
            false,
            pullRefreshState, Modifier
                .align(Alignment.TopCenter)
                .padding(top = keyLine24),
            backgroundColor = Color.White
        )

        // Needs both existing rows and the view model's shouldShowRefreshArrow flag. The 35 dp
        // white circle sits 125 dp below the top, above the list.
        if (pivViewState.pivList.isNotEmpty() && pivViewState.shouldShowRefreshArrow) {
            Box(
                modifier = Modifier
                    .padding(top = 125.dp)
                    .size(35.dp)
                    .align(Alignment.TopCenter)
                    .clip(CircleShape)
                    .background(Color.White)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.arrow_tuto_refresh),
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .align(Alignment.Center)
                )
            }


        }

    }
    // The picker sits outside the Box and opens from view model state. Both labels are read here
    // because stringResource is composable and cannot be called inside the non-composable
    // onTimeSelected lambda.
    if (pivViewState.showTimePicker) {
        val stringToday = stringResource(R.string.today)
        val stringTomorrow = stringResource(R.string.tomorrow)
        PivTimePicker(
            onDismiss = {
                viewModel.showOrHideTimePicker(false)
            },
            onTimeSelected = { timeSelected ->
                selectedDate = timeSelected
                viewModel.setUpRefreshCycle(departureTime = timeSelected.formattedDate)
                if (timeSelected.formattedDate.isNotEmpty()) {
                    // Sent only when formattedDate is non-empty, but selectedDate and the refresh
                    // cycle are updated for any selection. The label is today unless isTomorrow is
                    // true.
                    viewModel.clickOnApplyTimePicker(
                        isDeparture,
                        label = if (!timeSelected.isTomorrow) stringToday else stringTomorrow,
                        timeSelected = timeSelected.formattedTime
                    )
                }
            }, selectedTime = selectedDate, onCTATimePickerClicked = { daySelected ->

                viewModel.clickTimePickerTabs(daySelected)

            })
    }
    // Picking a station resets the destination filters, restarts the refresh cycle with that
    // station's uic, stores it as selectedStop, closes the overlay and tracks. Removing a
    // favourite from the overlay leaves selectedStop unchanged.
    if (showSearchScreen) {

        SearchStation(
            isDeparture = isDeparture,
            uic = selectedPivOnFromStop.uic,
            onDismiss = {
                showSearchScreen = false
                viewModel.sendOnDismissTracking(selectedPivOnFromStop.name, isDeparture)
            },
            onClear = {
                viewModel.sendOnClearSearchTracking(selectedPivOnFromStop.name, isDeparture)
            },
            onStationClicked = { pivStationUi ->
                viewModel.setUpRefreshCycle(mUicDestination = pivStationUi.uic)
                viewModel.resetDestinationsFilter()
                selectedStop = pivStationUi
                showSearchScreen = false
                viewModel.sendFilterByStationClick(
                    isDeparture,
                    selectedStop.stationName
                )
            }, onRemoveDestinationIconClicked = { _, destinationUic, destinationName ->
                viewModel.removeFavouriteDestination(destinationUic)
                viewModel.clickOnSelectedFavoriteDestinationIcon(
                    isDeparture, selectedPivOnFromStop.name, destinationName
                )

            }, onFavouriteStationClickedTracking = { lightStar, selectedStationName ->
                viewModel.clickOnSelectedFavoriteDestination(
                    lightStar,
                    selectedPivOnFromStop.name,
                    selectedStationName
                )

            }
        )
    }

}

/**
 * Picks one of four strings from the board type and whether a destination is set. For example, on
 * departures with no destination, only the departure station name fills empty_state_departures.
 * With a destination, the destination name comes first and the departure station second.
 */
@Composable
private fun ConfigEmptyState(
    isDeparture: Boolean,
    stationFromName: String,
    stationDestinationName: String
) {
    val emptyStateText = if (isDeparture) {
        if (stationDestinationName.isEmpty()) {
            stringResource(R.string.empty_state_departures, stationFromName)
        } else {
            stringResource(
                R.string.empty_state_search_departures,
                stationDestinationName, stationFromName
            )
        }
    } else {
        if (stationDestinationName.isEmpty()) {
            stringResource(R.string.empty_state_arrivals, stationFromName)
        } else {
            stringResource(
                R.string.empty_state_search_arrivals,
                stationDestinationName, stationFromName
            )
        }
    }
    PageEmptyState(
        message = emptyStateText,
        icon = R.drawable.ic_train_empty_state,
    )
}

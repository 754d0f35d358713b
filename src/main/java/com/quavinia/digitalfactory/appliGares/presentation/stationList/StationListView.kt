/*
 * Builds a Compose station-picker screen with a title bar, the current station and its favorite
 * toggle, a search header, and one body below them. The body is search results, a history list, or
 * a two-page pager of favorite and nearest stations. StationListView holds the flags showSearch
 * and showHistory, and the search header's callbacks set them to choose which body shows. The
 * pager and TabRowComponent stay in step both ways: tab clicks scroll the pager, and a
 * snapshotFlow of the current page feeds the selected tab index. On first composition the view
 * model starts observing location permission and then loads all stations.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderSearch
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionObserver
import com.quavinia.digitalfactory.appliGares.designsystem.component.animation.bounceClickable
import com.quavinia.digitalfactory.appliGares.designsystem.theme.BackgroundLinesBorderColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.BlackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.BlackTintColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Primary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Spacing3Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingXl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingXs
import com.quavinia.digitalfactory.appliGares.presentation.stationList.favorites.FavoritesView
import com.quavinia.digitalfactory.appliGares.presentation.stationList.history.HistoryStationView
import com.quavinia.digitalfactory.appliGares.presentation.stationList.nearest.NearestStationView
import com.quavinia.digitalfactory.appliGares.presentation.stationList.serach.SetTitleCompose
import com.quavinia.digitalfactory.appliGares.presentation.stationList.serach.SearchStationView
import kotlinx.coroutines.launch

/**
 * Pager page indices, also used directly as tab indices, so the tab list in StationListView must
 * follow this order.
 */
const val FAVORITE_PAGE = 0
const val NEAREST_PAGE = 1

/**
 * Every station pick goes to onStationSelected with the station and a flag that is true while the
 * pager sits on FAVORITE_PAGE, even when the pick comes from search or history.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StationListView(
    modifier: Modifier = Modifier,
    title: String,
    isEditing: Boolean,
    viewModel: StationViewModel,
    permissionManager: PermissionObserver,
    showCloseButton: Boolean,
    onStationSelected: (StationUi, Boolean) -> Unit,
    onItemCloseClick: () -> Unit,
) {
    val currentStation by viewModel.currentStation.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // The page count is fixed at two, and the pager content treats any page other than
    // FAVORITE_PAGE as the nearest page.
    val pagerState = rememberPagerState(pageCount = { 2 })
    var showSearch by remember { mutableStateOf(false) }
    var showHistory by remember { mutableStateOf(false) }
    // The tab index is kept apart from the pager and starts at its current page. The collector
    // below updates it each time the page changes, including on swipes. The effect is keyed on
    // pagerState, so it restarts only if that state object is replaced.
    var selectedTabIndex by remember { mutableIntStateOf(pagerState.currentPage) }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedTabIndex = page
        }
    }
    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recompositions. Location observation is started before the station load.
    LaunchedEffect(Unit) {
        viewModel.observeLocationStatus(permissionManager)
        viewModel.getAllStation()
    }
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color.White)
                .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close button is hidden while history is open. The title text shows when editing,
        // when there is no current station name, or when history is open.
        SetTitleCompose(
            title = title,
            visible = showCloseButton && !showHistory,
            showText = isEditing || currentStation.name.isEmpty() || showHistory,
            onItemCloseClick = onItemCloseClick,
        )
        // An empty name stands for "no current station", so the row is hidden then, and also while
        // editing or while history is open.
        AnimatedVisibility(
            visible = !isEditing && currentStation.name.isNotEmpty() && !showHistory,
        ) {
            Column {
                CurrentStation(
                    currentStation = currentStation,
                    removeFavorite = { viewModel.removeFavoriteStation(it) },
                    addFavorite = { viewModel.addFavoriteStation(it) },
                )
            }
        }
        Spacer(Modifier.height(SpacingXs))
        // Focusing the header opens history through onFocusChanged. onDismiss clears both flags
        // and the search text, which brings back the tabs.
        CustomHeaderSearch(
            value = if (!showHistory) "" else null,
            label = stringResource(R.string.search_station),
            accessText = stringResource(R.string.search_station),
            backgroundColorRes = R.color.white,
            textColor = BlackCarbon,
            contentColor = BlackCarbon,
            isVisible = showHistory,
            onDismiss = {
                showSearch = false
                showHistory = false
                viewModel.setSearchText("")
            },
            onClear = {
                viewModel.setSearchText("")
            },
            onValueChanged = {
                // The search only starts from two characters
                if (it.length >= 2) {
                    viewModel.setSearchText(it)
                    showSearch = true
                } else {
                    // For example, typing "a" clears the search text and hides the results, so the
                    // focused header falls back to history. Typing "ab" sends "ab" to the view
                    // model and switches to results.
                    viewModel.setSearchText("")
                    showSearch = false
                }
            },
            onFocusChanged = {
                showHistory = it
            },
            leadingIconColor = BlackTintColor,
            clickOnWhatsAppBotTracking = { },
        )

        // Results take precedence over history, and history over the tabs. Since showSearch is
        // only set from at least two typed characters, typing replaces the history list.
        if (showSearch) {
            SearchStationView(
                modifier = Modifier.padding(top = SpacingXl),
                viewModel = viewModel,
                onStationSelected = { stationUi ->
                    onStationSelected(stationUi, pagerState.currentPage == FAVORITE_PAGE)
                },
            )
        } else if (showHistory) {
            // History picks and removals are also sent to tracking with the station name and the
            // same favorites-page flag.
            HistoryStationView(
                modifier = Modifier.padding(top = Spacing3Xl),
                viewModel = viewModel,
                onStationSelected = { stationUi ->
                    onStationSelected(stationUi, pagerState.currentPage == FAVORITE_PAGE)
                    viewModel.trackClickHistoryStation(stationUi.name, pagerState.currentPage == FAVORITE_PAGE)
                },
                removeStationHistory = {
                    viewModel.removeStationHistory(it)
                    viewModel.trackRemoveHistoryStation(it.name, pagerState.currentPage == FAVORITE_PAGE)
                },
            )
        } else {
            Spacer(Modifier.height(SpacingXl))
            // animateScrollToPage suspends, so it is launched in the remembered scope.
            // selectedTabIndex is not set here; it changes only when the pager's current page
            // changes and the snapshotFlow collector sees it.
            TabRowComponent(
                selectedTabIndex = selectedTabIndex,
                tabs = listOf(stringResource(R.string.home_favorites_stations), stringResource(R.string.home_nearest_stations)),
                onTabSelected = { index ->
                    when (index) {
                        FAVORITE_PAGE ->
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(FAVORITE_PAGE)
                            }

                        NEAREST_PAGE ->
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(NEAREST_PAGE)
                            }
                    }
                },
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HorizontalPager(
                    state = pagerState,
                ) { page ->
                    when (page) {
                        FAVORITE_PAGE ->
                            FavoritesView(
                                viewModel = viewModel,
                                onStationSelected = { stationUi ->
                                    onStationSelected(stationUi, pagerState.currentPage == FAVORITE_PAGE)
                                },
                            )

                        else ->
                            NearestStationView(
                                viewModel = viewModel,
                                onStationSelected = { stationUi ->
                                    onStationSelected(stationUi, pagerState.currentPage == FAVORITE_PAGE)
                                },
                            )
                    }
                }
            }
        }
    }
}

/**
 * Shows the current station's name with a heart icon that adds it to or removes it from favorites
 * through the given callbacks.
 */
@Composable
fun CurrentStation(
    modifier: Modifier = Modifier,
    currentStation: StationUi,
    removeFavorite: (station: StationUi) -> Unit,
    addFavorite: (station: StationUi) -> Unit,
) {
    // The local flag lets the icon flip right away on tap. Its remember has no key, so the
    // LaunchedEffect below resets it whenever the model's isFavorite changes, which brings the
    // icon back in line with the model.
    var isFavorite by remember { mutableStateOf(currentStation.isFavorite) }
    val isFavoriteValue = currentStation.isFavorite
    LaunchedEffect(isFavoriteValue) {
        isFavorite = currentStation.isFavorite
    }
    // The accessibility label reads the model's isFavorite, not the local flag, so it changes only
    // once the model reports the new value.
    val contentDescription = if (currentStation.isFavorite) stringResource(R.string.access_btn_remove_favorite) else stringResource(R.string.access_btn_add_favorite)
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingLg),
        horizontalArrangement = Arrangement.spacedBy(SpacingSm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tap calls removeFavorite or addFavorite and flips the local icon state. A long press calls
        // removeFavorite or addFavorite, chosen from the current local state.
        Image(
            painterResource(id = if (isFavorite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty),
            contentDescription = "",
            modifier =
                Modifier
                    .bounceClickable(
                        onClick = {
                            if (isFavorite) {
                                removeFavorite(currentStation)
                            } else {
                                addFavorite(currentStation)
                            }
                            isFavorite = !isFavorite
                        },
                        onLongClick = {
                            if (isFavorite) {
                                removeFavorite(currentStation)
                            } else {
                                addFavorite(currentStation)
                            }
                        },
                        scale = 0.5F,
                    ).semantics { this.contentDescription = contentDescription },
        )
        // The name fills the width left after the icon and the row spacing.
        Text(currentStation.name, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Draws a tab row with a 6dp indicator bar over a 6dp grey track, both using a shape that depends
 * on which tab is selected.
 */
@Composable
fun TabRowComponent(
    selectedTabIndex: Int,
    tabs: List<String>,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White,
    contentColor: Color = Color.White,
    indicatorColor: Color = Primary,
    onTabSelected: (index: Int) -> Unit,
) {
    // The rounded ends follow the selected side. With index 0 the left corners get 4dp, and with
    // index 1 the right corners get 4dp, so the bar's outer end stays rounded.
    val shape =
        if (selectedTabIndex != 0) {
            RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 0.dp)
        } else {
            RoundedCornerShape(topStart = 4.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 4.dp)
        }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingLg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = containerColor,
            contentColor = contentColor,
            indicator = { tabPositions ->
                Box(
                    with(TabRowDefaults) {
                        // tabPositions[selectedTabIndex] needs an index inside the tab list. An
                        // index equal to or above tabs.size throws IndexOutOfBoundsException.
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                    }
                        .height(6.dp)
                        .background(indicatorColor, shape),
                )
            },
            divider = {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .background(BackgroundLinesBorderColor, shape),
                )
            },
        ) {
            // The position in the list is the index handed to onTabSelected, which the caller maps
            // to FAVORITE_PAGE and NEAREST_PAGE.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { onTabSelected(index) },
                    modifier =
                        Modifier
                            .padding(SpacingLg),
                ) {
                    Text(title)
                }
            }
        }
    }
}

@Preview
@Composable
private fun StationListViewPreview() {
}

/*
 * Derives which parts of the station details home screen are visible (search field, map toggle
 * button, sheet expansion request, footer) from the current screen, the bottom sheet state, map
 * gestures and optional map view model flags. The init block combines these inputs and writes the
 * results back into the same state flow. Only changes to the screen or sheet value retrigger it,
 * so the flags it writes do not loop back. Map gestures arrive through onMapMoved and onMapIdle as
 * a private map action. onMapClicked and onSearchTextCleared write flags directly, and the next
 * combine emission can overwrite them.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import androidx.compose.material3.SheetValue
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenHomeList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeComponentsStateUiManager(
    private val viewModelMap: WemapViewModel? = null,
    private val viewModelPoi: PoiViewModel,
    private val coroutineScope: CoroutineScope
    , val isWithMap: Boolean
    ) {

    /**
     * Only MAP_MOVED changes the computed flags; NONE and MAP_IDLE produce the same result in the
     * combine.
     */
    enum class MapAction {
        NONE, MAP_MOVED, MAP_IDLE
    }

    /**
     * Kept so that a new move or idle event cancels an idle transition that is still waiting.
     */
    private var mapIdleJob: Job? = null

    private val _homeComponentsStateUi = MutableStateFlow(value = HomeComponentState())
    val homeComponentsStateUi: StateFlow<HomeComponentState> = _homeComponentsStateUi.asStateFlow()

    private val mapAction = MutableStateFlow(value = MapAction.NONE)

    init {
        coroutineScope.launch {
            // Without a map view model, both flags fall back to a single false, so the combine
            // still emits.
            val showVpsView = viewModelMap?.garviRoUiState()?.map { it.showVpsView }?.distinctUntilChanged() ?: flowOf(false)
            val showBannerOnBoarding = viewModelMap?.garviRoUiState()?.map { it.isShowBannerOnBoarding }?.distinctUntilChanged() ?: flowOf(false)
            val uiStateCurrentScreen = _homeComponentsStateUi.map { it.currentScreen }.distinctUntilChanged()
            val sheetValue = _homeComponentsStateUi.map { it.sheetState }.distinctUntilChanged()

            combine(
                uiStateCurrentScreen,
                sheetValue,
                showVpsView,
                showBannerOnBoarding,
                mapAction,
            ) { currentScreen, sheetState, showVPSView, showBanner, mapAction ->
                viewModelMap?.setCurrentScreenHeaderParams(currentScreen)
                // For example, on the home list with the map at rest the search field is shown;
                // after a move it is hidden until the idle delay sets MAP_IDLE.
                val showSearchFieldContent = currentScreen.isScreenHomeList() && !currentScreen.isScreenDetails() && mapAction != MapAction.MAP_MOVED
                // On a details screen the toggle appears only while the sheet is not expanded and
                // the manager was built with a map.
                val showToggleMapButton = (currentScreen.isScreenHomeList() || (currentScreen.isScreenDetails() && sheetState != SheetValue.Expanded && isWithMap )) && mapAction != MapAction.MAP_MOVED
                _homeComponentsStateUi.update { homeComponentState ->
                    val needToExpandSheet: Boolean = sheetState != SheetValue.Expanded && mapAction == MapAction.MAP_MOVED
                    val footerVisibility: Boolean = currentScreen.isFullScreen || showVPSView || showBanner
                    // The first three arguments are positional: the current screen is kept and the
                    // next two parameters are set to true on every emission.
                    homeComponentState.copy(
                        homeComponentState.currentScreen,
                        true,
                        true,
                        showSearchFieldContent = showSearchFieldContent,
                        showToggleMapButton = showToggleMapButton,
                        needToExpandSheet = needToExpandSheet,
                        showFooter = footerVisibility,
                    )
                }
                // This runs on every emission while the home list is showing, not just when
                // entering it, so the marker removal and search text restore repeat.
                if (currentScreen.isScreenHomeList()){
                    viewModelMap?.removeMarker()
                    viewModelPoi.setPreviousSearchTextState()
                }
            }.onEach {
                // Throttle updates; intermediate ones are dropped while waiting
                delay(200)
            }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST).launchIn(this)
        }
    }
    /**
     * Local state is updated first so the combine sees the new sheet value, then the value is
     * forwarded to the map view model.
     */
    fun setSheetState(sheetValue: SheetValue){
        _homeComponentsStateUi.update { homeComponentsState ->
            homeComponentsState.copy(sheetState = sheetValue)
        }
        viewModelMap?.setSheetState(sheetValue)
    }

    fun onSearchTextCleared() {
        _homeComponentsStateUi.update { homeComponentState ->
            homeComponentState.copy(showSearchFieldContent = true, showToggleMapButton = true)
        }
    }

    fun onMapMoved() {
        // A move during the 800 ms idle wait cancels that wait, so MAP_MOVED stays in effect;
        // moves on other screens leave the action unchanged.
        mapIdleJob?.cancel()
        if (_homeComponentsStateUi.value.currentScreen.isScreenHomeList()) {
            mapAction.value = MapAction.MAP_MOVED
        }
    }

    fun onMapClicked() {
        if (_homeComponentsStateUi.value.currentScreen.isScreenHomeList()) {
            // A reduced sheet shows the search field and toggle; otherwise both are hidden and the
            // sheet is asked to expand.
            val showList = _homeComponentsStateUi.value.isBottomSheetReduced
            _homeComponentsStateUi.update { homeComponentState ->
                homeComponentState.copy(
                    showSearchFieldContent = showList,
                    showToggleMapButton = showList,
                    needToExpandSheet = !showList
                )
            }
        }
    }

    fun onMapIdle() {
        mapIdleJob?.cancel()
        mapIdleJob = coroutineScope.launch {
            // The screen is read once when the job starts; ensureActive after the delay stops a
            // job cancelled during the wait from writing MAP_IDLE.
            val currentScreen = _homeComponentsStateUi.value.currentScreen
            when {
                currentScreen.isScreenHomeList() -> {
                    delay(800L)
                    ensureActive()
                    mapAction.value = MapAction.MAP_IDLE
                }
            }
        }
    }

    /**
     * Only the screen field is written here; the combine picks up the change and recomputes the
     * flags.
     */
    fun setCurrentScreen(currentScreen: TopScreenState) {
        _homeComponentsStateUi.update { homeComponentState ->
            homeComponentState.copy(currentScreen = currentScreen)
        }
    }
}

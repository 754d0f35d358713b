/*
 * Drives the station search screen by merging three inputs into one view state: the typed text,
 * the stops loaded for a station, and that station's favourites. getAllStops and
 * getFavouriteSectionItems each start a collector that fills one flow, and onTextChanged sets the
 * text. The combine set up in init reruns whenever any of the three changes. Empty text shows the
 * favourites, or an empty-favourites display when there are none, while other text shows the
 * filtered and sorted stops.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.commons.os.stripAccents
import com.quavinia.digitalfactory.appliGares.presentation.stationList.serach.SearchStationUtils
import com.quavinia.digitalfactory.ares.commons.tools.nothing
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination.GetAllFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.search.GetPivStopsUseCase
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class PivSearchStationViewModel @Inject constructor(
    private val getPivStopsUseCase: GetPivStopsUseCase,
    private val getAllFavouriteDestinationUseCase: GetAllFavouriteDestinationUseCase,
) : ViewModel() {

    /**
     * Holds the raw text from onTextChanged. Trimming and normalising happen only in
     * searchStationByName.
     */
    private val _searchedTextFlow = MutableStateFlow("")
    /**
     * Starts as Loading, so text typed before getAllStops delivers anything only sets isLoading.
     */
    private val _searchedStations = MutableStateFlow<UiState<List<PivStopUi>>>(UiState.Loading)
    /**
     * Already sorted by accent-stripped destination name when set.
     */
    private val favoriteListFlow = MutableStateFlow<List<FavouriteDestinationUi>>(emptyList())

    private val _state = MutableStateFlow(PivSearchStationViewState())
    val state: StateFlow<PivSearchStationViewState> get() = _state

    init {
        // All three sources are StateFlows with initial values, so the block runs once at start
        // with empty text and no favourites, giving EMPTY_FAVORITE_LIST. The block only writes
        // _state, and its own result is discarded.
        combine(
            _searchedTextFlow,
            _searchedStations,
            favoriteListFlow,
        ) { searchText, searchedStations, favorites ->

            if (searchText.isEmpty()) {
                if (favorites.isEmpty()) {
                    _state.update { currentState ->
                        currentState.copy(
                            displayType = DisplayType.EMPTY_FAVORITE_LIST,
                        )
                    }
                } else {
                    // If the stops are not loaded yet, stations becomes an empty list while
                    // favoriteList is still filled.
                    val stops = mapFavoritesToStationStops(favorites, searchedStations)
                    _state.update { currentState ->
                        currentState.copy(
                            stations = stops,
                            displayType = DisplayType.FAVORITE_LIST,
                            favoriteList = favorites,
                        )
                    }
                }
            } else if (searchedStations is UiState.Loading) {
                // Only the flag changes, so the previous stations and display type stay on screen
                // until results arrive.
                _state.update { currentState ->
                    currentState.copy(isLoading = true)
                }
            } else if (searchedStations is UiState.Success) {
                val stops = mapFavoritesToStationStops(favorites, searchedStations)
                // Flags are set on the full list before filtering, so favourite stops keep their
                // mark in the results.
                val results = searchStationByName(searchText, stops)
                _state.update { currentState ->
                    currentState.copy(
                        stations = results,
                        isLoading = false,
                        searchedText = searchText,
                        displayType = DisplayType.SEARCH_LIST,
                    )
                }
            } else nothing
        }.launchIn(viewModelScope)
    }

    fun getFavouriteSectionItems(uic: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest replaces the whole list on each emission, and each new list reruns the
            // combine.
            getAllFavouriteDestinationUseCase.invoke(uic).collectLatest { favouriteDestinations ->
                favoriteListFlow.value = favouriteDestinations.map { it.toFavouriteDestinationUi() }.sortedBy {
                    it.destinationName.stripAccents()
                }
            }
        }
    }

    fun getAllStops(uic: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading, Success and NetworkRestored set the value; an error ends a first loading
            // with no stops and keeps stops already loaded.
            getPivStopsUseCase(uic).collect { result ->
                when (result) {
                    is GCResult.Loading -> {
                        _searchedStations.value = UiState.Loading
                    }

                    is GCResult.Success -> {
                        _searchedStations.value = UiState.Success(result.data.map { it.toUi() })
                    }
                    is GCResult.NetworkRestored -> {
                        _searchedStations.value = UiState.Success(result.data.map { it.toUi() })
                    }
                    else -> {
                        if (_searchedStations.value is UiState.Loading) _searchedStations.value = UiState.Success(emptyList())
                    }
                }
            }
        }
    }

    /**
     * The text is trimmed, accent-stripped and lowercased, then passed through
     * SearchStationUtils.mapStationNames. Only stops whose accent-stripped name contains that
     * result in any case are kept, sorted by accent-stripped name.
     */
    private fun searchStationByName(
        searchedText: String,
        stopsList: List<PivStopUi>,
    ): List<PivStopUi> {
        val searchText = searchedText.trim().stripAccents().lowercase(Locale.getDefault())

        val list = stopsList
            .filter { stop ->
                stop.stationName.stripAccents()
                    .contains(SearchStationUtils.mapStationNames(searchText), ignoreCase = true)
            }
            .sortedBy { it.stationName.stripAccents() }

        // Whitespace-only text reaches the search branch as non-empty, and this check returns no
        // stops for it.
        return if (searchedText.trim().isEmpty()) emptyList() else list
    }

    private fun mapFavoritesToStationStops(
        favoriteList: List<FavouriteDestinationUi>,
        searchedStations: UiState<List<PivStopUi>>,
    ): List<PivStopUi> {
        val list = searchedStations.mapToData()
        // Matching is by name, not uic: a favourite whose destinationName equals a stop's
        // stationName flags that stop, and every other stop gets false.
        return if (favoriteList.isNotEmpty() && !list.isNullOrEmpty()) {
            list.map { stop ->
                stop.copy(
                    isFavorite = favoriteList.any { favorite -> favorite.destinationName == stop.stationName },
                )
            }
        } else {
            // A null or empty stop list comes back as an empty list.
            list.orEmpty()
        }
    }

    /**
     * Each change reruns the combine with the new text; no debounce is applied here.
     */
    fun onTextChanged(text: String) {
        _searchedTextFlow.value = text
    }
}

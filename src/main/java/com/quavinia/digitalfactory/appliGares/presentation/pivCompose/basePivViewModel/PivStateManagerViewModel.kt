/*
 * Drives a departure or arrival board for the current station, publishing results both as a
 * UiState flow and as one aggregated PivState. Each station from the station flow clears
 * destination, time, state and filter, then restarts setUpRefreshCycle. That loop calls
 * getPivServices at once and then after each wait. Each result passes through mapToPivUi,
 * postFilters and getFilteredPivList, then a hold rule that can hide short runs of empty or failed
 * results. The mapped list is kept so filter clicks refilter without fetching, and favourite and
 * analytics calls are tagged with the current station.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basePivViewModel

import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.generateListByDate
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToPivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.refresh.getRefreshTime
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.FavouriteDestinationUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.toFavouriteDestination
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.getBooleanFlow
import com.quavinia.digitalfactory.commons.android.tools.updateBoolean
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * Number of consecutive empty or failed results that may be held back within MAX_WAITING_SECONDS
 * of the last non-empty success. The third such result is published.
 */
const val MAX_COUNT_EMPTY_STATE_TO_IGNORE = 2
const val IS_PIV_TOOLTIP_SHOWN = "isPivTooltipShown"

abstract class PivStateManagerViewModel(
    internal val getPivServicesUseCase: GetPivServicesUseCase,
    internal val mapToPivUi: MapToPivUi,
    private val isDeparture: Boolean,
    internal var sharedPreferences: SharedPreferences,
    private val sender: AnalyticsStatSender,
    private val androidResources: AndroidResources,
    private val saveFavouriteDestinationUseCase: SaveFavouriteDestinationUseCase,
    private val removeFavouriteDestinationUseCase: RemoveFavouriteDestinationUseCase,
    internal val getCurrentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {

    /**
     * Counts empty or failed results since the last non-empty success. It goes back to 0 only when
     * a non-empty list arrives, so a station change does not clear it.
     */
    internal var emptyDataCount = 0
    private var refreshJob: Job? = null
    /**
     * Last fetched services after mapping, kept so filter changes can be applied without a new
     * fetch.
     */
    internal var persistedPivData = listOf<PivUi>()
    /**
     * Destination and time are passed to the use case on every fetch. A station change resets both
     * to empty strings, resetDestination clears the destination and reset clears both.
     */
    internal var uicDestination = ""
    internal var departureTime = ""

    /**
     * Last result with a non-empty list. While its list is empty, an empty success is never held
     * back.
     */
    internal var lastSuccessState = UiState.Success(emptyList<MixedListAdapter.Item>())
    internal val _uiState = MutableStateFlow<UiState<List<MixedListAdapter.Item>>>(UiState.Loading)

    private val pivExceptionHandler = CoroutineExceptionHandler { _, exception ->
        _uiState.value = UiState.Error(exception)
    }

    val uiState: StateFlow<UiState<List<MixedListAdapter.Item>>> = _uiState
    private val _uiFilters = MutableStateFlow<List<FilterPiv>>(emptyList())
    val uiFilters: StateFlow<List<FilterPiv>> = _uiFilters

    /**
     * Selected category string. getFilteredPivList can also switch it to the localized "all"
     * label.
     */
    internal var _selectedFilter: MutableStateFlow<String> = MutableStateFlow(DEFAULT_FILTER)
    val selectedFilter: StateFlow<String> = _selectedFilter
    internal val _shouldShowRefreshArrow = MutableStateFlow(false)
    val shouldShowRefreshArrow: StateFlow<Boolean> = _shouldShowRefreshArrow
    /**
     * Starts at construction time, so the first MAX_WAITING_SECONDS after creation already count
     * as a hold window for errors.
     */
    internal var timeStampLastSuccess = LocalDateTime.now()
    /**
     * Whole seconds elapsed since the last non-empty success, recomputed on every read.
     */
    internal val secondDifference: Long
        get() {
            return ChronoUnit.SECONDS.between(timeStampLastSuccess, LocalDateTime.now())
        }

    /**
     * Mutable copy of the constructor flag, read by the category-filter and scroll events. List
     * building and clickTimePickerTabs still use the constructor value.
     */
    var isFragmentDeparture: Boolean = isDeparture
    /**
     * Aggregated screen state. Most updates copy the current value, while a station change
     * replaces it with PivState.initialValue.
     */
    internal val _state = MutableStateFlow(PivState.initialValue)
    val state: StateFlow<PivState> = _state
    internal val _currentStation = MutableStateFlow(Station.initialValue)
    val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    init {
        // Both collectors are children of one coroutine in viewModelScope, so they stop when the
        // view model is cleared.
        viewModelScope.launch {
            launch {
                val refreshArrowFlow = sharedPreferences.getBooleanFlow("IS_REFRESH_ARROW_SHARED_PREF_KEY")
                    .distinctUntilChanged()
                val stateFlow = _uiState.filter { it is UiState.Success || it is UiState.NetworkRestored }
                    .distinctUntilChanged()
                // combine emits only once both inputs have emitted. The arrow state is therefore
                // first set after a Success or NetworkRestored result, then again on each new such
                // result or preference change.
                refreshArrowFlow.combine(stateFlow) { shouldShow, _ ->
                    _shouldShowRefreshArrow.value = shouldShow
                    _state.value = _state.value.copy(shouldShowRefreshArrow = shouldShow)
                    // Cancels the coroutine running this observation. Once a false value is
                    // combined, later preference changes are no longer mirrored into either arrow
                    // field.
                    if (shouldShow.not()) coroutineContext.job.cancel()
                }.cancellable().launchIn(this)
            }
            launch {
                // _currentStation is set before setUpRefreshCycle because the loop reads the UIC
                // from it. The other fields are reset first so the new station starts without the
                // old destination, time, list or filter.
                getCurrentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                    _currentStation.value = station
                    uicDestination = ""
                    departureTime = ""
                    _state.value = PivState.initialValue
                    _selectedFilter.value = DEFAULT_FILTER
                    setUpRefreshCycle()
                }
            }

        }
    }

    /**
     * Returns as soon as the fetch is launched in the given scope, so the refresh loop does not
     * wait for the result. The launched collection ends itself after the first non-Loading state.
     */
    open suspend fun getPivServices(stationUic: String, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Success and NetworkRestored rebuild persistedPivData and the filter list before
            // building the display list, so the filters and the list come from the same data.
            getPivServicesUseCase(stationUic, uicDestination, departureTime).map { state ->
                when (state) {
                    is GCResult.Loading -> UiState.Loading
                    is GCResult.Success -> {
                        persistedPivData = state.data.map { mapToPivUi.mapToPivUi(it) }
                        postFilters()
                        UiState.Success(getFilteredPivList())
                    }

                    is GCResult.NetworkRestored -> {
                        persistedPivData = state.data.map { mapToPivUi.mapToPivUi(it) }
                        postFilters()
                        UiState.NetworkRestored(getFilteredPivList())
                    }

                    is GCResult.ErrorNetwork -> UiState.ErrorNetwork
                    is GCResult.Error -> UiState.Error(state.exception ?: Throwable())
                }
            }.collectLatest { state ->
                when (state) {
                    is UiState.Error -> {
                        // Example: after a non-empty success at 0 s, errors at 10 s and 20 s are
                        // held (the count is 0, then 1, both below 2), and a third at 25 s is
                        // published. Any error 30 s or more after the last success is published at
                        // once. The count still grows for held errors.
                        val holdState = (secondDifference < MAX_WAITING_SECONDS && emptyDataCount < MAX_COUNT_EMPTY_STATE_TO_IGNORE)
                        emptyDataCount++
                        if (!holdState) {
                            _uiState.value = state
                            _state.value = _state.value.copy(
                                isLoading = false, hasError = true
                            )
                        }
                    }

                    is UiState.Success -> {
                        // Unlike an error, an empty success is held only when an earlier non-empty
                        // list exists, so that list stays on screen in place of an empty one.
                        val holdState = (secondDifference < MAX_WAITING_SECONDS && lastSuccessState.data.isNotEmpty() && emptyDataCount < MAX_COUNT_EMPTY_STATE_TO_IGNORE)
                        if (state.data.isEmpty()) {
                            emptyDataCount++
                            if (!holdState) {
                                _uiState.value = state
                                _state.value = _state.value.copy(
                                    isLoading = false, pivList = state.data
                                )
                            }
                        } else {
                            // A non-empty list restarts the hold window and the counter and is
                            // always published.
                            timeStampLastSuccess = LocalDateTime.now()
                            emptyDataCount = 0
                            lastSuccessState = state
                            _uiState.value = state
                            _state.value = _state.value.copy(
                                isLoading = false, pivList = state.data
                            )
                        }
                    }

                    is UiState.Loading -> {
                        // Loading only raises the flag in PivState. uiState keeps its previous
                        // value, so the old list stays visible.
                        _state.value = _state.value.copy(isLoading = true)
                    }

                    else -> _uiState.value = state
                }
                // The fetch coroutine stops after the first non-Loading state, so each call
                // publishes one result. The last branch above sends ErrorNetwork and
                // NetworkRestored to uiState only, leaving PivState unchanged.
                if (state !is UiState.Loading) this@launch.cancel()
            }
        }
    }

    /**
     * Example: data in categories A, A, B yields A and B plus an "all" entry with position 0. Data
     * in a single category yields just that filter and no "all" entry.
     */
    internal fun postFilters() {
        // One filter per distinct category, taken from the first service of that category.
        val listFlatten = persistedPivData.distinctBy { it.filterType.category }
            .map {
                it.filterType
            }.toMutableList()

        if (listFlatten.size > 1) {
            //Add default filter
            listFlatten.add(0, FilterPiv(commercialName = "", androidResources.getString(R.string.category_all), androidResources.getString(R.string.category_all), null,null, Color.Transparent, Color.White,0))
        }
        if (listFlatten.size > 1) listFlatten.sortBy { filterTypePiv -> filterTypePiv.positionCategory }
        // The final order is by positionCategory, with ties broken by visualName. The flow and
        // PivState receive the same list.
        val sortedFilters = listFlatten.sortedWith(compareBy<FilterPiv> { filterTypePiv -> filterTypePiv.positionCategory }.thenBy { filterTypePiv -> filterTypePiv.visualName })
        _uiFilters.value = sortedFilters
        _state.value = _state.value.copy(listOfFilters = sortedFilters)
    }

    /**
     * An empty selection or the "all" label returns everything. The default filter falls back to
     * everything when no service matches it, while any other category may yield an empty list.
     */
    internal fun getFilteredPivList(): List<MixedListAdapter.Item> {
        val listFilteredOnCategory = if (_selectedFilter.value.isEmpty() || _selectedFilter.value == androidResources.getString(R.string.category_all)) {
            persistedPivData
        } else if (_selectedFilter.value == DEFAULT_FILTER) {
            persistedPivData.filter { it.filterType.category == _selectedFilter.value }
                .ifEmpty { // list is empty, we show all data
                    // Side effect: the selection switches to the "all" label, which later calls
                    // treat as show-all.
                    _selectedFilter.value = androidResources.getString(R.string.category_all)
                    persistedPivData
                }
        } else {
            persistedPivData.filter { it.filterType.category == _selectedFilter.value }
        }
        // Grouping uses the constructor direction, not isFragmentDeparture.
        return generateListByDate(listFilteredOnCategory, isDeparture,androidResources)
    }

    /**
     * Restarts the cycle with the current destination and time. It then writes false under the key
     * the init block observes, which hides the arrow while that observation is still running.
     */
    fun swipeToRefresh() {
        setUpRefreshCycle(uicDestination, departureTime)
        val editor = sharedPreferences.edit()
        editor.updateBoolean("IS_REFRESH_ARROW_SHARED_PREF_KEY", false)
        editor.apply()

    }

    /**
     * Clears only the destination and keeps the departure time.
     */
    fun resetDestination() {
        uicDestination = ""
        setUpRefreshCycle()
        resetFilters()
    }

    private fun resetDepartureTime() {
        departureTime = ""
    }

    /**
     * The time is cleared first so the cycle restarted inside resetDestination already fetches
     * without it.
     */
    fun reset() {
        resetDepartureTime()
        resetDestination()
    }

    /**
     * refreshJob stays non-null afterwards, which lets refreshPivIfNeeded restart it later.
     */
    fun stopRefresh() {
        viewModelScope.launch {
            refreshJob?.cancelAndJoin()
        }
    }

    /**
     * Restarts only a cycle that existed and has ended, for example after stopRefresh. It does
     * nothing before the first cycle or while one is running.
     */
    fun refreshPivIfNeeded() {
        if (refreshJob != null && refreshJob?.isActive == false) setUpRefreshCycle()
    }

    /**
     * A null argument keeps the current value and a non-null one replaces it, so a call with no
     * arguments reuses the current destination and time.
     */
    fun setUpRefreshCycle(mUicDestination: String? = null, departureTime: String? = null) {
        mUicDestination?.let { uicDestination = it }
        departureTime?.let { this.departureTime = it }
        val refreshDelay = getRefreshTime()

        // Cancel any existing refresh job before launching a new one
        refreshJob?.cancel()
        // The UIC is read from _currentStation at every fetch, so the loop follows station
        // changes.
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            if (!isActive) return@launch
            getPivServices(_currentStation.value.uic, this)
            while (true) {
                // sec runs from 1 to 60. With a 60000 ms delay at second 45, sec is 15 and the
                // loop waits 15 s to reach the minute boundary; with a 10000 ms delay it waits 10
                // s instead. At the boundary sec is 60, so any delay of at least 60000 ms gives a
                // wait of about one minute.
                val sec = 60 - LocalDateTime.now().second
                if (sec != 0 && refreshDelay >= (sec * 1000)) {
                    delay(sec * 1000L)
                } else {
                    delay(refreshDelay)
                }
                // Ends the loop once the job has been cancelled during the wait.
                if (!isActive) return@launch
                getPivServices(_currentStation.value.uic, this)
            }
        }
    }

    /**
     * Puts the filter back to the default without touching the data or the refresh cycle.
     */
    fun resetDestinationsFilter() {
        resetFilters()
    }

    fun showOrHideTimePicker(shouldShow: Boolean) {
        _state.value = _state.value.copy(showTimePicker = shouldShow)
    }

    /**
     * The list is recomputed from persistedPivData without a fetch. An empty result leaves the
     * displayed list unchanged even though the selection has changed.
     */
    fun filtersClick(filter: String) {
        _selectedFilter.value = filter
        val filteredPivList = getFilteredPivList()
        if (filteredPivList.isNotEmpty()) {
            val filterState = UiState.Success(filteredPivList)
            _uiState.value = filterState
            _state.value = _state.value.copy(isLoading = false, pivList = filteredPivList)
        }
    }

    private fun resetFilters() {
        _selectedFilter.value = DEFAULT_FILTER
    }

    /**
     * Runs on IO in viewModelScope. The entry is keyed by the current station's UIC.
     */
    fun saveFavouriteDestination(selectedStopName: String,selectedStopUic: String,isFavourite: Boolean){
        viewModelScope.launch (Dispatchers.IO) {
            val favouriteDestination = FavouriteDestinationUi(
                stationUic = _currentStation.value.uic,
                destinationName = selectedStopName,
                destinationUic = selectedStopUic,
                isFavourite = isFavourite
            )
            saveFavouriteDestinationUseCase(favouriteDestination.toFavouriteDestination())
        }
    }

    /**
     * Removes the destination from the current station's favourites on IO.
     */
    fun removeFavouriteDestination(destinationUic: String){
        viewModelScope.launch(Dispatchers.IO) {
            removeFavouriteDestinationUseCase(_currentStation.value.uic, destinationUic)
        }

    }

    /**
     * Sends the click event, then the display event for the picker, both tagged with the current
     * station name.
     */
    fun clickTimePickerTracking(isDeparture: Boolean){
        sender.Events().clickTimePicker(_currentStation.value.name, isDeparture)
        showTimePickerTracking(isDeparture)
    }

    private fun showTimePickerTracking(isDeparture: Boolean) {
        sender.Events().showTimePicker(_currentStation.value.name, isDeparture)
    }

    fun clickOnApplyTimePicker(
        isDeparture: Boolean,
        label: String,
        timeSelected: String
    ) {
        sender.Events().clickOnApplyTimePickerTabs(_currentStation.value.name, isDeparture, label,timeSelected)
    }

    /**
     * Uses the constructor direction rather than isFragmentDeparture.
     */
    fun clickTimePickerTabs(label: String) {
        sender.Events().clickTimePickerTabs(_currentStation.value.name, isDeparture, label)
    }

    /**
     * The direction comes from isFragmentDeparture, which callers may change.
     */
    fun clickOnFilterByTransportCategory(filterCategory: String) {
        sender.Events().clickOnFilterByTransportCategory(_currentStation.value.name, isFragmentDeparture, filterCategory)
    }

    fun scrollOnPivPageTracking() {
        sender.Events().scrollOnPivPageTracking(_currentStation.value.name, isFragmentDeparture)
    }

    fun sendOnClearTracking(isDeparture: Boolean, oldStation: String) {
        sender.Events().sendFilterClearClickAction(_currentStation.value.name, isDeparture, oldStation)
    }

    fun sendFilterByStationClick(isDeparture: Boolean, oldStation: String) {
        sender.Events().sendFilterByStationClickItem(_currentStation.value.name, isDeparture, oldStation)
    }

    /**
     * The event receives the direction before the station name.
     */
    fun clickSelectFavoriteDestination(isDeparture: Boolean, odStation: String) {
        sender.Events().clickSelectFavoriteDestination(isDeparture, _currentStation.value.name, odStation)
    }

    fun clickRemoveFavoriteDestination(isDeparture: Boolean, odStation: String) {
        sender.Events().clickRemoveFavoriteDestination(isDeparture, _currentStation.value.name, odStation)

    }

    /**
     * The station name comes from the caller, not from _currentStation.
     */
    fun clickOnSelectedFavoriteDestination(
        isDeparture: Boolean,
        stationName: String,
        selectedStationName: String
    ) {
        sender.Events().clickOnSelectedFavoriteDestination(isDeparture, stationName, selectedStationName)
    }

    fun clickOnSelectedFavoriteDestinationIcon(
        isDeparture: Boolean,
        stationName: String,
        odStation: String
    ) {
        sender.Events().clickOnSelectedFavoriteDestinationIcon(isDeparture, stationName, odStation)
    }

    fun sendOnDismissTracking(stationName: String, isDeparture: Boolean) {
        sender.Events().sendFilterByStationCloseClickAction(stationName, isDeparture )
    }

    fun sendOnClearSearchTracking(stationName: String, isDeparture: Boolean) {
        sender.Events().sendFilterByStationClearClickAction(stationName, isDeparture )
    }

    fun trackArrivalsDeparturesEvent(isDeparture: Boolean) {
        sender.Events().sendArrivalsDeparturesEventDisplay(
            stationName = _currentStation.value.name,
            isDeparture = isDeparture
        )

    }

    fun trackOnPivItemClick(
        stationName: String,
        isDeparture: Boolean,
        transporterName: String,
        originName: String,
    ) {
        sender.Events().sendDetailsTrainsNavigation(
            stationName = stationName,
            isDeparture = isDeparture,
            transporterName = transporterName,
            oldStation = originName
        )

    }

    fun trackOpenSearchStation(departure: Boolean,stationName: String) {
        sender.Events().trackOpenSearchStation(departure, stationName)

    }

    /**
     * DEFAULT_FILTER is the selection at start, after a station change and after resetFilters.
     * MAX_WAITING_SECONDS is the hold window in seconds.
     */
    companion object {
        private const val DEFAULT_FILTER = "gl"
        private const val FILTER_ALL = "Tous"
        private const val MAX_WAITING_SECONDS = 30
    }
}

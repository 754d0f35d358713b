/*
 * Holds the state of the station list screen: all stations, search results, nearest stations,
 * favorites, history and the selected station, each exposed as a StateFlow. Station data arrives
 * through getAllStation and passes through notifyStationObservers into _uiAllStations, which a
 * collector started in init combines with the search text to produce search results. Location
 * callbacks registered by observeLocationStatus store userLatLng, recompute distances with
 * groomStations and refresh the nearest and favorite lists. Because mPermissionManager is
 * lateinit, observeLocationStatus must run before isGpsAuthorized, handleInitialState or
 * activateLocation. Favorite, history and ordering changes are written through
 * updateLocalStationUseCase.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.commons.os.stripAccents
import com.quavinia.digitalfactory.appliGares.commons.os.unsafeLazy
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionObserver
import com.quavinia.digitalfactory.appliGares.presentation.stationList.remoteconfig.getHistoryStationCount
import com.quavinia.digitalfactory.appliGares.presentation.stationList.serach.SearchStationUtils
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidgetAnalytics
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getFavorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase
import com.quavinia.digitalfactory.domain.stations.updateStation.UpdateLocalStationUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class StationViewModel @Inject constructor(
    private val getAllStationUseCase: GetAllStationUseCase,
    internal val updateLocalStationUseCase: UpdateLocalStationUseCase,
    private var stationListAnalytics: StationListAnalytics,
    private val widgetAnalytics: MaGareWidgetAnalytics,
    private var sharedPreferences: SharedPreferences,
    private var logSfEventUseCase: LogSfEventUseCase,
    val getCurrentStationUseCase: GetCurrentStationUseCase,
    private val getFavoriteStationsUseCase: GetFavoriteStationsUseCase
) : ViewModel() {

    internal val tag = javaClass.simpleName
    internal val MIN_TEXT_SIZE = 3
    internal var isTracked = true
    /**
     * Nearest stations with known coordinates and distance, at most MAX_NUMBER_PROXIMITY_STATIONS.
     * Filled only by groomStations and read by notifyStationObservers to build the
     * nearest-stations state.
     */
    private var proximityStationList = listOf<StationUi>()

    // Ui latlng that updated automatically
    private val _uiLatLng = MutableStateFlow<LatLng?>(null)
    val uiLatLng: StateFlow<LatLng?> = _uiLatLng

    // Ui state that contain all stations data
    internal val _uiAllStations = MutableStateFlow(SearchStationUi.initialValue)

    // Ui state that contain search result
    internal val _searchStationResult = MutableStateFlow(SearchStationUi.initialValue)
    /**
     * Written only by the combine collector in init, either as the full station state or as a
     * filtered copy of it.
     */
    val uiStateSearch: StateFlow<SearchStationUi> = _searchStationResult.asStateFlow()

    // Flow that trigger search on search text change
    private val searchText = MutableStateFlow("")

    internal val searchStationUtils: SearchStationUtils by unsafeLazy {
        SearchStationUtils()
    }

    /**
     * InitialState means there is no GPS or no location, Loading means a location has been
     * requested, and Success carries the nearest stations.
     */
    private val _uiStateNearest = MutableStateFlow<UiState<List<StationUi>>>(UiState.InitialState)
    val uiStateNearest: StateFlow<UiState<List<StationUi>>> = _uiStateNearest

    // List of stations
    internal var allStationsList: List<StationUi> = arrayListOf()
    /**
     * Favorites taken from the last Success list in notifyStationObservers. addFavoriteStation
     * uses it to pick the next favoriteIndex.
     */
    private var allFavoritesStationsList: List<StationUi> = arrayListOf()

    /**
     * Raw favorites cached by getFavorites, so distances can be recomputed when the user location
     * changes without querying again.
     */
    internal var listFavorites = listOf<Station>()
    private val _uiStateFavorite = MutableStateFlow<List<StationUi>>(listOf())
    val uiStateFavorite: StateFlow<List<StationUi>> = _uiStateFavorite

    private val _uiStateHistory = MutableStateFlow<List<StationUi>>(listOf())
    val uiStateHistory: StateFlow<List<StationUi>> = _uiStateHistory
    /**
     * Read once at construction and used as the maximum length of the history list.
     */
    private val historyStationCount: Int = getHistoryStationCount()

    // User selected station
    internal val _currentStation = MutableStateFlow(StationUi.initialValue)
    var currentStation: StateFlow<StationUi> = _currentStation.asStateFlow()

    /**
     * Each job holds the last favorite add or remove, so a new request cancels the one still
     * running.
     */
    private var addJob: Job? = null
    private var removeJob: Job? = null

    /**
     * Set by observeLocationStatus. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPermissionManager: PermissionObserver
    /**
     * Last known user position; it stays null until a location callback delivers one. Distance
     * calculations use it, and it also decides whether the nearest state is published.
     */
    private var userLatLng: LatLng? = null

    // Exception management
    private val stationsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(tag, throwable.message, throwable)
    }
    /**
     * Tracking failures are only printed, so a failed event never reaches the UI state.
     */
    private val trackingSalesForceExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    init {
        // Search pipeline: it reruns when the search text or the full station state changes and
        // writes the result into _searchStationResult.
        viewModelScope.launch(Dispatchers.Default) {
            // When search text changed => trigger a new research
            combine(
                searchText.onEach {
                    // Each text value waits 250 ms before it reaches combine. StateFlow conflation
                    // means text typed during the wait is merged, so only the newest value is
                    // handled next. The buffer drops its oldest pending entries if it overflows.
                    delay(BUFFER_BACK_PRESSURE_FOR_SEARCH)
                }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST),
                _uiAllStations
            ) { text, allStations ->
                _searchStationResult.value = if (text.length < MIN_TEXT_SIZE) {
                    // Fewer than MIN_TEXT_SIZE characters shows the full list. For example "Ly" (2
                    // characters) shows every station, while "Lyo" (3 characters) filters.
                    allStations
                } else {
                    val searchedText = text.stripAccents()
                    allStations.copy(stationUi = allStations.stationUi.filter {
                        // Both sides have their accents stripped and the comparison ignores case,
                        // so a plain query matches accented names as a substring.
                        it.name.stripAccents().contains(searchedText, ignoreCase = true)
                    })
                }
            }.launchIn(this)
        }

        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels the mapping of an older station when a newer one is emitted.
            // onStationSelected only saves the uic, and _currentStation changes here.
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest { st ->
                _currentStation.value = st.toStationUi()
            }
        }
    }

    fun getAllStation() {
        viewModelScope.launch(stationsExceptionHandler + Dispatchers.IO) {
            // flowOn moves the upstream work of AllStationFlow to Default. collectLatest drops the
            // processing of an emission once a newer one arrives.
            AllStationFlow(getAllStationUseCase(), this@StationViewModel)
                .flowOn(Dispatchers.Default)
                .collectLatest { allStations ->
                    notifyStationObservers(allStations)
                }
        }
    }

    internal fun notifyStationObservers(stationListUi: UiState<List<StationUi>>) {
        // On Success the nearest state carries proximityStationList instead of the full list.
        // Loading and Error are passed through unchanged.
        val nearestStationsUi = when (stationListUi) {
            is UiState.Success -> stationListUi.copy(data = proximityStationList)
            else -> stationListUi
        }

        if (stationListUi is UiState.Success) {
            allFavoritesStationsList =
                stationListUi.data.filter { it.isFavorite }

            // Replaces the current station with its entry from the new list, which carries the
            // recomputed distance. The current value is kept when no uic matches.
            val foundCurrentStationWithDistance =
                stationListUi.data.find { it.uic == _currentStation.value.uic }

            foundCurrentStationWithDistance?.let {
                _currentStation.value = foundCurrentStationWithDistance
            }
        }

        // Loading and Error produce an empty station list; the isLoading and isError flags tell
        // the screen why.
        val allStationsUi = stationListUi.mapToData() ?: listOf()

        _uiAllStations.update {
            it.copy(
                stationUi = allStationsUi,
                isLoading = stationListUi is UiState.Loading,
                isError = stationListUi is UiState.Error
            )
        }

        // Only notify if we have location
        if (userLatLng != null) {
            // Without a location the nearest state is left as it is, so observeLocationStatus or
            // handleInitialState can keep it in InitialState or Loading.
            _uiStateNearest.value = nearestStationsUi
        }
    }

    internal fun groomStations(mData: List<StationUi>) {
        // Distances are computed against userLatLng, stations with empty names are dropped, and an
        // accent-free searchableName is stored.
        allStationsList = mData
            .mapDistance()
            .filter { it.name.isNotEmpty() }
            .map { station ->
                station.copy(searchableName = station.name.stripAccents())
            }

        // Sorts ascending by distance and keeps the closest entries. For example 8 located
        // stations give the 5 closest, and 3 located stations give all 3.
        proximityStationList = allStationsList
            .filter { it.latitude != null && it.longitude != null }
            .filter { it.distance != null }
            .sortedBy { it.distance }
            .take(MAX_NUMBER_PROXIMITY_STATIONS)

        // lastConsultTime of -1 means no history, which is the value removeStationHistory writes.
        // With times 10, 30, 20 and -1 and a count of 2, the result is 30 then 20. When nothing
        // qualifies, the previous history value is kept.
        val stationHistory = mData.filter { it.lastConsultTime > -1 }
        if (stationHistory.isNotEmpty()) {
            _uiStateHistory.update {
                stationHistory.sortedByDescending { it.lastConsultTime }
                    .take(historyStationCount)
            }
        }
    }

    fun getFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            getFavoriteStationsUseCase()
                .map { favorites ->
                    listFavorites = favorites
                    // Distances use the location known at the time of the emission;
                    // refreshDataWithNewCoordinates recomputes them from listFavorites when the
                    // location changes.
                    mapDistanceFavorites(favorites).map { it.toStationUi() }
                }
                .collect {
                    observeFavoriteList(it)
                }
        }
    }

    internal fun observeFavoriteList(sortedList: List<StationUi>) {
        // Favorites come in ascending index order and are then reversed, so the highest index is
        // shown first. Entries with index -1 follow, and the stable sort keeps their input order.
        // Indexes 0, 2, 1, -1 end up as 2, 1, 0, -1.
        val favoriteStationList =
            sortedList.filter { it.favoriteIndex > -1 }.sortedBy { it.favoriteIndex }
        val noFavoriteStationList =
            sortedList.filter { it.favoriteIndex == -1 }.sortedBy { it.favoriteIndex }

        val sortedFavoriteStations = favoriteStationList.asReversed().plus(noFavoriteStationList)
        _uiStateFavorite.value = sortedFavoriteStations
    }

    /**
     * Same distance mapping as mapDistance, applied to domain stations before they are converted
     * for the UI.
     */
    internal fun mapDistanceFavorites(stations: List<Station>) = stations.map { station ->
        station.copy(
            distance = getDistance(
                station.latitude,
                station.longitude,
                userLatLng?.latitude,
                userLatLng?.longitude
            )
        )
    }

    private fun refreshDataWithNewCoordinates() {
        if (listFavorites.isNotEmpty()) {
            val listWithDistance = mapDistanceFavorites(listFavorites)
            observeFavoriteList(listWithDistance.map {
                it.toStationUi()
            })
        }
    }

    fun update(fromIndex: Int, toIndex: Int) {
        val list = _uiStateFavorite.value.toMutableList()
        // Moves the dragged item to its new position in the displayed list, and the other items
        // shift by one.
        list.add(toIndex, list.removeAt(fromIndex))
        _uiStateFavorite.value = list

        // The displayed order is reversed before indexes are written, which matches
        // observeFavoriteList showing the highest index first. Displayed A, B, C become C=0, B=1,
        // A=2.
        updateFavoritesIndex(_uiStateFavorite.value.asReversed())

        trackDragStation(fromIndex, toIndex)
    }

    private fun updateFavoritesIndex(list: List<StationUi>) {
        viewModelScope.launch {
            // Writes one update per item in the list, and each item gets its position in the
            // reversed order as favoriteIndex.
            list.forEachIndexed { index, station ->
                updateLocalStationUseCase(station.copy(favoriteIndex = index).toStation())
            }
        }
    }

    private fun trackDragStation(fromPosition: Int, toPosition: Int) {
        // Any failure, such as an index outside the list or an analytics error, is swallowed so a
        // drag never crashes.
        runCatching {
            val stationName = _uiStateFavorite.value[toPosition].name
            stationListAnalytics.dragFavoritesStation(stationName, fromPosition, toPosition)
        }
    }

    fun addFavoriteStation(station: StationUi) {
        // The new favorite goes after the highest existing index: with a maximum of 3 it gets 4,
        // and with no favorites it gets -1 + 1 = 0.
        val nextAvailableFavoriteIndex =
            allFavoritesStationsList.maxOfOrNull { it.favoriteIndex } ?: -1

        addJob?.cancel()

        addJob = viewModelScope.launch(stationsExceptionHandler + Dispatchers.IO) {
            // Stops before the write if a newer add has already cancelled this job.
            ensureActive()
            val stationUpdated =
                station.copy(isFavorite = true, favoriteIndex = nextAvailableFavoriteIndex + 1)
            updateLocalStationUseCase(stationUpdated.toStation())
            trackAddToFavoriteClick(station.name)
        }
    }

    fun removeFavoriteStation(station: StationUi, isFavoritePage: Boolean = false) {
        removeJob?.cancel()

        removeJob = viewModelScope.launch(stationsExceptionHandler + Dispatchers.IO) {
            ensureActive()
            // Only the favorite flag is cleared, and favoriteIndex keeps its old value.
            val stationUpdated = station.copy(isFavorite = false)
            updateLocalStationUseCase(stationUpdated.toStation())
            trackRemoveToFavoriteClick(station.name, isFavoritePage)
        }
    }

    fun observeLocationStatus(permissionManager: PermissionObserver) {
        // Stored for isGpsAuthorized, handleInitialState and activateLocation.
        mPermissionManager = permissionManager
        // Observe gps status authorized and on
        permissionManager.observeGpsStatus(
            { gpsState ->
                if (gpsState) {
                    // When GPS is available a location is requested. When it is off, the nearest
                    // state returns to InitialState.
                    activateLocation()
                } else {
                    _uiStateNearest.value = UiState.InitialState
                }
            },
            { latLng ->
                userLatLng = latLng

                if (latLng != null) {
                    _uiLatLng.value = latLng
                    // A new location recomputes distances and the nearest stations, republishes
                    // the full list as Success, and then refreshes favorite distances.
                    groomStations(allStationsList)
                    notifyStationObservers(UiState.Success(allStationsList))
                    refreshDataWithNewCoordinates()
                } else {
                    _uiStateNearest.value = UiState.InitialState
                }
            })
    }

    /**
     * Adds each station's distance to the user, passing null user coordinates when no location is
     * known yet.
     */
    private fun List<StationUi>.mapDistance() = map { station ->
        station.copy(
            distance = getDistance(
                station.latitude,
                station.longitude,
                userLatLng?.latitude,
                userLatLng?.longitude
            )
        )
    }

    fun isGpsAuthorized() = mPermissionManager.isGpsAuthorizedAndOn()

    /**
     * GPS off gives InitialState, GPS on with no location yet requests one, and a known location
     * republishes the current list with its nearest stations.
     */
    fun handleInitialState() {
        if (!isGpsAuthorized()) {
            _uiStateNearest.value = UiState.InitialState
        } else if (userLatLng == null) {
            activateLocation()
        } else {
            notifyStationObservers(UiState.Success(allStationsList))
        }
    }

    fun activateLocation() {
        // Loading is set before GPS is requested so the nearest state shows progress until a
        // location callback replaces it.
        _uiStateNearest.value = UiState.Loading
        mPermissionManager.activateGPS()

        trackingClickActivateLocation()
    }

    fun onStationSelected(uic: String) {
        getCurrentStationUseCase.saveCurrentStation(uic)
    }

    fun setSearchText(text: String) {
        searchText.value = text
    }

    fun updateHistoryIndex(stationUi: StationUi) {
        viewModelScope.launch(stationsExceptionHandler + Dispatchers.IO) {
            // The current epoch time in milliseconds makes this station the most recent in the
            // history built by groomStations.
            val stationUpdated = stationUi.copy(lastConsultTime = Date().time)
            updateLocalStationUseCase(stationUpdated.toStation())
        }
    }

    fun removeStationHistory(stationUi: StationUi) {
        // The station is removed from the visible history at once, before the write below
        // finishes.
        _uiStateHistory.update {
            it.filter { st -> st.uic != stationUi.uic }
        }

        viewModelScope.launch(stationsExceptionHandler + Dispatchers.IO) {
            // Writing -1 marks the station as having no history, so groomStations leaves it out.
            val stationUpdated = stationUi.copy(lastConsultTime = -1)
            updateLocalStationUseCase(stationUpdated.toStation())
        }
    }

    fun trackGareSearched(uic: String) {
        // Returns early unless the stored consent flag is exactly true, so a missing value counts
        // as no consent.
        val isSalesForceTrackingActive =
            sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING")

        if (isSalesForceTrackingActive != true) {
            return
        }

        // Missing identifiers fall back to empty strings, and the event is still sent.
        val deviceId = sharedPreferences.getString("DEVICE_ID") ?: ""
        val contactKey = sharedPreferences.getString("CONTACT_KEY") ?: ""

        viewModelScope.launch(trackingSalesForceExceptionHandler + Dispatchers.IO) {
            val logEvent = SalesForceEvent(
                applicationID = "prod",
                codeUIC = uic,
                redirection = "",
                eventName = "Gare_recherchee",
                deviceID = deviceId,
                contactId = contactKey,
                file = "",
                card = "",
                poi = ""
            )

            logSfEventUseCase(logEvent, "SALESFORCE_EVENT_DEFINITION_KEY_PLACEHOLDER")
        }
    }

    fun trackButtonCloseNoChoice(pageStart: String) {
        viewModelScope.launch {
            // Reads only the first value of the current-station flow; "WALLET" selects the wallet
            // event and any other page the other one.
            val stationSelect = getCurrentStationUseCase.getCurrentStationFlow().first()
            if (pageStart == "WALLET") {
                stationListAnalytics.sendButtonStationsWalletNoChoices(stationSelect.name)
            } else {
                stationListAnalytics.sendButtonStationsPivNoChoices(stationSelect.name)
            }
        }
    }

    fun trackingNearestScreen() {
        stationListAnalytics.sendProximityStationsPageDisplay()
    }

    fun trackingSearchClickInput(isFavoritePage: Boolean, stationName: String) {
        stationListAnalytics.sendSearchClickInput(isFavoritePage, stationName)
    }

    fun trackingWidgetOnCreate() {
        widgetAnalytics.trackOnSelectStationScreen()
    }

    fun trackingWidgetOnStationSelected(stationName: String) {
        widgetAnalytics.trackClickOnStation(stationName)
    }

    fun trackingSearchEmpty() {
        stationListAnalytics.trackingSearchEmpty()
    }

    fun trackingTabClick(isFavoritePage: Boolean) {
        stationListAnalytics.sendTabGareClick(isFavoritePage)
    }

    private fun trackAddToFavoriteClick(stationName: String) {
        stationListAnalytics.sendAddFavoriteClick(false, stationName)
    }

    private fun trackRemoveToFavoriteClick(stationName: String, isFavoritePage: Boolean) {
        stationListAnalytics.sendRemoveFavoriteClick(isFavoritePage, stationName)
    }

    private fun trackingClickActivateLocation() {
        stationListAnalytics.sendClickActivateLocation()
    }

    fun trackFavoritesScreen() {
        stationListAnalytics.sendFavoritesPageDisplay()
    }

    fun trackingItemListGareClick(isFavoritePage: Boolean, stationName: String) {
        stationListAnalytics.sendItemListGareClick(isFavoritePage, stationName)
    }

    internal fun trackStationFavorite(uicStations: String) {
        stationListAnalytics.trackSFStationFavorites(uicStations)
    }

    fun trackClickHistoryStation(stationName: String, isFavoritePage: Boolean) {
        stationListAnalytics.trackClickHistoryStation(
            isFavoritePage = isFavoritePage,
            stationName = stationName
        )
    }

    fun trackRemoveHistoryStation(stationName: String, isFavoritePage: Boolean) {
        stationListAnalytics.trackRemoveHistoryStation(
            isFavoritePage = isFavoritePage,
            stationName = stationName
        )
    }

    fun trackAddRemoveFavoriteFromHeader(
        isFavorite: Boolean,
        stationName: String,
        isFavoritePage: Boolean
    ) {
        stationListAnalytics.trackAddRemoveFavoriteFromHeader(isFavoritePage = isFavoritePage, isFavorite = isFavorite, stationName = stationName)
    }

    companion object {
        /**
         * Delay in milliseconds applied to each search text value before filtering.
         */
        const val BUFFER_BACK_PRESSURE_FOR_SEARCH: Long = 250
        /**
         * Maximum number of stations kept in the nearest list.
         */
        const val MAX_NUMBER_PROXIMITY_STATIONS = 5
    }
}

/*
 * Builds the list of transport categories a station offers for the widget filter chooser, and
 * sends user actions in that chooser to widget analytics. Departures and arrivals are fetched
 * together, turned into PivUi and then into CategoriesItem entries tagged with a direction,
 * merged, sorted and published through categories for Compose to read. The tag methods only pass
 * their arguments to MaGareWidgetAnalytics and share no state with the fetch.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import com.quavinia.digitalfactory.appliGares.di.MapToArrival
import com.quavinia.digitalfactory.appliGares.di.MapToDeparture
import com.quavinia.digitalfactory.domain.di.GetPivArrival
import com.quavinia.digitalfactory.domain.di.GetPivDeparture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToPivUi
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidgetAnalytics
import com.quavinia.digitalfactory.commons.android.state.mapToData
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

@HiltViewModel
class WidgetFilterChooserViewModel @Inject constructor(
    private val maGareWidgetAnalytics: MaGareWidgetAnalytics,
    @GetPivDeparture private val getPivDeparturesUseCase: GetPivServicesUseCase,
    @GetPivArrival private val getPivArrivalsUseCase: GetPivServicesUseCase,
    @MapToDeparture private val departureMapToPivUi: MapToPivUi,
    @MapToArrival private val arrivalMapToPivUi: MapToPivUi
) : ViewModel() {

    /**
     * Starts empty and is replaced by a whole new list on each zipped emission.
     */
    private val _categories: MutableState<List<CategoriesItem>> = mutableStateOf(emptyList())
    val categories: State<List<CategoriesItem>> get() = _categories

    /**
     * Each call starts another collection in viewModelScope without cancelling earlier ones, so
     * repeated calls can each write _categories.
     */
    fun getDepartureAndArrivals(stationUic: String) {
        viewModelScope.launch {
            // zip pairs the nth departure emission with the nth arrival emission, so nothing is
            // published until both flows have emitted, and collection ends when either flow ends.
            getPivDeparturesUseCase(stationUic, "", "")
                .zip(getPivArrivalsUseCase(stationUic, "", "")) { departures, arrivals ->
                    val departureList = departures.mapToData()?.map { departure ->
                        departureMapToPivUi.mapToPivUi(departure)
                    }?.map { pivUi ->
                        pivUi.mapPivUiToCategoriesItem(DirectionAvailability.DEPARTURE)
                    }?.distinctBy { filterType -> filterType.filterPiv.category } ?: emptyList()
                    val arrivalList = arrivals.mapToData()?.map { arrival ->
                        arrivalMapToPivUi.mapToPivUi(arrival)
                    }?.map { pivUi ->
                        pivUi.mapPivUiToCategoriesItem(DirectionAvailability.ARRIVAL)
                    }?.distinctBy { filterType -> filterType.filterPiv.category } ?: emptyList()

                    // Merges the two lists. Departures {TRAIN, BUS} and arrivals {BUS, TRAM} give
                    // TRAIN as DEPARTURE, BUS as BOTH and TRAM as ARRIVAL.
                    val finalList = departureList.toMutableList()
                    arrivalList.forEach { filterType ->
                        val foundValue =
                            finalList.firstOrNull { departureFilterType -> departureFilterType.filterPiv.category == filterType.filterPiv.category }
                        if (foundValue == null) {
                            finalList.add(filterType)
                        } else {
                            // This finds the same item as foundValue and changes its direction in
                            // place, so a category is never listed twice.
                            finalList.firstOrNull { filterTypeToEdit -> filterTypeToEdit.filterPiv.category == filterType.filterPiv.category }?.direction =
                                DirectionAvailability.BOTH
                        }
                    }
                    // Sorts by positionCategory, and uses visualName only to order categories that
                    // share a position.
                    finalList.sortWith(compareBy<CategoriesItem> { it.filterPiv.positionCategory }.thenBy { it.filterPiv.visualName })
                    _categories.value = finalList
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Copies the PivUi filterType and attaches the direction of the list it came from.
     */
    private fun PivUi.mapPivUiToCategoriesItem(directionAvailability: DirectionAvailability) =
        CategoriesItem(filterType, directionAvailability)

    fun tagOnModalLoading(stationName: String) {
        maGareWidgetAnalytics.trackOnChooseTransportForStation(stationName)
    }

    fun tagOnSelectTransport(transportMode: String, stationName: String) {
        maGareWidgetAnalytics.trackClickOnTransportDuringTransportSelection(
            transportMode,
            stationName
        )
    }

    /**
     * isDeparture is passed on exactly as given and tells analytics which side the switch was
     * moved to.
     */
    fun tagOnDirectionSwitch(isDeparture: Boolean, stationName: String) {
        maGareWidgetAnalytics.trackClickOnDASwitchDuringTransportSelection(isDeparture, stationName)
    }

    fun tagOnCancel(stationName: String) {
        maGareWidgetAnalytics.trackOnCancelClickDuringTransportSelectionForStation(stationName)
    }

    fun tagOnCreateWidgetClick(
        transportMode: String,
        isDeparture: Boolean,
        stationName: String
    ) {
        maGareWidgetAnalytics.trackClickOnCreateMyWidget(transportMode, isDeparture, stationName)
    }
}

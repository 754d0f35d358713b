/*
 * Holds the home screen's station state. At init it collects the current-station flow and folds
 * each emission into one StationUiState, exposed as currentStation. When an emission's UIC differs
 * from the stored one, the state carries a one-time wallet event, and consuming that event clears
 * the field again. The analytics call reads the station name from the latest state.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.SelectedStation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeActivityViewModel @Inject constructor(
    private val sender: AnalyticsStatSender,
    getCurrentStationFlow: GetCurrentStationUseCase
) : ViewModel() {

    /**
     * goToWalletEvent is non-null only right after an emission that changed the station UIC.
     */
    data class StationUiState(
        val state: StationState,
        val goToWalletEvent: OneTimeEvent<Byte>?,
        val selectedStation: SelectedStation
    ) {
        companion object {
            val initialValue = StationUiState(
                state = StationState.INITIAL_STATE,
                goToWalletEvent = null,
                selectedStation = SelectedStation.initialValue,
            )
        }
    }

    enum class StationState {
        INITIAL_STATE,
        DATA
    }


    /**
     * A new event on each read; consuming it clears goToWalletEvent through onWalletConsumed.
     */
    internal val walletEvent get() = OneTimeEvent(Byte.MIN_VALUE) { onWalletConsumed() }

    var _currentStation: MutableStateFlow<StationUiState> = MutableStateFlow(StationUiState.initialValue)
    var currentStation: StateFlow<StationUiState> = _currentStation.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest abandons handling of an older value when a newer one arrives, so the
            // newest station wins.
            getCurrentStationFlow.getCurrentStationFlow().collectLatest { value ->
                // Compared once against the state seen before the update
                val isSameStation = _currentStation.value.selectedStation.stationUic == value.uic
                // Example: stored UIC A, emission B sets the wallet event; a repeated B sets it
                // back to null. The copy arguments are positional (UIC, name, map type), and a
                // null mapType is stored as "".
                _currentStation.update { state ->
                    state.copy(
                        state = StationState.DATA,
                        goToWalletEvent = if (!isSameStation) walletEvent else null,
                        selectedStation = state.selectedStation.copy(
                            value.uic,
                            value.name,
                            value.mapType ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Invoked by the event from walletEvent when it is consumed; it clears only goToWalletEvent
     * and keeps the station data.
     */
    private fun onWalletConsumed() {
        _currentStation.update {
            it.copy(goToWalletEvent = null)
        }
    }

    fun sendSkipArrivalsDeparturesEventNavigation(isDeparture: Boolean) {
        // Before the first emission, the name comes from SelectedStation.initialValue.
        sender.Events().sendSkipArrivalsDeparturesEventNavigation(_currentStation.value.selectedStation.stationName, isDeparture)
    }
}

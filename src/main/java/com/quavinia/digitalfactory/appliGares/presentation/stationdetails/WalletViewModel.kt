/*
 * Tracks the current station and publishes its details as a UiState stream. getStationDetails
 * starts an IO coroutine that collects the current station flow. For each station with a non-empty
 * uic, it collects the details use case and maps each GCResult to the matching UiState in the
 * shared state flow. collectLatest cancels the previous details collection when a new station
 * arrives. getMaGarePlus reads the latest state synchronously and searches its wallet by card id.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState.Error
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState.ErrorNetwork
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState.InitialState
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState.Loading
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState.NetworkRestored
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState.Success
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.toStationDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationDetailsUi
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Card id that getMaGarePlus matches against wallet entries.
 */
const val MA_GARE_PLUS_ID = "file_ma_gare_plus"
@HiltViewModel
class WalletViewModel @Inject constructor(private val getStationDetailsUseCase: GetStationDetailsUseCase, private val getCurrentStationUseCase: GetCurrentStationUseCase) :
    ViewModel() {

    /**
     * Holds InitialState until getStationDetails emits. It is written by both the exception
     * handler and the details collector.
     */
    private val _uiStateStationDetails = MutableStateFlow<UiState<StationDetailsUi>>(InitialState)
    val uiStateStationDetails: StateFlow<UiState<StationDetailsUi>> = _uiStateStationDetails.asStateFlow()
    /**
     * Exception handler for launch communication with use case
     * in case exception it update the state uiState to Error
     */
    private val stationsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        _uiStateStationDetails.value = Error(throwable)
    }

    /**
     * Each call launches another independent collector, so repeated calls run parallel collections
     * writing the same state.
     */
    fun getStationDetails() {
        // An uncaught exception from either use case ends this coroutine and lands in
        // stationsExceptionHandler as an Error state.
        viewModelScope.launch(stationsExceptionHandler + Dispatchers.IO) {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest {
                // An empty uic only sets Error; collection continues, so a later valid station
                // replaces it.
                if (it.uic.isEmpty()) {
                    _uiStateStationDetails.value = Error(Exception("Uic not valid"))
                } else {
                    getStationDetails(it.uic)
                }
            }
        }
    }

    /**
     * Get app ma gare plus from wallet
     */
    fun getMaGarePlus(): CardWalletUi? {
        // Null when mapToData yields no data or the details have no wallet.
        val wallet = _uiStateStationDetails.value.mapToData()?.wallet
        // Entries may be null; the first card with a matching id wins.
        return wallet?.firstOrNull {
            it?.id == MA_GARE_PLUS_ID
        }
    }

    private suspend fun getStationDetails(uicShared: String) {
        getStationDetailsUseCase.invoke(uicShared).map {
            // A GCResult.Error without an exception still becomes Error, carrying a bare
            // Throwable.
            when (it) {
                is GCResult.Success -> Success(it.data.toStationDetailsUi())
                is GCResult.Loading -> Loading
                is GCResult.NetworkRestored -> NetworkRestored(it.data.toStationDetailsUi())
                is GCResult.Error -> Error(it.exception ?: Throwable())
                is GCResult.ErrorNetwork -> ErrorNetwork
            }
        }.collectLatest {
            // Each emission overwrites the state.
            _uiStateStationDetails.value = it
        }
    }

}

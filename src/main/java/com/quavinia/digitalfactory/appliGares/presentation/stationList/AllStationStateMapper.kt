/*
 * Turns each GCResult of domain stations into a UiState of UI stations and emits it downstream. On
 * Success and NetworkRestored it converts the stations with toStationUi and hands them to the view
 * model's groomStations. It then emits model.allStationsList rather than the list it just
 * converted, so what is emitted depends on what groomStations leaves in that list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class AllStationStateMapper(
    private val collector: FlowCollector<UiState<List<StationUi>>>,
    private val model: StationViewModel
) : FlowCollector<GCResult<List<Station>>> {
    override suspend fun emit(value: GCResult<List<Station>>) {
        // The when is used as an expression, and let passes its value to the collector, so each
        // incoming result leads to exactly one emitted state.
        when (value) {
            is GCResult.Loading -> {
                Timber.tag(model.tag).i("getAllStationUseCase() -> Loading")
                UiState.Loading
            }

            is GCResult.Success -> {
                Timber.tag(model.tag).i("getAllStationUseCase() -> Success - ${value.data.map { station -> station.toStationUi() }}")
                val stationsUi = value.data.map { station -> station.toStationUi() }
                model.groomStations(stationsUi)
                // allStationsList is read after groomStations has run, so it reflects whatever
                // groomStations changed; reversing these two lines would emit the list as it was
                // before this result.
                UiState.Success(model.allStationsList)
            }

            is GCResult.NetworkRestored -> {
                Timber.tag(model.tag).i("getAllStationUseCase() -> NetworkRestored")
                val stationsUi = value.data.map { station -> station.toStationUi() }
                model.groomStations(stationsUi)
                UiState.Success(model.allStationsList)
            }

            is GCResult.ErrorNetwork -> {
                Timber.tag(model.tag).i("getAllStationUseCase() -> ErrorNetwork")
                UiState.ErrorNetwork
            }

            is GCResult.Error -> {
                Timber.tag(model.tag).i("getAllStationUseCase() -> Error")
                // A null exception is replaced with a bare Throwable, so UiState.Error is always
                // built with a non-null cause.
                UiState.Error(value.exception ?: Throwable())
            }
        }.let {
            collector.emit(it)
        }
    }
}

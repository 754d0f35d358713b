/*
 * Modal ViewModel that shows one chosen train. Its four-argument observePivDetails first lets the
 * base record trainRef and swap the refresh job. It then launches getDetailsPiv on IO under that
 * new job, so a later observe or cancel stops this cycle. cancelAllOperations additionally puts
 * the visible state back to Loading, so reopening starts from a loading screen rather than stale
 * details.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PivDetailsModalViewModel
@Inject
constructor(
    getPivDetailsUseCase: GetPivDetailsUseCase,
    saveTrackedTrainUseCase: SaveTrackedTrainUseCase,
    removeTrackedTrainUseCase: RemoveTrackedTrainUseCase,
    getTrackedTrainUseCase: GetTrackedTrainUseCase,
    androidResources: AndroidResources,
    sharedPreferences: SharedPreferences,
    getCurrentStationUseCase: GetCurrentStationUseCase
) : AbstractPivDetailsViewModel(
    getPivDetailsUseCase,
    saveTrackedTrainUseCase,
    removeTrackedTrainUseCase,
    getTrackedTrainUseCase,
    androidResources,
    sharedPreferences,
    getCurrentStationUseCase
) {
    override suspend fun observePivDetails(
        stationUic: String,
        isDeparture: Boolean,
        trainRef: String,
        departureDateTime: String
    ) {
        // Must run first: it cancels the previous cycle and creates the job that the launch below
        // reads.
        super.observePivDetails(stationUic, isDeparture, trainRef, departureDateTime)
        // The launch reads refreshCycleSupervisorJob after super returns, so it attaches to the
        // fresh job and not to the cancelled one.
        viewModelScope.launch(
            refreshCycleSupervisorJob + Dispatchers.IO + pivDetailsExceptionHandler
        ) {
            getDetailsPiv(stationUic, isDeparture, trainRef, departureDateTime)
        }
    }

    override fun cancelAllOperations() {
        super.cancelAllOperations()
        // Without this, the last shown details would stay in pivDetailsUiState, and
        // filterStatesToIgnore would then block the next Loading.
        _pivDetailsUiState.update {
            UiState.Loading
        }
    }
}

/*
 * Three tracked-train flags published by AbstractPivDetailsViewModel; initialState, all false, is
 * what resets restore.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel

data class TrackedTrainViewState(
    val isTrackedTrain: Boolean,
    val stationHasTrackedTrain: Boolean,
    val hasBottomStatus: Boolean
) {
    companion object {
        val initialState = TrackedTrainViewState(false, false, false)
    }
}

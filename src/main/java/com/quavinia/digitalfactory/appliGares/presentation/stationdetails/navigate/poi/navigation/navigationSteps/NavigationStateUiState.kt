/*
 * Wraps loading, error and finished flags with the pair of upcoming steps and a
 * NavigationDetailUi, passing the shared fields to StepsCommonUiState.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.StepsCommonUiState

data class NavigationStateUiState(
    override val isLoading: Boolean,
    override val isError: Boolean,
    val isFinished: Boolean,
    val nextSteps: Pair<StepsUi?, StepsUi?>?,
    override val navDetailUi: NavigationDetailUi
) : StepsCommonUiState(isLoading, isError, navDetailUi) {
    companion object {
        /**
         * Starts in the loading state with no error, not finished, and the blank detail; nextSteps
         * is a pair of two nulls, not a null pair, so readers must handle both cases.
         */
        val initialValue = NavigationStateUiState(
            isLoading = true,
            isError = false,
            isFinished = false,
            nextSteps = Pair(null, null),
            navDetailUi = NavigationDetailUi.initialValue
        )
    }
}

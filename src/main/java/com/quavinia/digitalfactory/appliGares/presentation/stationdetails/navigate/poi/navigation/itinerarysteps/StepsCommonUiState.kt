/*
 * Loading and error flags with one AbstractDetailUi, all open to override.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

open class StepsCommonUiState(
    open val isLoading: Boolean,
    open val isError: Boolean,
    open val navDetailUi: AbstractDetailUi
)

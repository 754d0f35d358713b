/*
 * Localization UI states: a loading flag, an error carrying a message plus flags for whether to
 * show it and whether permissions caused it, or a location change.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

/**
 * Handles common localization UI states
 */
sealed interface LocationState {
    data class Loading(val isLoading: Boolean = true) : LocationState
    data class Error(
        val message: String = "",
        val shouldShowErrorMsg: Boolean = true,
        val isPermissionRelated: Boolean = false
    ) : LocationState

    object LocationChanged : LocationState
}

/*
 * Holds the splash screen's loading flags, combining API, animation and station progress with the
 * app version check state; every Boolean except animationDoneLoading defaults to false.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.splash.appversion.AppVersionViewState

data class SplashDataState(
    val isApiDoneLoading: Boolean = false,
    val animationDoneLoading: Boolean,
    val appVersionViewState: UiState<AppVersionViewState>,
    val isApiStationDone: Boolean = false,
    val shouldWaitForApiStations: Boolean = false
)

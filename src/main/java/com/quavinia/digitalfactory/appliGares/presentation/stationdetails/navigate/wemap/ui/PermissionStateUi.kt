/*
 * Outcomes the permission flow reports to the UI: loading, granted with the localization intent to
 * resume (LAUNCH_NAVIGATION by default), rationale shown, or denied.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

/**
 * Handles common UI permission states
 */
sealed interface PermissionStateUi {
    data class Loading(val isLoading: Boolean = true) : PermissionStateUi
    data class Granted(
        val localizationIntent: WemapViewModel.LocalizationIntent =
            WemapViewModel.LocalizationIntent.LAUNCH_NAVIGATION
    ) : PermissionStateUi

    object DisplayRational : PermissionStateUi
    object Denied : PermissionStateUi
}

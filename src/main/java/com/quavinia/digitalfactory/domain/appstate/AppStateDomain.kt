/*
 * Carries the app state that AppStateRepository.getAppState returns, as three plain values.
 */
package com.quavinia.digitalfactory.domain.appstate

data class AppStateDomain(
    val isAppUpdated: Boolean,
    val openingTimes: Int,
    val isFirstRun: Boolean,
)

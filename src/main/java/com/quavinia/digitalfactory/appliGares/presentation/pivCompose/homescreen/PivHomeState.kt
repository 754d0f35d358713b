/*
 * Immutable screen state nesting the nearest-station state beside a notification pop-up flag.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

data class PivHomeState(
    val nearestStation: NearestStationViewState,
    val showNotificationPopUp: Boolean,
) {
    companion object {
        /**
         * Shared starting value: a default station state and the pop-up hidden.
         */
        val initialValue = PivHomeState(
            nearestStation = NearestStationViewState(),
            showNotificationPopUp = false,
        )
    }
}

/*
 * Groups the current station, the deep link action, the connectivity banner state and two nullable
 * one-time events, one carrying a Byte and one a PivDetailsState.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.domain.stations.Station

data class MainState(
    val currentStation: Station,
    val deepLinkAction: DeepLinkActions,
    val goToTDA: OneTimeEvent<Byte>?,
    val goToPivDetails: OneTimeEvent<PivDetailsState>?,
    val connectivityStateUi: ConnectivityStateUi
) {
    companion object {
        /**
         * Starts with the default station, no deep link action, both events null and the hidden
         * banner.
         */
        val initialValue = MainState(
            currentStation = Station.initialValue,
            deepLinkAction = DeepLinkActions.NONE,
            goToTDA = null,
            goToPivDetails = null,
            connectivityStateUi = ConnectivityStateUi.initialValue
        )
    }
}

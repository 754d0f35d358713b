/*
 * Holds the top bar's current station and its number of info items.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar

import com.quavinia.digitalfactory.domain.stations.Station

data class TopBarViewState(
    val currentStation: Station,
    val infoCount: Int,
) {
    companion object {
        /**
         * The start state, also used to reset on each station change.
         */
        val initialValue = TopBarViewState(Station.initialValue, 0)
    }
}

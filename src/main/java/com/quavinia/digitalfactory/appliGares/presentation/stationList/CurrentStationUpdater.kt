/*
 * A suspend function object that converts a domain station to its UI form and writes it to
 * model._currentStation.value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.domain.stations.Station

internal class CurrentStationUpdater(
    private val model: StationViewModel
) : suspend (Station) -> Unit {
    override suspend fun invoke(input: Station) {
        model._currentStation.value = input.toStationUi()
    }
}

/*
 * Forwards station details unchanged to the local repository for storage, adding no logic.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

class SaveStationDetailsUseCase(
    private val repositoryLocal: StationDetailsLocalRepository
) {
    fun execute(stationDetailsService: StationDetailsService) =
        repositoryLocal.saveDetailsStation(stationDetailsService)
}

/*
 * Declares the contract for writing a changed station to local storage.
 */
package com.quavinia.digitalfactory.domain.stations.updateStation

import com.quavinia.digitalfactory.domain.stations.Station

interface UpdateLocalStationUseCase {
    suspend operator fun invoke(station: Station)
}

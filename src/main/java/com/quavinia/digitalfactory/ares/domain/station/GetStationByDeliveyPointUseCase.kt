/*
 * Fetches the station linked to a delivery point id from the local repository, wrapped in an
 * Optional; both class and execute are open.
 */
package com.quavinia.digitalfactory.ares.domain.station

import com.quavinia.digitalfactory.ares.commons.os.Optional

import io.reactivex.Single

open class GetStationByDeliveyPointUseCase(private val repository: StationLocalRepository) {
    open fun execute(deliveryPointId: Int): Single<Optional<Station>> {
        return repository
            .retrieveStationByDeliveryPoint(deliveryPointId)
    }
}

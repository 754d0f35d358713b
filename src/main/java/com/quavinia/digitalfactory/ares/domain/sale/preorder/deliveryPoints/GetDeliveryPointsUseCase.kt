/*
 * Fetches delivery points, keeps those whose externalId equals the given uic, and saves that
 * filtered list under the uic in the local station repository before emitting it.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints

import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository

import io.reactivex.Single

class GetDeliveryPointsUseCase(private val repository: DeliveryPointsRepository,
                               private val localStationRepository: StationLocalRepository) {

    /**
     * The save sits in doOnSuccess, so it runs only after a successful fetch and again on every
     * subscription; the comparison is exact string equality, and an empty match list is still
     * saved.
     */
    fun execute(uic: String): Single<List<DeliveryPoints>> {
        return repository.getDeliveryPoints()
                .map { list -> list.filter { it.externalId == uic } }
                .doOnSuccess { list -> localStationRepository.addDeliveryPoints(uic, list) }
    }
}

/*
 * Fetches one train's board details; the repository takes trainRef before isDeparture, unlike the
 * parameter order of execute.
 */
package com.quavinia.digitalfactory.ares.domain.piv

import io.reactivex.Single

open class GetTrainPivUseCase (private val repository: PivServicesRepository)  {
    open fun execute(stationUic: String, isDeparture: Boolean, trainRef: String): Single<List<PivServices>>
            = repository.getPivDetails(stationUic, trainRef, isDeparture)
}

/*
 * Forwards a station UIC to the repository and turns its Single into an Observable that emits one
 * list, then completes.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.service

import io.reactivex.Observable

open class GetEssentialsServicesUseCase(private val repository: EssentialsServicesRepository) {
  open fun execute(stationUic: String): Observable<List<EssentialService>> {
    return repository.getStationEssentialServices(stationUic).toObservable()
  }
}

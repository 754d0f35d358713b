/*
 * Hands the UIC to the repository and re-exposes its single result as an Observable that emits
 * once.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.stationInformation

import io.reactivex.Observable

class GetEssentialsPageContentUseCase(private val repository: EssentialsPageContentRepository) {
    fun execute(uic: String): Observable<List<EssentialPageContent>> {
        return repository.getStationEssentialPageContent(uic).toObservable()
    }
}

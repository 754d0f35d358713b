/*
 * Wraps the repository's Single as an Observable that emits one AdsServices or an error.
 */
package com.quavinia.digitalfactory.ares.domain.ads

import io.reactivex.Observable

class GetAdsServicesUseCase(private val repository: AdsServicesRepository) {

    /**
     * Get Ads service
     */
        fun execute(): Observable<AdsServices> {
        return repository.getAdsServices().toObservable()
    }
}

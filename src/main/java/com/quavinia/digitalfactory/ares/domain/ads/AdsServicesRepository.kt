/*
 * Supplies a single AdsServices value as an RxJava Single.
 */
package com.quavinia.digitalfactory.ares.domain.ads

import io.reactivex.Single

interface AdsServicesRepository {
    fun getAdsServices(): Single<AdsServices>
}

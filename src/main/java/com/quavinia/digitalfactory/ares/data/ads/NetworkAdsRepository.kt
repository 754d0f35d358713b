/*
 * Serves the domain ads repository by fetching the interstitial ad record from the API and mapping
 * it to the domain object.
 */
package com.quavinia.digitalfactory.ares.data.ads

import com.quavinia.digitalfactory.ares.domain.ads.AdsServices
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository
import io.reactivex.Single

class NetworkAdsRepository(val api: AdsApi) : AdsServicesRepository {
    override fun getAdsServices() : Single<AdsServices> =
        api.getInterstitialAdsServices()
            .map{
                it.toAdsService()
            }
}

package com.quavinia.digitalfactory.ares.data.ads

import io.reactivex.Single
import retrofit2.http.GET

/**
 * The interstitial ad shown on the home screen.
 */
interface AdsApi {

    @GET("/API/V2/GetInterstitialAds")
    fun getInterstitialAdsServices(): Single<InterstitialAdsJson>
}

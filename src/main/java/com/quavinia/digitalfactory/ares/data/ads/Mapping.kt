/*
 * Converts interstitial ad JSON to the domain object: null strings become empty and a null publish
 * flag becomes false.
 */
package com.quavinia.digitalfactory.ares.data.ads

import com.quavinia.digitalfactory.ares.domain.ads.AdsServices

fun InterstitialAdsJson.toAdsService() : AdsServices =
        AdsServices(
            name = adName ?: "",
            url = adUrl ?: "",
            imageUrl = imageUrl ?: "",
            isPublished = published ?: false
        )

/*
 * Ad view model contract: observe ad and loading state, load ads, record clicks.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.ads

import androidx.lifecycle.LiveData

interface IAdsViewModel {
    fun observeAdsState(): LiveData<Triple<String,String,String>>
    fun observeLoadingAdsState(): LiveData<Boolean>
    fun getAds()
    fun saveAdsClick()
}

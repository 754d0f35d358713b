/*
 * Loads an advert through the use case unless the user has already clicked one, and publishes the
 * ad's image URL, link and name as a triple alongside a loading flag. A click stored in shared
 * preferences by saveAdsClick stops every later load.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.ads

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.domain.ads.GetAdsServicesUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

const val ADS_IS_CLICKED = "ADS_IS_CLICKED"

class AdsViewModel(
    private val getAdsServicesUseCase: GetAdsServicesUseCase,
    private val sharedPreferences: SharedPreferences
) : BaseViewModelDisp(), IAdsViewModel {
    private val adsResult = MutableLiveData<Triple<String, String, String>>()
    private val loadingState = MutableLiveData<Boolean>()
    override fun observeAdsState(): LiveData<Triple<String, String, String>> = adsResult
    override fun observeLoadingAdsState(): LiveData<Boolean> {
        return loadingState
    }

    override fun getAds() {
        // The flag defaults to false, so ads keep loading until saveAdsClick stores true; after
        // that this method does nothing.
        if (sharedPreferences.getBoolean(ADS_IS_CLICKED, false).not()) {
            // Loading is set true on subscribe and false in doFinally, so it is cleared on both
            // success and error.
            val observable = getAdsServicesUseCase.execute()
                .ioToMainThread()
                .doOnSubscribe { loadingState.postValue(true) }
                .map { result ->
                    if (result.isPublished) {
                        // Only published results reach observers; an unpublished result posts
                        // nothing, and the map passes Unit downstream either way.
                        adsResult.postValue(
                            Triple(
                                result.imageUrl,
                                result.url,
                                result.name
                            )
                        )
                    }
                }
                .doFinally { loadingState.postValue(false) }
            observable.autoDisposable().subscribe(RxObservableSubscriber("ads service Usecase"))
        }
    }

    override fun saveAdsClick() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(ADS_IS_CLICKED, true)
        editor.apply()
    }
}

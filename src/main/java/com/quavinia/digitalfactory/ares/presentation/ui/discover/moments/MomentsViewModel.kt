/*
 * Loads moments, their categories and station banners through use cases and publishes each result
 * to a LiveData that the screen observes. Every load runs the same Rx chain: subscribing posts
 * true to the shared loader, success posts the mapped result, failure is posted or logged, and the
 * end posts false. A successful getMoments also starts the banner, station-category and
 * moment-category loads. getMomentsByCategory replaces only the moment list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.adBanner.GetAllBannerUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetAllCategoryByStation
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetCategoriesByMomentsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsByCategoryUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.Moment
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.InfoStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.toUi

/**
 * Implements the contract's view model; every public load method starts its own subscription and
 * returns at once, with results arriving later through the observe methods.
 */
class MomentsViewModel(
    private val getMomentsUseCase: GetMomentsUseCase,
    private val getMomentsByCategoryUseCase: GetMomentsByCategoryUseCase,
    private val getAllCategoryByStation: GetAllCategoryByStation,
    private val getAllBannerUseCase: GetAllBannerUseCase,
    private val getCategoriesByMomentsUseCase: GetCategoriesByMomentsUseCase
) : BaseViewModelDisp(), IMomentsContract.ViewModel {

    /**
     * Written by both getMoments and getMomentsByCategory, so the last request to succeed decides
     * which list is shown.
     */
    private val momentsState = MutableLiveData<List<MixedListAdapter.Item>>()
    private val momentsErrorState = MutableLiveData<Throwable>()
    /**
     * Shared by all five loads. With several running, the first one to finish posts false while
     * the others are still pending.
     */
    private val loaderState = MutableLiveData<Boolean>()
    /**
     * All categories of the station, filled by getAllCategoryByStation.
     */
    private val categoriesMomentsState = MutableLiveData<List<String>>()
    /**
     * Only the categories found in a given moment list, filled by getCategoriesByMoments.
     */
    private val categoriesAvailableState = MutableLiveData<List<String>>()
    /**
     * Banner items for the station, already mapped to InfoStationUi and exposed through
     * observeBannerState.
     */
    private val infoStationState = MutableLiveData<List<InfoStationUi>>()

    override fun observeMomentsState(): LiveData<List<MixedListAdapter.Item>> =
        momentsState

    override fun observeMomentsErrorState(): LiveData<Throwable> =
        momentsErrorState

    override fun observeLoaderState(): LiveData<Boolean> =
        loaderState

    override fun observeCategoriesMomentsState(): LiveData<List<String>> =
        categoriesMomentsState

    override fun observeCategoriesAvailableState(): LiveData<List<String>> =
        categoriesAvailableState

    override fun observeBannerState(): LiveData<List<InfoStationUi>> =
        infoStationState


    override fun getCategoriesByMoments(moments: List<Moment>) {
        getCategoriesByMomentsUseCase.execute(moments)
            .asyncToMainThread()
            .doOnSubscribe {
                loaderState.postValue(true)
            }
            .doOnSuccess {
               // postValue hands the list to the main thread; if several posts land before it
               // runs, observers see only the last one.
               categoriesAvailableState.postValue(it)
            }
            .doOnError {
                // Failures here are only logged, so observers of categoriesAvailableState keep
                // their previous value.
                Logger.e(it)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getCategoriesByMoments"))
    }

    override fun getMoments(uic: String) {
        getMomentsUseCase.execute(uic)
            .asyncToMainThread()
            .doOnSubscribe {
                loaderState.postValue(true)
            }
            .doOnSuccess { list ->
                momentsState.postValue(
                    list.map {
                        // These three calls sit inside the map, so they run once per moment: three
                        // moments start three banner, three station-category and three
                        // moment-category loads, and an empty list starts none.
                        getAllBannerByStation(uic)
                        getAllCategoryByStation(uic)
                        // Passes the whole result list, not the current element, so every call
                        // asks for the same categories.
                        getCategoriesByMoments(list)
                        // Grouped moments become grouped adapter items and all others become
                        // single items, keeping the order of the use case result.
                        if (it.isGrouped) it.toGroupedMomentItemUi() else it.toMomentItemUi()
                    }
                )
            }
            .doOnError {
                // Only the two moment loads report failures to the screen; the other loads either
                // log them or leave them to the subscriber.
                momentsErrorState.postValue(it)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getMoments"))
    }

    override fun getMomentsByCategory(uic: String, categories: List<String>) {
        getMomentsByCategoryUseCase.execute(uic, categories)
            .asyncToMainThread()
            .doOnSubscribe {
                loaderState.postValue(true)
            }
            .doOnSuccess { list ->
                momentsState.postValue(
                    list.map {
                        // Same mapping as getMoments, but no banner or category loads are started,
                        // so those states keep their earlier values.
                        if (it.isGrouped) it.toGroupedMomentItemUi() else it.toMomentItemUi()
                    }
                )
            }
            .doOnError {
                momentsErrorState.postValue(it)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getMomentsByCategory"))
    }


    override fun getAllCategoryByStation(uic: String) {
        getAllCategoryByStation.execute(uic)
            .asyncToMainThread()
            .doOnSubscribe {
                loaderState.postValue(true)
            }
            .doOnSuccess { list ->
                categoriesMomentsState.postValue(list)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getAllCategoryByStation"))
    }

    override fun getAllBannerByStation(uic: String) {
        getAllBannerUseCase.execute(uic)
            .asyncToMainThread()
            .doOnSubscribe {
                loaderState.postValue(true)
            }
            .doOnSuccess { list ->
                infoStationState.postValue(list.map {
                    // Each banner is converted one to one, so the UI list has the same size and
                    // order as the use case result.
                    it.toUi()
                })
            }
            .doOnError {
                Logger.e(it)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getCategoriesByMoments"))
    }
}

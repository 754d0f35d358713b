/*
 * Loads one station's points of interest and then filters them in memory for each search text.
 * getLisofPoiBy fetches the local station details and appends its POIs to two lists: the service
 * models and their UI mappings. searchByPoi runs the filter use case over the service list, maps
 * the hits to UI models, groups them by trimmed, capitalized name and posts the map to the
 * LiveData returned by observePoiSearch. A search that runs before the load finishes filters
 * whatever the list holds at that moment, which starts out empty.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

class SearchByPoiViewModelImpl (
    private val fetchPoiSearchUseCase: GetStationDetailsLocalUseCase,
    private val getFilteredPoiUseCase: GetFilteredPoiUseCase,
    private val sharedPreferences: SharedPreferences
) : BaseViewModelDisp(), ISearchByPoiContract.ViewModel {

    private val poiSearchState = MutableLiveData<Map<String, List<PointInteretUI>>>()
    private var listOfPois: ArrayList<PointInteretUI> = ArrayList()
    /**
     * This is the input to every search; only getLisofPoiBy adds to it, and nothing here clears
     * it.
     */
    private var listOfPoisService: ArrayList<PointInteretService> = ArrayList()

    override fun observePoiSearch(): LiveData<Map<String, List<PointInteretUI>>> {
        return poiSearchState
    }

    override fun getUic(): String? {
        // Returns the stored UIC, or the given default when the key is missing.
        return sharedPreferences.getString(Constants.UIC_SHARED_PREF, "")
    }

    override fun getLisofPoiBy(idStation: String) {
        val observable = fetchPoiSearchUseCase
            .execute(idStation)
            .toObservable()
            .ioToMainThread()
            .doOnNext {
                // An empty result adds nothing and is only logged.
                if (it.isPresent) {
                    listOfPoisService.addAll(it.get().pointInteret)
                    listOfPois.addAll(it.get().pointInteret.map { pointInteretService -> pointInteretService.toPointInteretUI() })
                } else {
                    Logger.e(Throwable())
                }
            }.doOnError {
                Logger.e(it)
            }

        // The fetch starts at this subscribe, and the doOnNext step fills both lists.
        autoDisposable(observable)
            .subscribe(RxObservableSubscriber("fetchPoiSearchUseCase"))
    }

    override fun searchByPoi(searchText: String) {
        val listOfSearchedPoi = getFilteredPoiUseCase.execute(searchText, listOfPoisService)
            .map {
                it.toPointInteretUI()
            }

        // " café" trims to "café" and capitalizes to "Café", so it shares one key with "Café"; a
        // null name throws here.
        val listOfPoiUi = listOfSearchedPoi.groupBy {
            it.name!!.trim().capitalize()
        }
        // groupBy keeps keys in first-seen order, and postValue allows the call from any thread.
        poiSearchState.postValue(listOfPoiUi)
    }
}

/*
 * Loads a station's stored details by uic, keeps them in memory and serves the search screen from
 * that copy. getAllPoiByUic must find a station before getIsGoogleIndoor or getLisofPoiBy run,
 * since both read the lateinit stationDetails. Results go out through postValue on four streams:
 * search state, categories, loading and indoor flag.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiSearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.Failed
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.ISearchPoiContract.GetIsGoogleIndoor
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.ISearchPoiContract.PoiSearchState

class POISearchViewModel(
    private var getFilteredPoiUseCase: GetFilteredPoiUseCase,
    private val getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase,
) : BaseViewModelDisp(), ISearchPoiContract.ViewModel {

    /**
     * Set only when the lookup finds a station, then read by the other request methods.
     */
    private lateinit var stationDetails: StationDetailsService

    /**
     * Carries Failed as well as both success states, so the screen handles every outcome through
     * this one stream.
     */
    private val poiSearchState = MutableLiveData<ViewModelState>()
    private val isGoogleIndoor = MutableLiveData<Boolean>()

    private val loadingState = MutableLiveData<Boolean>()
    private val categoriesByStationState = MutableLiveData<List<String>>()

    override fun observePoiSearchState(): LiveData<ViewModelState> = poiSearchState
    override fun observeCategoriesByStationState(): LiveData<List<String>> = categoriesByStationState
    override fun observeLoadingState(): LiveData<Boolean> = loadingState
    override fun observeIsGoogleIndoorState(): LiveData<Boolean> = isGoogleIndoor

    override fun getAllPoiByUic(uic: String) {

        getStationDetailsLocalUseCase.execute(uic)
            .toObservable()
            .doOnNext {
                // A missing station is reported like a stream error: Failed with a bare Throwable,
                // and loading ends.
                if (it.isPresent) {
                    stationDetails = it.get()
                    getCategoriesByStation()
                    isGoogleIndoor.postValue(stationDetails.isGoogleIndoor)
                } else {
                    poiSearchState.postValue(Failed(Throwable()))
                    loadingState.postValue(false)
                }


            }.doOnError {
                // A stream error posts Failed with the real cause and also ends loading.
                poiSearchState.postValue(Failed(it))
                loadingState.postValue(false)
            }
            .ioToMainThread()
            .autoDisposable()
            .subscribe(RxObservableSubscriber("getPoiById"))
    }

    /**
     * Collects each point's groupName without repeats, keeping first-seen order; for example,
     * Food, Shops, Food gives Food, Shops. On the success path this is also where loading ends.
     */
    private fun getCategoriesByStation() {
        categoriesByStationState.postValue(
            stationDetails.pointInteret.map {
                it.groupName
            }.distinct()
        )
        loadingState.postValue(false)
    }

    /**
     * Sends the given list back together with the station's indoor flag in a single state.
     */
    override fun getIsGoogleIndoor(poi: List<PointInteretUI>) {
        poiSearchState.postValue(
            GetIsGoogleIndoor(
                poi = poi,
                isGoogleIndoor = stationDetails.isGoogleIndoor)
        )

    }

    /**
     * Filters the station's points through the use case, maps them to UI objects and groups them
     * by their trimmed name with the first letter uppercased. For example, " café" and "café"
     * share the key "Café".
     */
    override fun getLisofPoiBy(char: String) {
        poiSearchState.postValue(
            PoiSearchState(
                getFilteredPoiUseCase.execute(char, stationDetails.pointInteret).map { it.toPointInteretUI() }
                    .groupBy {
                        it.name.trim().capitalize()
                    }
            )
        )
    }
}

/*
 * Loads a station's departures and turns them into list rows and filter entries for
 * PivDepartureFragment. getPivServices fetches from GetPivServicesUseCase, converts each service
 * with toPivUiDeparture, and splits the result through generateMixedAdapter into rows and filters.
 * Each of these is posted to its own LiveData. Errors and the loading flag get streams of their
 * own, and the observe methods expose all four as read-only LiveData. One LatestLoad, shared
 * across calls, matches each subscription to the call that created it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.departures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.trains.FilterItemUI
import com.quavinia.digitalfactory.ares.presentation.ui.trains.LatestLoad
import com.quavinia.digitalfactory.ares.presentation.ui.trains.generateMixedAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiDeparture

class PivDeparturesViewModel constructor(
    private val getPivServicesUseCase: GetPivServicesUseCase,
    private val androidResources: Resources
) : BaseViewModelDisp(), IPivDeparturesViewModel {

    private val pivDataState = MutableLiveData<List<MixedListAdapter.Item>>()
    private val filterDataState = MutableLiveData<List<FilterItemUI>>()
    private val pivErrorState = MutableLiveData<Throwable>()
    private val pivLoaderState = MutableLiveData<Boolean>()

    /**
     * next() runs before the chain is built. Then start(load, it) in doOnSubscribe decides whether
     * this subscription raises the loader.
     */
    private val latestLoad = LatestLoad()

    override fun observePivDeparturesData(): LiveData<List<MixedListAdapter.Item>> {
        return pivDataState
    }

    override fun observePivDeparturesError(): LiveData<Throwable> {
        return pivErrorState
    }

    override fun observePivDeparturesLoader(): LiveData<Boolean> {
        return pivLoaderState
    }

    override fun observePivFilteredList(): LiveData<List<FilterItemUI>> {
        return filterDataState
    }

    /**
     * stationUic goes to the use case, while trainType and isGp only reach generateMixedAdapter,
     * so a filter change still triggers a full fetch.
     */
    override fun getPivServices(stationUic: String, trainType: String, isGp: Boolean) {

        // False requests departures. The loader goes true on subscribe, and doFinally resets it
        // when the load ends in success, error or disposal. A newer request cancels the older one.
        val load = latestLoad.next()
        getPivServicesUseCase.execute(stationUic, false)
            .doOnSubscribe { if (latestLoad.start(load, it)) pivLoaderState.postValue(true) }
            .map { response -> response.map { it.toPivUiDeparture(androidResources) } }
            .doOnSuccess { pivUIData ->
                val (listItem, listFilter) = generateMixedAdapter(
                    pivUIData,
                    isBot = false,
                    androidResources,
                    trainType,
                    isGp
                )
                // Rows and filters are posted separately, so observers of the two streams are
                // notified in separate steps rather than together.
                pivDataState.postValue(listItem)
                filterDataState.postValue(listFilter)
            }
            .doOnError { pivErrorState.postValue(it) }
            .doFinally { pivLoaderState.postValue(false) }
            .asyncToMainThread()
            .autoDisposable()
            .subscribe(RxSingleSubscriber())
    }
}

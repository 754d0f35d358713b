/*
 * Loads a station's arrivals and turns them into list rows and filter entries for the arrivals
 * screen. getPivServices asks GetPivServicesUseCase for the station's services, converts each one
 * with toPivUiArrival, and hands the result to generateMixedAdapter, which yields a pair of row
 * items and filter items. Those are posted to two LiveData fields, while failures go to a third
 * and a loading flag to a fourth. The observe methods expose each field as read-only LiveData. One
 * LatestLoad, shared by all calls, ties each subscription to the call that made it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals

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
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiArrival

class PivArrivalsViewModel constructor(
    private val getPivServicesUseCase: GetPivServicesUseCase,
    private val resources: Resources
) : BaseViewModelDisp(), IPivArrivalsViewModel {

    private val pivDataState = MutableLiveData<List<MixedListAdapter.Item>> ()
    private val filterDataState = MutableLiveData<List<FilterItemUI>> ()
    private val pivErrorState = MutableLiveData<Throwable> ()
    private val pivLoaderState = MutableLiveData<Boolean> ()

    /**
     * One token source for the whole view model. next() is taken before the chain is built so the
     * subscription can be matched against it in doOnSubscribe.
     */
    private val latestLoad = LatestLoad()

    override fun observePivArrivalsData(): LiveData<List<MixedListAdapter.Item>> {
        return pivDataState
    }

    override fun observePivArrivalsError(): LiveData<Throwable> {
        return pivErrorState
    }

    override fun observePivArrivalsLoader(): LiveData<Boolean> {
        return pivLoaderState
    }

    override fun observePivFilteredList(): LiveData<List<FilterItemUI>> {
        return filterDataState
    }

    /**
     * Only stationUic reaches the use case; trainType and isGp only shape the output of
     * generateMixedAdapter, so changing either one still refetches the whole station.
     */
    override fun getPivServices(stationUic: String, trainType: String, isGp: Boolean) {

        // The second argument is true here and false in the departures view model. The loader is
        // posted true on subscribe and reset in doFinally, which runs after success, error or
        // disposal. A newer request cancels the older one.
        val load = latestLoad.next()
        getPivServicesUseCase.execute(stationUic, true)
           .doOnSubscribe { if (latestLoad.start(load, it)) pivLoaderState.postValue(true) }
            .map { response -> response.map { it.toPivUiArrival(resources) } }
            .doOnSuccess { pivUIData ->
                val (listItem, listFilter) = generateMixedAdapter(
                    pivUIData,
                    isBot = false,
                    resources,
                    trainType,
                    isGp
                )
                // Rows and filters are posted in two separate calls, so an observer of one stream
                // may run before the other stream holds its new value.
                pivDataState.postValue(listItem)
                filterDataState.postValue(listFilter)
            }
            .doOnError {
                pivErrorState.postValue(it)
            }
            .doFinally { pivLoaderState.postValue(false) }
            .asyncToMainThread()
            .autoDisposable()
            .subscribe(RxSingleSubscriber())
    }

}

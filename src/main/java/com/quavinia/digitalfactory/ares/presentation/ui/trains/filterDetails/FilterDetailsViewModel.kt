/*
 * Loads the services of a station through the use case and turns each one into a departure or an
 * arrival UI model. It then groups them into mixed-list items for the screen. Results reach
 * observers through three LiveData streams: the items, the last error, and a loading flag. The
 * loading flag is set to true on subscription and set back to false when the Single ends. Every
 * value is written with postValue, so updates work from whatever thread the chain runs on.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.trains.generateMixedAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiArrival
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiDeparture

/**
 * ViewModel loading the PIV services of a station for the filter details screen.
 */
class FilterDetailsViewModel(
    private val getPivServicesUseCase: GetPivServicesUseCase,
    private val androidResources: Resources
) : BaseViewModelDisp(), IFilterDetailsViewModel {

    /**
     * Holds only the first element of the pair returned by generateMixedAdapter; the second
     * element is dropped.
     */
    private val pivDataState = MutableLiveData<List<MixedListAdapter.Item>>()
    private val pivErrorState = MutableLiveData<Throwable>()
    /**
     * True from subscription until the request finishes, fails or is disposed.
     */
    private val pivLoaderState = MutableLiveData<Boolean>()

    /**
     * These three getters expose the mutable holders typed as read-only LiveData, so only this
     * class can push values.
     */
    override fun observePivData(): LiveData<List<MixedListAdapter.Item>> {
        return pivDataState
    }

    override fun observePivError(): LiveData<Throwable> {
        return pivErrorState
    }

    override fun observePivLoader(): LiveData<Boolean> {
        return pivLoaderState
    }

    /**
     * Get all the services in a station from the domain
     */
    override fun getPivServices(stationUic: String, trainType: String, isDeparture: Boolean, isGp: Boolean) {
        // The use case gets the inverse of the flag, so a departure request passes false and an
        // arrival request passes true.
        getPivServicesUseCase.execute(stationUic, !isDeparture)
            .doOnSubscribe {
                // Posted before any work runs, so the screen shows the loader even if mapping or
                // loading fails straight away.
                pivLoaderState.postValue(true)
            }
            .map {
                // The same isDeparture flag picks the mapper, so one call yields a list of only
                // departures or only arrivals.
                it.map { pivService ->
                    if (isDeparture) {
                        pivService.toPivUiDeparture(androidResources)
                    } else {
                        pivService.toPivUiArrival(androidResources)
                    }
                }
            }
            .doOnSuccess { listPiv ->
                generateMixedAdapter(
                    listPiv,
                    false,
                    androidResources,
                    trainType,
                    isGp
                ).let { pair ->
                    pivDataState.postValue(pair.first)
                }
            }
            .doOnError { throwable: Throwable ->
                pivErrorState.postValue(throwable)
            }
            .doFinally {
                // doFinally runs after success, after error and on disposal, so the loader is
                // cleared in every case.
                pivLoaderState.postValue(false)
            }
            .asyncToMainThread()
            .autoDisposable()
            .subscribe(RxSingleSubscriber())
    }
}

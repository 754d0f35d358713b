/*
 * Fetches short-term info for a uic through the use case and maps each record to a display row. It
 * then publishes data, error and loading state through LiveData. The loader is set to true on
 * subscribe and back to false once the request ends.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.GetShortTermInfoUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class ShortInfoViewModel(
    private val getShortTermInfoUseCase: GetShortTermInfoUseCase,
    private val androidResources: Resources
) : BaseViewModelDisp(), IPivShortTermInfoViewModel {

    // PROPERTIES
    private val shortTermDataState = MutableLiveData<List<ShortTermInfoUi>>()
    private val shortTermErrorState = MutableLiveData<Throwable>()
    private val shortTermLoaderState = MutableLiveData<Boolean>()

    override fun observeShortInfoData(): LiveData<List<ShortTermInfoUi>> {
        return shortTermDataState
    }

    override fun observeShortInfoError(): LiveData<Throwable> {
        return shortTermErrorState
    }

    override fun observeShortInfoLoader(): LiveData<Boolean> {
        return shortTermLoaderState
    }

    /**
     * Each call subscribes a new request of its own; the data stream keeps whichever result was
     * posted last.
     */
    override fun getAllShortTermInfo(uic: String) {
        val single = getShortTermInfoUseCase
            .execute(uic).doOnSubscribe {
                // init loader
                shortTermLoaderState.postValue(true)

            }
            .map { shortTermInfos -> shortTermInfos.map { it.toShortInfoUi(androidResources) } }
            .doOnSuccess {
                // postValue hands the list to observers on the main thread, whatever thread this
                // callback runs on.
                shortTermDataState.postValue(it)
            }.doOnError {
                // The error is posted as it is, without mapping, for observers of
                // observeShortInfoError.
                shortTermErrorState.postValue(it)
            }.doFinally {
                // Runs after success, error or disposal, so the loader is reset in every case.
                shortTermLoaderState.postValue(false)

            }

        // Moves the chain onto the main thread and wraps it with autoDisposable before
        // subscribing. The do-callbacks above handle the results, so the subscriber adds nothing
        // to them.
        autoDisposable(single.asyncToMainThread()).subscribe(RxSingleSubscriber())
    }


}

/*
 * Exposes station search results, the full local station list, chat bot availability, loading
 * state and errors as LiveData fed by three use cases. Each request method starts an Rx stream
 * through asyncToMainThread, wraps it in autoDisposable from BaseViewModelDisp, and posts results
 * or errors to the matching LiveData from doOn callbacks. The subscriber passed to subscribe
 * receives the same events. searchStationByName passes the query to the search use case together
 * with a caller-supplied station list, such as the one posted to allStationsResult.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxFlowableSubscriber
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetLocalStationsUseCase
import com.quavinia.digitalfactory.ares.domain.station.SearchStationUseCase
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class SearchStationViewModel (private val searchStationUseCase: SearchStationUseCase,
                              private val getAllStationsUseCase: GetLocalStationsUseCase,
                              private val getChatBotEnabledUseCase: GetChatBotEnabledUseCase):
        BaseViewModelDisp(),IStationSearchContract.SearchStationViewModel {


    /**
     * One error sink is shared by all three requests, so an observer sees only the latest
     * throwable and not which request failed.
     */
    private val error = MutableLiveData<Throwable>()
    private val loadingState = MutableLiveData<Boolean>()
    private val searchResult = MutableLiveData<List<Station>>()
    private val allStationsResult = MutableLiveData<List<Station>>()
    private val botAvailability = MutableLiveData<ChatBotUi>()

    /**
     * Loading state and errors are exposed as read-only LiveData, while the other three getters
     * return the MutableLiveData instances themselves.
     */
    override fun observeLoadingState(): LiveData<Boolean> = loadingState

    override fun observeError(): LiveData<Throwable> = error

    override fun observeSearchResult(): MutableLiveData<List<Station>> = searchResult

    override fun observeAllStatinsResult(): MutableLiveData<List<Station>> = allStationsResult

    override fun observeBotAvailability(): MutableLiveData<ChatBotUi> = botAvailability


    /**
     * This is a Flowable stream. Each emission posts true to loadingState and then the list to
     * searchResult, and an error posts false before the throwable.
     */
    override fun searchStationByName(parameter: String, allStations: List<Station>) {
       autoDisposable(
                searchStationUseCase.execute(parameter, allStations).asyncToMainThread()
                        .doOnNext {
                            loadingState.postValue(true)
                            // Because postValue is used, if several emissions arrive before the
                            // main thread runs, observers receive only the last list.
                            searchResult.postValue(it)
                        }
                        .doOnError {
                            loadingState.postValue(false)
                            error.postValue(it)
                        }
        ).subscribe(RxFlowableSubscriber("searchStationUseCase"))
    }

    /**
     * This is a Single stream. Its one success posts the whole local list, and loadingState is not
     * touched.
     */
    override fun getAllStations() {
        autoDisposable(
                getAllStationsUseCase.execute().asyncToMainThread()
                        .doOnSuccess {
                            allStationsResult.postValue(it)
                        }
                        .doOnError {
                            error.postValue(it)
                        }
        ).subscribe(RxSingleSubscriber("getAllStationsUseCase"))
    }

    override fun checkBotAvailability() {
        autoDisposable(
                getChatBotEnabledUseCase.execute().asyncToMainThread()
                        .doOnSuccess {
                            // The domain result is converted with toChatBotUi before posting, so
                            // observers receive ChatBotUi values.
                            botAvailability.postValue(it.toChatBotUi())
                        }
                        .doOnError {
                            error.postValue(it)
                        }
        ).subscribe(RxSingleSubscriber("getAllStationsUseCase"))
    }
}

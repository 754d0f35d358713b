/*
 * Turns deep-link targets into UI state: a station found by its code, a tracked train's upcoming
 * service, or a tag update tied to a URL. Each public request starts an Rx chain. The chain posts
 * its outcome into a private MutableLiveData, which views read through the read-only observe
 * methods. A station lookup runs in two steps, loading the chat-bot settings first so the station
 * UI carries them. The train request is held in a local CompositeDisposable, while the other
 * chains use autoDisposable.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.deepLink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.toDateTime
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase
import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByUicUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationUi
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.toStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiArrival
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiDeparture

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import kotlin.Pair

class DeepLinkViewModel constructor(private val getStationByUicUseCase: GetStationByUicUseCase,
                                    private val getTrackedTrainUseCase: GetTrackedTrainUseCase,
                                    private val resources: Resources,
                                    private val getChatBotEnabledUseCase: GetChatBotEnabledUseCase,
                                    private val saveAndGetAllTagsAvailableUseCase: SaveAndGetAllTagsAvailableUseCase):BaseViewModelDisp(),IDeepLinkViewModel {

    private val stationUiData: MutableLiveData<StationUi> = MutableLiveData()
    private val pivUiData: MutableLiveData<PivUi> = MutableLiveData()
    private val stationErrorState: MutableLiveData<Throwable> = MutableLiveData()
    private val savedTags: MutableLiveData<Pair<String, List<String>>> = MutableLiveData()
    private val errorSavedTags: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds only the tracked-train subscription; clearing it in onCleared, before the base
     * cleanup, disposes that request when the view model is torn down.
     */
    private var disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    override fun observeStationUiData(): LiveData<StationUi> {
        return stationUiData
    }

    override fun observePivUiUiData(): LiveData<PivUi> {
        return pivUiData
    }

    override fun observeSavedTag(): LiveData<Pair<String, List<String>>> {
        return savedTags
    }

    override fun observeErrorSavedTag(): LiveData<String> {
        return errorSavedTags
    }


    /**
     * The chat-bot settings load first, and their isBotEnabled and directLineKey are handed to
     * getStation, so the station is fetched only after those settings arrive.
     */
    override fun getStationByUic(uic: String) {
        getChatBotEnabledUseCase.execute().asyncToMainThread()
                .doOnSuccess {
                    getStation(uic,it.isBotEnabled,it.directLineKey)
                }
                .doOnError {

                }
                .autoDisposable()
                .subscribe(RxSingleSubscriber("getAllStationsUseCase"))
    }

    /**
     * Only the first result is used, and only when its scheduled time is later than todayTime();
     * an empty list, a missing time or a past service posts nothing.
     */
    override fun getTrackedTrainByNumber(uic: String){
        disposables += getTrackedTrainUseCase.execute(uic)
                .ioToMainThread()
                .doOnSubscribe { }
                .subscribe(
                        {
                            if (it.isNotEmpty()) {
                                val timeArrival = it[0].pivServices?.scheduledTime
                                val date = timeArrival?.let { it.toDateTime() }
                                val isFeatureDate = timeArrival?.let {
                                    date
                                }?.isAfter(todayTime())
                                // isFeatureDate is null when scheduledTime is null, so the
                                // explicit == true check treats a missing time like a past one.
                                if (isFeatureDate == true) {
                                    // Direction is compared with a localized resource string, case
                                    // kept. A match maps to arrival UI; anything else, including a
                                    // null direction, maps to departure UI. Both copy the
                                    // requested code into uic.
                                    if (it[0].pivServices?.direction.equals(resources.getString(R.string.directionTrainArr), false)) {
                                        it[0].pivServices?.toPivUiArrival(resources)?.copy(uic=uic)?.let { pivUiData.postValue(it) }
                                    } else {
                                        it[0].pivServices?.toPivUiDeparture(resources)?.copy(uic=uic)?.let { pivUiData.postValue(it) }
                                    }
                                }

                            }


                        },
                        {
                            // Failures are only logged; no error state is posted for the train
                            // request.
                            Logger.e(it)


                        }

                )
    }

    /**
     * Errors are only logged at debug level, so observers of stationUiData simply receive no value
     * when the lookup fails.
     */
    private fun getStation(uic: String, isBotEnabled: Boolean, directLineKey: String) {
        getStationByUicUseCase.execute(uic)
                .doOnSuccess {

                    stationUiData.postValue(it.toStationUi(isBotEnabled, directLineKey))

                }
                .doOnError {
                    Logger.d("doOnError ${it.message}")

                }
                .doFinally {
                }
                .asyncToMainThread()
                .autoDisposable()
                .subscribe(RxSingleSubscriber())
    }

    /**
     * The url passes through untouched so observers can tell which link a result belongs to:
     * success posts (url, tags) to savedTags, failure posts the url alone to errorSavedTags.
     */
    override fun saveAndGetAllTag(oldTag: String, tag: String, url:String){
        saveAndGetAllTagsAvailableUseCase.execute(oldTag,tag)
                .doOnSuccess {
                    savedTags.postValue(Pair<String, List<String>>(url,it))
                }
                .doOnError {

                    errorSavedTags.postValue(url)
                }
                .doFinally {

                }
                .asyncToMainThread()
                .autoDisposable()
                .subscribe(RxSingleSubscriber())

    }
}

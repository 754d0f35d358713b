/*
 * Loads one train's PIV service details for a station, exposes the results and the train's tracked
 * state through LiveData for the screen to observe, and saves or removes the train from tracking.
 * showTrainDetails must run first: it stores the station code and, once the train is found, the
 * loaded service that saveTrackedTrain and unSaveTrackedTrain later read. Every chain is passed
 * through autoDisposable from the base class before subscribing. Most chains run their use case on
 * the io scheduler and deliver on the ui scheduler. Saving first deletes any tracked entry for the
 * same station and train, then saves a new one.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxCompletableSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.notficationHub.GetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.trackedTrain.DeleteTrackedTrainByStation
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainStatusUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.IsTrainTrackedUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

import io.reactivex.Single

class TrainDetailViewModel(
    private val useCase: GetTrainPivUseCase,
    private val saveTrackedTrainUseCase: SaveTrackedTrainUseCase,
    private val unSaveTrackedTrainUseCase: UnsaveTrackedTrainUseCase,
    private val isTrainTrackedUseCase: IsTrainTrackedUseCase,
    private val getAllTagsAvailableUseCase: GetAllTagsAvailableUseCase,
    private val getTrackedTrainStatusUseCase: GetTrackedTrainStatusUseCase,
    private val deleteTrackedTrainByStation: DeleteTrackedTrainByStation,
    private val resources: Resources
) : BaseViewModelDisp(), ITrainDetailViewModel {

    private val trainDetails = MutableLiveData<PivDetailUi>()
    private val btnTrackedTrainState = MutableLiveData<Boolean>()
    private val btnTrackedTrainClick = MutableLiveData<Boolean>()
    /**
     * Holds the pair from getTrackedTrainStatusUseCase exactly as received; its two values are
     * only logged as first and second state here.
     */
    private val isTrainTracked = MutableLiveData<Pair<Boolean, Boolean>>()
    private val trackedTrains = MutableLiveData<List<String>>()
    private val errorState = MutableLiveData<Throwable>()
    /**
     * Set only when showTrainDetails finds the requested train, so calling saveTrackedTrain before
     * that succeeds fails when saveTrackTrain reads it.
     */
    private lateinit var pivServices: PivServices
    /**
     * Assigned at the start of showTrainDetails and read by saveTrackedTrain and
     * unSaveTrackedTrain, so those must not be called before it.
     */
    private lateinit var stationUic: String
    private var isDeparture: Boolean = false

    override fun observeTrainDetails(): LiveData<PivDetailUi> {
        return trainDetails
    }

    override fun observeBtnTrackedTrainState(): LiveData<Boolean> {
        return btnTrackedTrainState
    }

    override fun observeBtnTrackedTrainClick(): LiveData<Boolean> {
        return btnTrackedTrainClick
    }

    override fun observeIsTrainTrackedState(): LiveData<Pair<Boolean, Boolean>> {
        return isTrainTracked
    }

    override fun observeTrackedTrains(): LiveData<List<String>> {
        return trackedTrains
    }

    override fun observeErrorState(): LiveData<Throwable> {
        return errorState
    }

    fun showTrainDetails(stationUic: String, isDeparture: Boolean, trainRef: String) {
        // Stored before the request starts, so the station is known to the save and unsave calls
        // even if loading fails.
        this.stationUic = stationUic
        this.isDeparture = isDeparture
        val getTrainPivDetail: Single<List<PivServices>> =
            useCase.execute(stationUic, isDeparture, trainRef)
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
        autoDisposable(getTrainPivDetail)
            .subscribe({ list ->
                list.find { it -> it.trainNumber == trainRef }?.let {
                    pivServices = it
                    trainDetails.postValue(it.toPivDetailUi(resources, isDeparture))
                } ?: run {
                    // Requested train not in the result
                    errorState.postValue(null)
                }
            }, { error ->
                errorState.postValue(error)
            })
        // Started at once, alongside the detail request rather than after it, so the button state
        // may arrive before or after the details.
        getTrackedTrain(stationUic, trainRef)
    }

    /**
     * Posts the tracked flag to btnTrackedTrainState; on failure the error is only logged and the
     * button keeps its previous value.
     */
    private fun getTrackedTrain(uic: String, trainRef: String) {
        val getIsTrainTracked = isTrainTrackedUseCase.execute(uic, trainRef)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
        autoDisposable(getIsTrainTracked)
            .subscribe({ it ->
                btnTrackedTrainState.postValue(it)
            }, {
                Logger.e(it)
            })
    }

    /**
     * trainRef is used only for the delete; the saved entry takes its number from pivServices.
     */
    fun saveTrackedTrain(trainRef: String) {
        val deleteTrackedTrain = deleteTrackedTrainByStation
            .execute(stationUic, trainRef)
            .ioToMainThread()
            .doOnComplete {
                // The save runs only after the delete completes; if the delete fails, the error is
                // logged and nothing is saved.
                saveTrackTrain()
            }
            .doOnError {
                Logger.e(it)
            }
        autoDisposable(deleteTrackedTrain)
            .subscribe(RxCompletableSubscriber("deleteTrackedTrainByStation"))
    }

    /**
     * Builds the tracked entry from the loaded train's number, the stored station and the loaded
     * service, then posts true to btnTrackedTrainClick on success.
     */
    private fun saveTrackTrain() {
        val trackedTrain =
            saveTrackedTrainUseCase.execute(
                TrackedTrainService(
                    pivServices.trainNumber,
                    stationUic,
                    pivServices
                )
            )
                .ioToMainThread()
                .doOnComplete {
                    btnTrackedTrainClick.postValue(true)
                }
                .doOnError {
                    Logger.e(it)
                }
        autoDisposable(trackedTrain)
            .subscribe(RxCompletableSubscriber("saveTrackedTrainUseCase"))
    }

    fun unSaveTrackedTrain(trainRef: String) {
        val unSaveTrackTrain = unSaveTrackedTrainUseCase.execute(stationUic, trainRef)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)

        autoDisposable(unSaveTrackTrain)
            .subscribe({
                // Posts false, the counterpart of the true posted after a save, so one observer
                // can follow both actions.
                btnTrackedTrainClick.postValue(false)
            }, {
                Logger.e(it)
            })
    }

    fun isTrainTracked(uic: String, trainRef: String) {
        // Has no subscribeOn, so the work runs on whatever scheduler the use case's own source
        // uses; only delivery is moved to the ui scheduler.
        val trainStatus = getTrackedTrainStatusUseCase.execute(uic, trainRef)
            .observeOn(GCSchedulers.ui)
        autoDisposable(trainStatus)
            .subscribe({
                isTrainTracked.postValue(it)
                // Logs the normal result at error level.
                Logger.e("TrainStatus FirstState ${it.first} SecondState ${it.second}")
            }, {
                Logger.e(it)
            })
    }

    fun getAllTrackedTrains(trainRef: String) {
        // Posts the strings returned for this trainRef to trackedTrains; failures are only logged.
        val trackedTrain = getAllTagsAvailableUseCase.execute(trainRef)
            .asyncToMainThread()
        autoDisposable(trackedTrain)
            .subscribe({ it ->
                trackedTrains.postValue(it)
            }, {
                Logger.e(it)
            })
    }
}

/*
 * Loads a station's details network-first and falls back to local storage, while also fetching POI
 * details and a venue id, and publishes every outcome through LiveData. A network result is saved
 * locally, posted to the station state and kept in memory. A network failure starts the local
 * lookup, which posts either the station or the error screen flag. The loading flag is raised when
 * each station request is subscribed. All subscriptions go through autoDisposable from the base
 * class.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetPoiByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.HeadBandsBar
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.toPointInteretUI

class StationDetailsViewModel(
        private val getStationDetailsNetworkUseCase: GetStationDetailsNetworkUseCase,
        private val getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase,
        private val saveStationDetailsUseCase: SaveStationDetailsUseCase,
        private val getPoiByIdUseCase: GetPoiByIdUseCase,
        private val getVenueByIdUseCase: GetVenueByIdUseCase
) : BaseViewModelDisp(), IStationDetailsContract.ViewModel {

    /**
     * Holds the last station received from the network and is written only by saveStation; the
     * local fallback path does not update it.
     */
    private var stationDetails: StationDetailsService? = null

    /**
     * Mutable holders stay private and are exposed read-only by the observe methods below. They
     * are updated with postValue, so the Rx callbacks can set them from any thread.
     */
    private val stationDetailsState = MutableLiveData<ViewModelState>()
    private val poiDetailsState = MutableLiveData<ViewModelState>()
    private val loadingState = MutableLiveData<Boolean>()
    private val showErrorState = MutableLiveData<Boolean>()
    private val venueState = MutableLiveData<String>()

    override fun observeStationDetailsState(): LiveData<ViewModelState> {
        return stationDetailsState
    }

    override fun observePoiDetailsState(): LiveData<ViewModelState> {
        return poiDetailsState
    }

    override fun observeVenueState(): LiveData<String> {
        return venueState
    }

    override fun observeLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    override fun observeErrorScreenState(): LiveData<Boolean> {
        return showErrorState
    }

    /**
     * Loading is posted true on subscribe and false on success. Any network error starts
     * getLocalStation, which posts its own loading and error states.
     */
    override fun sendStationUic(uic: String) {
        // The doOnSuccess callbacks run in chain order, so the station is saved and posted before
        // loading goes false. An exception thrown inside saveStation becomes an error that reaches
        // the doOnError below it, so it also starts the local fallback.
        getStationDetailsNetworkUseCase.execute(uic)
                .asyncToMainThread()
                .doOnSubscribe { loadingState.postValue(true) }
                .doOnSuccess { t -> saveStation(t) }
                // Falls back to the locally stored station when the network call fails
                .doOnError {getLocalStation(uic)}
                .doOnSuccess { loadingState.postValue(false) }
                .autoDisposable()
                .subscribe(RxSingleSubscriber("getStationDetailsNetworkUseCase"))
    }

    /**
     * The station must be non-null, because the !! throws otherwise. It is persisted first, then
     * posted to observers, and only then cached in stationDetails.
     */
    private fun saveStation(station: StationDetailsService?) {
        saveStationDetailsUseCase.execute(station!!)
        stationDetailsState.postValue(IStationDetailsContract.StationDetailsState(station))
        this.stationDetails = station
    }

    override fun getLocalStation(uic: String) {
        // The stored value is present or absent, and only a present station with a non-empty uic
        // is posted. Example: a stored station whose uic is "" posts showErrorState true, just
        // like an absent one. doFinally clears loading after either outcome.
        getStationDetailsLocalUseCase.execute(uic)
                .toObservable().ioToMainThread()
                .doOnSubscribe { loadingState.postValue(true) }
                .doOnNext { if(it.isPresent) if(it.get().uic.isNotEmpty())stationDetailsState.postValue(IStationDetailsContract.StationDetailsState(it.get())) else showErrorState.postValue(true) else showErrorState.postValue(true) }
                .doOnError {
                    Logger.e(it)
                    showErrorState.postValue(true)
                }
                .doFinally { loadingState.postValue(false) }
                .autoDisposable()
                .subscribe(RxObservableSubscriber("getStationDetailsNetworkUseCase"))
    }

    /**
     * An empty id returns without subscribing, so no state is posted. A null result or an error
     * sets the error screen flag.
     */
    override fun getPoiById(idPoi: String) {
        if (idPoi.isNotEmpty()) {
            getPoiByIdUseCase.execute(idPoi)
                    .asyncToMainThread()
                    .doOnSuccess { if(it!=null) poiDetailsState.postValue(IStationDetailsContract.PoiDetailsState(it.toPointInteretUI())) else showErrorState.postValue(true) }
                    .doOnError { showErrorState.postValue(true) }
                    .autoDisposable()
                    .subscribe(RxSingleSubscriber("getStationDetailsNetworkUseCase"))
        }
    }

    override fun getVenueId(uic: String) {
        // A failure posts an empty string, so observers receive a value on both success and error.
        getVenueByIdUseCase.execute(uic, API_KEY_PELLATRO)
                .asyncToMainThread()
                .doOnSuccess { venueState.postValue(it) }
                .doOnError { venueState.postValue("") }
                .autoDisposable()
                .subscribe(RxSingleSubscriber("getVenueByIdUseCase"))
    }

    fun showBandError(activity: Activity, msg: Int) {
        // Shows a five-second banner (5000 ms) with the no-localisation icon, placed 90 down from
        // the top. msg is a string resource id.
        HeadBandsBar.build(activity)
                .setMessage(msg)
                .setIcon(R.drawable.ic_no_localisation)
                .setMarginTop(90)
                .setDuration(5000L)
                .show()
    }
}

/*
 * Loads a station's stored details by uic and keeps its POIs of one parent category, grouped by
 * trimmed, capitalized name. The result goes on one of four LiveData streams, one per category:
 * restaurants, boutiques, services and transport. A station that is not stored, or an error of the
 * stream, goes on the shared error stream instead. Each getPoisByCategory call starts its own
 * subscription, auto-disposed with the view model, and every result is delivered through
 * postValue.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI

class DiscoverViewModel(
    private val getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase
) : BaseViewModelDisp(), IDiscoverContract.ViewModel {

    /**
     * One stream per category code handled in the when below. Observers of one category never see
     * another category's results.
     */
    private val poisByCategoryRestaurantsState = MutableLiveData<Map<String, List<PointInteretUI>>>()
    private val poisByCategoryBoutiquesState = MutableLiveData<Map<String, List<PointInteretUI>>>()
    private val poisByCategoryServicesState = MutableLiveData<Map<String, List<PointInteretUI>>>()
    private val poisByCategoryTransportState = MutableLiveData<Map<String, List<PointInteretUI>>>()
    private val poisByCategoryErrorState = MutableLiveData<Throwable>()

    override fun observePoisByCategoryBoutiquesState(): LiveData<Map<String, List<PointInteretUI>>> = poisByCategoryBoutiquesState
    override fun observePoisByCategoryRestaurantsState(): LiveData<Map<String, List<PointInteretUI>>> = poisByCategoryRestaurantsState
    override fun observePoisByCategoryServicesState(): LiveData<Map<String, List<PointInteretUI>>> = poisByCategoryServicesState
    override fun observePoisByCategoryTransportState(): LiveData<Map<String, List<PointInteretUI>>> = poisByCategoryTransportState
    override fun observePoisByCategoryErrorState(): LiveData<Throwable> = poisByCategoryErrorState

    /**
     * category is one of the parent category codes of Constants; the station's POIs of that group
     * are grouped by name and posted on that category's stream.
     */
    override fun getPoisByCategory(uic: String, category: String) {
        getStationDetailsLocalUseCase.execute(uic)
            .toObservable()
            .doOnNext {
                // it is an Optional, empty when no details are stored for uic. That case posts a
                // bare Throwable, with no message, on the error stream.
                if (it.isPresent) {
                    // Example: POIs named " cafe" and "Cafe" both get the key "Cafe", so that map
                    // entry lists both. capitalize only upper-cases the first character.
                    val pois = it.get().pointInteret
                        .filter { poi -> poi.categoryParentId == category }
                        .map { poi -> poi.toPointInteretUI() }
                        .groupBy { poi -> poi.name.trim().capitalize() }
                    // A category code matching none of the four branches is filtered and grouped
                    // but posted nowhere, not even on the error stream.
                    when (category) {
                        Constants.CATEGORY_RESTO -> poisByCategoryRestaurantsState.postValue(pois)
                        Constants.CATEGORY_BOUTIQUE -> poisByCategoryBoutiquesState.postValue(pois)
                        Constants.CATEGORY_SERVICES -> poisByCategoryServicesState.postValue(pois)
                        Constants.CATEGORY_TRANSPORT -> poisByCategoryTransportState.postValue(pois)
                    }
                } else {
                    poisByCategoryErrorState.postValue(Throwable())
                }
            }.doOnError {
                // doOnError only observes the failure. The same error still reaches
                // RxObservableSubscriber afterwards.
                poisByCategoryErrorState.postValue(it)
            }
            .ioToMainThread()
            .autoDisposable()
            .subscribe(RxObservableSubscriber("getPoisByCategory"))
    }
}

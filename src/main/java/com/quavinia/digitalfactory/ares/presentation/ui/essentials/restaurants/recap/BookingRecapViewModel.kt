/*
 * Loads the restaurants for a station through the use case and exposes the first one's name as
 * LiveData. The request runs on the io scheduler and its result is handled on the ui one;
 * onCleared clears the subscription.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class BookingRecapViewModel(private val useCase: GetStationRestaurantsUseCase) : ViewModel(),
    IRecapViewModel {

    private val disposable = CompositeDisposable()
    private val restaurantName = MutableLiveData<String>()

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    override fun observeBookingRestaurantName(): LiveData<String> {
        return restaurantName
    }

    /**
     * An empty list posts nothing, and for restaurants [A, B] only A's name is posted. Errors are
     * only logged.
     */
    fun retrieveRestaurant(stationUic: String) {
        disposable += useCase.execute(stationUic = stationUic).subscribeOn(GCSchedulers.io).observeOn(GCSchedulers.ui).subscribe({ value ->
            value.firstOrNull()?.let { restaurantName.postValue(it.restaurantName) }
        }, { Logger.e(it) })
    }
}

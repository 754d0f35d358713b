/*
 * Loads guest-count options and a station's restaurant availabilities through RxJava use cases and
 * publishes them as LiveData for the booking view. A count and a date must be posted through
 * updateClientCount and updateBookingDate before getRestaurantAvailabilities runs, since that call
 * reads both stored values. Work runs on GCSchedulers.io and results arrive on GCSchedulers.ui.
 * Every subscription is held in one CompositeDisposable that is cleared with the ViewModel.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class RestaurantBookingViewModel(
    private val getRestaurantClientsCountUseCase: GetRestaurantClientsCountUseCase,
    private val getStationRestaurantsUseCase: GetStationRestaurantsUseCase,
    private val getRestaurantAvailabilitiesUseCase: GetRestaurantAvailabilitiesUseCase,
) : ViewModel(),
    IBookingViewModel {

    /**
     * Holds every subscription so onCleared can cancel requests still in flight.
     */
    private val disposable = CompositeDisposable()

    private val bookingClientCount: MutableLiveData<List<String>> = MutableLiveData()
    override fun observeBookingClientCount(): LiveData<List<String>> = bookingClientCount

    private val bookingAvailabilities: MutableLiveData<Pair<Int, List<RestaurantAvailabilityUi>>> =
        MutableLiveData()

    /**
     * Inputs for the next availability request; the count is stored as text.
     */
    private val clientCount: MutableLiveData<String> = MutableLiveData()
    private val bookingDate: MutableLiveData<LocalDateTime> = MutableLiveData()

    override fun observeBookingAvailabilities(): LiveData<Pair<Int, List<RestaurantAvailabilityUi>>> =
        bookingAvailabilities

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    fun getBookingClientCount() {
        disposable += getRestaurantClientsCountUseCase.execute()
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe({ value -> bookingClientCount.postValue(value) }, { Logger.e(it) })
    }

    fun getRestaurantAvailabilities(stationUic: String) {
        // Station restaurants are fetched first, and the availability query is chained on them,
        // with the date sent as epoch seconds in the device's zone. An empty station list makes
        // first() throw, and the error is only logged.
        disposable += getStationRestaurantsUseCase.execute(stationUic)
            .flatMap {
                // Only the first restaurant of the station is queried.
                getRestaurantAvailabilitiesUseCase.execute(
                    restaurantId = it.first().restaurantId,
                    clientCount = clientCount.value!!,
                    timestamp = bookingDate.value!!.atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                )
            }
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe(
                { (interval, availabilities) ->
                    bookingAvailabilities.postValue(interval to availabilities.map { it.toUi() })
                },
                { Logger.e(it) })
    }

    fun updateClientCount(value: Int) {
        clientCount.postValue(value.toString())
    }

    fun updateBookingDate(value: LocalDateTime) {
        // A value after now has hour and minute set to zero, so tomorrow 18:30 becomes tomorrow
        // 00:00; a value not after now, such as the start-up time, keeps its time.
        val date = if (value.isAfter(LocalDateTime.now(ZoneId.systemDefault()))) {
            value.withHour(0).withMinute(0)
        } else {
            value
        }
        bookingDate.postValue(date)
    }
}

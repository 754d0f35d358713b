/*
 * Read-only contract for the booking screen's streams: guest-count options, and an Int paired with
 * hour availabilities.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

import androidx.lifecycle.LiveData

interface IBookingViewModel {
    fun observeBookingClientCount(): LiveData<List<String>>
    fun observeBookingAvailabilities(): LiveData<Pair<Int, List<RestaurantAvailabilityUi>>>
}

/*
 * Exposes the booked restaurant's name as LiveData for the recap view.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap

import androidx.lifecycle.LiveData

interface IRecapViewModel {
    fun observeBookingRestaurantName(): LiveData<String>
}

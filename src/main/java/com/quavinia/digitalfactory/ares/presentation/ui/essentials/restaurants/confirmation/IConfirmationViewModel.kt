package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

import androidx.lifecycle.LiveData

/**
 * Read-only LiveData streams that the booking form view observes: the booking outcome, a booking
 * error signal, the per-field validation results, and the restaurant id.
 */
interface  IConfirmationViewModel {
    fun observeBookingConfirmation():LiveData<BookingConfirmationUi>
    fun observeBookingConfirmationError(): LiveData<Boolean>
    fun observeFormNameError(): LiveData<Boolean>
    fun observeFormLastNameError(): LiveData<Boolean>
    fun observeFormPhoneError(): LiveData<Boolean>
    fun observeFormCguError(): LiveData<Boolean>
    fun observeFormMailError(): LiveData<Boolean>
    fun observeRestaurantId(): LiveData<String>
}
